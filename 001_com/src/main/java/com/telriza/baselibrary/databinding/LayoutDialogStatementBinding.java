/*
 * Binds the views of the layout_dialog_statement resource to typed fields. The inflate overloads
 * inflate the layout and pass the root to bind. bind requires the agree label, the disagree label
 * and the text view, and throws on the first one it cannot find. bind also accepts a root that was
 * inflated elsewhere.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreementAgree;

  @NonNull
  public final TextView tvAgreementDisagree;

  @NonNull
  public final TextView tvText;

  private LayoutDialogStatementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreementAgree, @NonNull TextView tvAgreementDisagree,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvAgreementAgree = tvAgreementAgree;
    this.tvAgreementDisagree = tvAgreementDisagree;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params to the inflater, and attaching is done by hand below.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStatementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in the order tv_agreement_agree, tv_agreement_disagree, tv_text. A layout
    // missing all three reports only tv_agreement_agree.
    missingId: {
      id = R.id.tv_agreement_agree;
      TextView tvAgreementAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_disagree;
      TextView tvAgreementDisagree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementDisagree == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so another root type throws ClassCastException after the
      // lookups succeed.
      return new LayoutDialogStatementBinding((LinearLayout) rootView, tvAgreementAgree,
          tvAgreementDisagree, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
