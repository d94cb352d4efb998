package com.telriza.settingmodule.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

/**
 * One binding type with two constructors that take different widget types. Fields are declared as
 * View so either set of widgets fits, and callers cast to the type their layout really uses.
 */
public final class ActivityUniversalBinding implements ViewBinding {
    /**
     * Records which constructor built this instance: 0 for the SuperTextView one, 1 for the
     * Button/CheckBox/TextView one.
     */
    public final int $r8$classId;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View stAiShutterFree;
    @NonNull
    public final View stAutoScene;
    @NonNull
    public final View stCast;
    @NonNull
    public final View stHeadbar;
    @NonNull
    public final View stLanguage;
    @NonNull
    public final View stTheme;
    @NonNull
    public final View stTimeZone;
    @NonNull
    public final View stWaterMark;
    @NonNull
    public final View stWifi;

    public ActivityUniversalBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView stAiShutterFree,
                                    @NonNull SuperTextView stAutoScene, @NonNull SuperTextView stCast,
                                    @NonNull RelativeLayout stHeadbar, @NonNull SuperTextView stLanguage,
                                    @NonNull SuperTextView stTheme, @NonNull SuperTextView stTimeZone,
                                    @NonNull SuperTextView stWaterMark, @NonNull SuperTextView stWifi) {
        this.$r8$classId = 0;
        this.rootView = rootView;
        this.stAiShutterFree = stAiShutterFree;
        this.stAutoScene = stAutoScene;
        this.stCast = stCast;
        this.stHeadbar = stHeadbar;
        this.stLanguage = stLanguage;
        this.stTheme = stTheme;
        this.stTimeZone = stTimeZone;
        this.stWaterMark = stWaterMark;
        this.stWifi = stWifi;
    }

    /**
     * Returns rootView whichever constructor ran.
     */
    @Override
    @NonNull
    public View getRoot() {
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * The header comes last here but fifth in the other constructor, so arguments must follow this
     * exact order.
     */
    public ActivityUniversalBinding(@NonNull LinearLayout rootView, @NonNull Button stAiShutterFree,
                                    @NonNull Button stAutoScene, @NonNull Button stCast,
                                    @NonNull Button stLanguage, @NonNull CheckBox stTheme,
                                    @NonNull CheckBox stTimeZone, @NonNull TextView stWaterMark,
                                    @NonNull TextView stWifi, @NonNull TextView stHeadbar) {
        this.$r8$classId = 1;
        this.rootView = rootView;
        this.stAiShutterFree = stAiShutterFree;
        this.stAutoScene = stAutoScene;
        this.stCast = stCast;
        this.stLanguage = stLanguage;
        this.stTheme = stTheme;
        this.stTimeZone = stTimeZone;
        this.stWaterMark = stWaterMark;
        this.stWifi = stWifi;
        this.stHeadbar = stHeadbar;
    }
}
