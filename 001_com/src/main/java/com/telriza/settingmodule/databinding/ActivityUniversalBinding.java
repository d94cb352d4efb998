/*
 * Binds the views of the activity_universal layout to typed fields. inflate builds the layout with
 * no parent and hands its root to bind. bind looks up nine required children by id and either
 * wraps them in a new instance or throws, naming the first one that is absent. The fields are
 * declared as plain View, so callers cast them to the widget type they need. $r8$classId records
 * which of the two constructors built the object, and getRoot returns rootView in either case.
 */
package com.telriza.settingmodule.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

public final class ActivityUniversalBinding implements ViewBinding {
    /**
     * Set to 0 by the SuperTextView constructor and to 1 by the Button/CheckBox/TextView one; bind
     * only ever produces 0.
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

    /**
     * Used by bind: the header bar is the one RelativeLayout here, and the other eight children
     * are SuperTextView.
     */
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

    @Override
    @NonNull
    public View getRoot() {
        // Both branches yield rootView, so the value of $r8$classId never changes the result.
        switch (this.$r8$classId) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }

    /**
     * Fills the same fields from Button, CheckBox and TextView widgets; stHeadbar is the last
     * parameter here rather than the fifth, so arguments must follow this order.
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

    @NonNull
    public static ActivityUniversalBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root detached, and the caller must
        // attach it, for example with setContentView.
        return bind(inflater.inflate(com.telriza.settingmodule.R.layout.activity_universal, null, false));
    }

    /** Throws NullPointerException naming the first view id the layout lacks. */
    @NonNull
    public static ActivityUniversalBinding bind(@NonNull View rootView) {
        // 0 marks that nothing is missing, which works because generated resource ids are never 0.
        int id = 0;
        // All nine lookups run before any check; findChildViewById gives null when the id is not
        // found.
        SuperTextView stAiShutterFree = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stAiShutterFree);
        SuperTextView stAutoScene = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stAutoScene);
        SuperTextView stCast = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stCast);
        RelativeLayout stHeadbar = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stHeadbar);
        SuperTextView stLanguage = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stLanguage);
        SuperTextView stTheme = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stTheme);
        SuperTextView stTimeZone = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stTimeZone);
        SuperTextView stWaterMark = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stWaterMark);
        SuperTextView stWifi = ViewBindings.findChildViewById(rootView, com.telriza.settingmodule.R.id.stWifi);
        // The chain stops at the first null in this order, so if both stCast and stWifi are
        // absent, the message names stCast only.
        if (stAiShutterFree == null) {
            id = com.telriza.settingmodule.R.id.stAiShutterFree;
        } else if (stAutoScene == null) {
            id = com.telriza.settingmodule.R.id.stAutoScene;
        } else if (stCast == null) {
            id = com.telriza.settingmodule.R.id.stCast;
        } else if (stHeadbar == null) {
            id = com.telriza.settingmodule.R.id.stHeadbar;
        } else if (stLanguage == null) {
            id = com.telriza.settingmodule.R.id.stLanguage;
        } else if (stTheme == null) {
            id = com.telriza.settingmodule.R.id.stTheme;
        } else if (stTimeZone == null) {
            id = com.telriza.settingmodule.R.id.stTimeZone;
        } else if (stWaterMark == null) {
            id = com.telriza.settingmodule.R.id.stWaterMark;
        } else if (stWifi == null) {
            id = com.telriza.settingmodule.R.id.stWifi;
        }
        if (id == 0) {
            // The cast throws ClassCastException if the layout root is not a LinearLayout; the
            // argument types select the SuperTextView constructor, so $r8$classId is 0.
            return new ActivityUniversalBinding((LinearLayout) rootView, stAiShutterFree, stAutoScene, stCast, stHeadbar, stLanguage, stTheme, stTimeZone, stWaterMark, stWifi);
        }
        // getResourceName turns the int id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
