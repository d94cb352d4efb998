/*
 * Builds a typed handle on a dialog layout whose LinearLayout root holds a title row, a content
 * text, an input field and three button texts. inflate creates the view tree and passes it to
 * bind, while bind alone can wrap a tree inflated elsewhere. bind resolves all nine required
 * children in a fixed order and only then calls the private constructor, so no field is ever left
 * unset. Callers then fill the texts or hide views through the public final fields.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class BaseDialogCustomLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dialogButton2Layout;

    @NonNull
    public final TextView dialogButtonCenter;

    @NonNull
    public final TextView dialogButtonLeft;

    @NonNull
    public final TextView dialogButtonRight;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final EditText dialogInput;

    @NonNull
    public final RelativeLayout dialogTitle;

    @NonNull
    public final TextView dialogTitleCenter;

    @NonNull
    public final TextView dialogTitleLeft;

    /**
     * Private, so bind is the only way to obtain an instance, and every argument has already been
     * null-checked by it.
     */
    private BaseDialogCustomLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout dialogButton2Layout, @NonNull TextView dialogButtonCenter,
        @NonNull TextView dialogButtonLeft, @NonNull TextView dialogButtonRight,
        @NonNull TextView dialogContent, @NonNull EditText dialogInput,
        @NonNull RelativeLayout dialogTitle, @NonNull TextView dialogTitleCenter,
        @NonNull TextView dialogTitleLeft) {
        this.rootView = rootView;
        this.dialogButton2Layout = dialogButton2Layout;
        this.dialogButtonCenter = dialogButtonCenter;
        this.dialogButtonLeft = dialogButtonLeft;
        this.dialogButtonRight = dialogButtonRight;
        this.dialogContent = dialogContent;
        this.dialogInput = dialogInput;
        this.dialogTitle = dialogTitle;
        this.dialogTitleCenter = dialogTitleCenter;
        this.dialogTitleLeft = dialogTitleLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseDialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached and
        // carries no parent-supplied layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseDialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, because it would then return the parent instead
        // of the dialog root. When attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.base_dialog_custom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseDialogCustomLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in declaration order, and id is updated before each one. A null
        // result breaks out at once, so only the first missing view is reported. For example, if
        // both title views and the content exist but dialog_input does not, the exception names
        // dialog_input even if later views are also absent.
        missingId: {
            id = R.id.dialog_button_2_layout;
            // The cast is unchecked, so a view with this ID but another widget type throws
            // ClassCastException rather than the missing-view error.
            LinearLayout dialogButton2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogButton2Layout == null) {
                break missingId;
            }

            id = R.id.dialog_button_center;
            TextView dialogButtonCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonCenter == null) {
                break missingId;
            }

            id = R.id.dialog_button_left;
            TextView dialogButtonLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonLeft == null) {
                break missingId;
            }

            id = R.id.dialog_button_right;
            TextView dialogButtonRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonRight == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_input;
            EditText dialogInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (dialogInput == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            RelativeLayout dialogTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.dialog_title_center;
            TextView dialogTitleCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleCenter == null) {
                break missingId;
            }

            id = R.id.dialog_title_left;
            TextView dialogTitleLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleLeft == null) {
                break missingId;
            }

            return new BaseDialogCustomLayoutBinding((LinearLayout) rootView, dialogButton2Layout,
                dialogButtonCenter, dialogButtonLeft, dialogButtonRight, dialogContent,
                dialogInput, dialogTitle, dialogTitleCenter, dialogTitleLeft);
        }
        // getResourceName gives the full name in the form package:type/entry, which makes the
        // message point at the exact layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
