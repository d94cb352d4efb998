/*
 * Shows a static contact page: it inflates the layout, checks that three views exist, and has no
 * data or view setup of its own.
 */
package com.elbenex.uavmodule.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundLinearLayout;
import com.elbenex.uavmodule.R;
import com.telriza.baselibrary.base.BaseFragment;

/**
 * Holds no state; the layout alone supplies the content.
 */
public class ContactUsFragment extends BaseFragment {

    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // The three views are only checked for presence. If one is missing, id names it in the
        // exception below.
        int id = R.id.img_contact_us;
        if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.lelContactUs;
            if (((RoundLinearLayout) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.tev_firmware_ver;
                if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                    // The layout's root has to be a RelativeLayout, or this cast throws.
                    return (RelativeLayout) view;
                }
            }
        }
        // Thrown with the readable resource name of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the host.
        return false;
    }

    @Override
    public final void initData(Context mActivity) {

    }

    @Override
    public final void initView(View view) {

    }

}
