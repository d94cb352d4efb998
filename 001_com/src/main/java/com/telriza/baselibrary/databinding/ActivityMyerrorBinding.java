/*
 * Builds a typed handle on the error-screen layout so callers reach its image and two buttons
 * without looking them up by ID. Both inflate methods end in bind, and bind can also be called on
 * a view inflated elsewhere. bind confirms that each of the three required children exists before
 * the private constructor stores them in final fields, so a binding always reflects the one tree
 * it was built from.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyerrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView customactivityoncrashErrorActivityImage;

    @NonNull
    public final Button customactivityoncrashErrorActivityMoreInfoButton;

    @NonNull
    public final Button customactivityoncrashErrorActivityRestartButton;

    private ActivityMyerrorBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView customactivityoncrashErrorActivityImage,
        @NonNull Button customactivityoncrashErrorActivityMoreInfoButton,
        @NonNull Button customactivityoncrashErrorActivityRestartButton) {
        this.rootView = rootView;
        this.customactivityoncrashErrorActivityImage = customactivityoncrashErrorActivityImage;
        this.customactivityoncrashErrorActivityMoreInfoButton = customactivityoncrashErrorActivityMoreInfoButton;
        this.customactivityoncrashErrorActivityRestartButton = customactivityoncrashErrorActivityRestartButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyerrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached,
        // so the caller must place it, for example as an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyerrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's own root rather than
        // the parent. Attaching is done by hand below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_myerror, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyerrorBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so breaking out on the first null leaves
        // id naming exactly that view, and later views go unchecked. For example, if the image is
        // found but the more-info button is not, the thrown message names the more-info button.
        missingId: {
            id = R.id.customactivityoncrash_error_activity_image;
            ImageView customactivityoncrashErrorActivityImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (customactivityoncrashErrorActivityImage == null) {
                break missingId;
            }

            id = R.id.customactivityoncrash_error_activity_more_info_button;
            Button customactivityoncrashErrorActivityMoreInfoButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (customactivityoncrashErrorActivityMoreInfoButton == null) {
                break missingId;
            }

            id = R.id.customactivityoncrash_error_activity_restart_button;
            Button customactivityoncrashErrorActivityRestartButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (customactivityoncrashErrorActivityRestartButton == null) {
                break missingId;
            }

            // The root is cast without a check, so a tree whose root is not a RelativeLayout fails
            // here with a ClassCastException.
            return new ActivityMyerrorBinding((RelativeLayout) rootView, customactivityoncrashErrorActivityImage,
                customactivityoncrashErrorActivityMoreInfoButton, customactivityoncrashErrorActivityRestartButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
