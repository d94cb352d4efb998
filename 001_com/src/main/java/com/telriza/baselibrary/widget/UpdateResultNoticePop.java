/*
 * Shows a full-screen, non-focusable popup with a notice text and a confirm button, whose content
 * panel is rotated to match the screen angle kept by ScreenDegreeHelper. The constructor applies
 * the current angle, registers the popup as a listener so later angle changes rotate the panel,
 * and unregisters it in the dismiss listener. Every dismissal, including the one done by the
 * confirm click, therefore ends the subscription. Clicking confirm dismisses first and only then
 * calls the optional callback.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.listener.UpdateResultClickSureListener;
import com.telriza.baselibrary.util.ScreenDegreeHelper;

public class UpdateResultNoticePop extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener
{

	private TextView tvNoticeContent;
	private TextView tvNoticeSubmit;
	private LinearLayout llUpdateResultContent;

    public UpdateResultNoticePop(Context context, String noticeContent, UpdateResultClickSureListener updateResultClickSureListener)
    {
	    View view = LayoutInflater.from(context).inflate(R.layout.layout_update_result_notice_pop, null);

        tvNoticeContent = view.findViewById(R.id.tvNoticeContent);
	    tvNoticeSubmit = view.findViewById(R.id.tvNoticeSubmit);
	    llUpdateResultContent = view.findViewById(R.id.ll_update_result_content);

	    // Dismissing before the callback means the listener is already removed from
	    // ScreenDegreeHelper when clickSure runs; a null callback just closes the popup.
	    tvNoticeSubmit.setOnClickListener(v -> {
		    dismiss();
		    if (updateResultClickSureListener != null){
			    updateResultClickSureListener.clickSure();
		    }
	    });

	    tvNoticeContent.setText(noticeContent);
        setContentView(view);

	    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

	    // Not focusable and not outside-touchable, so touches outside the content do not close it;
	    // only the confirm button or code calling dismiss does.
	    setFocusable(false);
	    setOutsideTouchable(false);
	    // A transparent background lets the area around the rotated panel show what is underneath,
	    // since the window itself fills the whole screen.
	    setBackgroundDrawable(new ColorDrawable(context.getColor(com.gartelor.reslibrary.R.color.transparent)));
	    // 内容随屏幕角度旋转
	    llUpdateResultContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
	    // Registration is paired with the removal in the dismiss listener below, so the helper
	    // does not keep rotating a closed popup.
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
		if (llUpdateResultContent != null){
			llUpdateResultContent.setRotation(degree);
		}
	}

    /**
     * Can be called while the popup is showing to replace the text set by the constructor.
     */
    public void setNoticeContent(String noticeContent) {
        this.tvNoticeContent.setText(noticeContent);
    }

}
