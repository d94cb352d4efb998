/*
 * Holds the LinearLayout root of layout_dialog_statement and three TextViews: tv_agreement_agree,
 * tv_agreement_disagree and tv_text. The inflate overloads build the view tree and hand the root
 * to bind. bind checks the ids in that order and returns a holder whose final fields are filled
 * once by the private constructor. When a view is missing, no holder is created and a
 * NullPointerException names the first absent id.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;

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
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is false here, the root is returned as is, and the optional addView
    // is the only place it gets attached.
    View root = inflater.inflate(R.layout.layout_dialog_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStatementBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks to the shared error path, and id then names the first missing view;
    // the order is agree, disagree, text.
    missingId: {
      id = R.id.tv_agreement_agree;
      TextView tvAgreementAgree = (TextView) i_2.j(rootView, id);
      if (tvAgreementAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_disagree;
      TextView tvAgreementDisagree = (TextView) i_2.j(rootView, id);
      if (tvAgreementDisagree == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) i_2.j(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast happens only after all three checks pass, so a non-LinearLayout root raises
      // ClassCastException rather than the missing-id message.
      return new LayoutDialogStatementBinding((LinearLayout) rootView, tvAgreementAgree,
          tvAgreementDisagree, tvText);
    }
    // Turns the failing numeric id into its full package:type/entry resource name before building
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
