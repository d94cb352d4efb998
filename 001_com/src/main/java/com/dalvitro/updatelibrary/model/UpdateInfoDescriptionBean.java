package com.dalvitro.updatelibrary.model;

/** The update description by language: {"zh":"…","en":"…"}. */
public class UpdateInfoDescriptionBean {
    private String zh;
    private String en;

    public String getZh() {
        return zh;
    }

    public String getEn() {
        return en;
    }
}
