/*
 * Shows a full-screen popup with an update result message and one confirm button that dismisses
 * it. The content panel starts at ScreenDegreeHelper's current degree and follows later changes
 * through screenDegreeChange. The dismiss listener unregisters the popup from the helper.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.ScreenDegreeHelper;

public class UpdateResultNoticePop extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener {
    private TextView tvNoticeContent;
    private TextView tvNoticeSubmit;
    private LinearLayout llUpdateResultContent;

    public UpdateResultNoticePop(Context context, String updateResultMsg) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_result_notice_pop, null);
        tvNoticeContent = view.findViewById(R.id.tvNoticeContent);
        tvNoticeSubmit = view.findViewById(R.id.tvNoticeSubmit);
        llUpdateResultContent = view.findViewById(R.id.ll_update_result_content);
        // The confirm button only dismisses; no result is reported to the caller.
        tvNoticeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvNoticeContent.setText(updateResultMsg);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        // Unlike the version-check popup, this one is marked outside-touchable.
        setOutsideTouchable(true);
        llUpdateResultContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
        // Registered after the initial rotation, so the panel starts at the current degree and
        // updates on later changes.
        ScreenDegreeHelper.getInstance().addScreenDegreeChangeListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDegreeHelper.getInstance().removeScreenDegreeChangeListener(UpdateResultNoticePop.this);
            }
        });
    }

    @Override
    public void screenDegreeChange(int degree) {
        if (llUpdateResultContent != null) {
            llUpdateResultContent.setRotation(degree);
        }
    }

    /**
     * Replaces the message after construction, for example to reuse the popup for a new result.
     */
    public void setNoticeContent(String noticeContent){
        tvNoticeContent.setText(noticeContent);
    }

}
