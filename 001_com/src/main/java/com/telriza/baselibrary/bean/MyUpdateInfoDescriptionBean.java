/*
 * Adds a ru string field, with a getter and setter, to the fields of UpdateInfoDescriptionBean.
 */
package com.telriza.baselibrary.bean;

import com.dalvitro.updatelibrary.model.UpdateInfoDescriptionBean;

public class MyUpdateInfoDescriptionBean extends UpdateInfoDescriptionBean {
    private String ru;

    public String getRu() {
        return ru;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }
}
