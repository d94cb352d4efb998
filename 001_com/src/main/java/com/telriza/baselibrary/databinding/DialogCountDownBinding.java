/*
 * Wraps a small layout with a RelativeLayout root and a single countdown text view, giving that
 * view as a typed field. It is inflated and then bound, or bound directly, in the same way as the
 * other bindings.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class DialogCountDownBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView countDownText;

    private DialogCountDownBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView countDownText) {
        this.rootView = rootView;
        this.countDownText = countDownText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCountDownBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCountDownBinding bind(@NonNull View rootView) {
        // With only one required view, the failure is thrown right here instead of from a labeled
        // block, and the message carries that view's full resource name.
        int id = R.id.countDownText;
        TextView countDownText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (countDownText == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Casting the root is unchecked, so a root other than a RelativeLayout fails with
        // ClassCastException.
        return new DialogCountDownBinding((RelativeLayout) rootView, countDownText);
    }
}
