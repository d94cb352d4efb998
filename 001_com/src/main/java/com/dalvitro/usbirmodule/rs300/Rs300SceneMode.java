/*
 * Lists four scene modes, each pairing a numeric id from 0 to 3 with a string resource and a
 * mipmap resource from the base library.
 */
package com.dalvitro.usbirmodule.rs300;

import com.dalvitro.baselibrary.R;

public enum Rs300SceneMode {

    //常见	城市	丛林	鸟类
    MODE_NORMAL(0, R.string.mode_select_normal, R.mipmap.mode_normal_off),
    MODE_CITY(1, R.string.mode_select_city, R.mipmap.mode_city_off),
    MODE_JUNGLE(2, R.string.mode_select_jungle, R.mipmap.mode_jungle_off),
    MODE_BIRD(3, R.string.mode_select_bird, R.mipmap.mode_bird_off);
    private final int id;
    private final int drawableRes;
    private final int stringRes;

    /**
     * Arguments come in the order id, string, drawable, which differs from the field order, so new
     * constants must follow this order.
     */
    Rs300SceneMode(int id, int stringRes, int drawableRes) {
        this.id = id;
        this.stringRes = stringRes;
        this.drawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getId() {
        return id;
    }

    public int getStringRes() {
        return stringRes;
    }

}
