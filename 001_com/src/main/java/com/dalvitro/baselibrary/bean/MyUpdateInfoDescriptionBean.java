/*
 * Adds one string field, ru, to UpdateInfoDescriptionBean; it stays null until setRu is called.
 */
package com.dalvitro.baselibrary.bean;

import com.dalvitro.updatelibrary.model.UpdateInfoDescriptionBean;

public class MyUpdateInfoDescriptionBean extends
        UpdateInfoDescriptionBean {
    private String ru;

    public String getRu() {
        return ru;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }
}
