/*
 * Shows a non-cancellable agreement dialog whose text contains a tappable user agreement title.
 * onCreate sizes the window, builds the text with a click span and a colour span over the title,
 * and wires the two buttons. Agreeing dismisses the dialog and calls the OnStatementListener if
 * one is set; disagreeing closes all activities and exits. The listener has to be set through
 * setAgreementListener before the agree button is tapped for agreement to reach the caller.
 */
package com.telriza.baselibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.global.ShowOffState;

public class StatementDialog extends AppCompatDialog {


    private OnStatementListener mStatementListener;
    private TextView mContent;

    public StatementDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_statement);
        // 90% of the screen width; for example, 1080 becomes 972.
        int screenWidth = (int) (ScreenUtils.getScreenWidth() * 0.9);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent decor background with no padding lets the layout's own background and
            // edges show as drawn.
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        // With both flags off, back and outside taps do nothing, so only the two buttons close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mContent = findViewById(R.id.tv_text);
        // The highlight alpha is 00, so a tapped link shows no highlight block.
        mContent.setHighlightColor(Color.parseColor("#00ffffff"));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String privacyPolicyText = getContext().getString(R.string.base_agreement_policy_text);
        builder.append(privacyPolicyText);

        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Dismisses before navigating; the activity that showed it shows it again when the
                // user comes back.
                dismiss();
                // Opens the "/setting/ShowOffActivity" route with USER_AGREEMENT as its
                // SHOW_OFF_PAGE extra.
                ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 设置是否显示下划线
            }
        };
        // The span covers the first occurrence of base_user_agreement_title_1 in the text. If the
        // title is missing, indexOf returns -1 and setSpan throws, so the two strings must match
        // in every translation.
        builder.setSpan(privacyPolicyClickableSpan, privacyPolicyText.indexOf(getContext().getString(R.string.base_user_agreement_title_1)),
                privacyPolicyText.indexOf(getContext().getString(R.string.base_user_agreement_title_1)) + getContext().getString(R.string.base_user_agreement_title_1).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView term = mContent;
        term.setText(builder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#03A9F4"));

        // Colours the same range as the click span, so the link text and the tap area match.
        builder.setSpan(colorSpan, privacyPolicyText.indexOf(getContext().getString(R.string.base_user_agreement_title_1)),
                privacyPolicyText.indexOf(getContext().getString(R.string.base_user_agreement_title_1)) + getContext().getString(R.string.base_user_agreement_title_1).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView commission = mContent;
        // LinkMovementMethod makes the ClickableSpan react to taps. The text is set again so the
        // view shows the builder with the colour span as well.
        commission.setMovementMethod(LinkMovementMethod.getInstance());
        commission.setText(builder);

        findViewById(R.id.tv_agreement_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Disagreeing closes all activities and then ends the process.
                ActivityUtils.finishAllActivities();
                System.exit(0);
            }
        });

        findViewById(R.id.tv_agreement_agree).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If no listener was set, agreeing only dismisses the dialog.
                dismiss();
                if (mStatementListener != null) {
                    mStatementListener.agree();
                }
            }
        });
    }

    public void setAgreementListener(OnStatementListener statementListener) {
        mStatementListener = statementListener;
    }

    public interface OnStatementListener {
        void agree();
    }
}
