/*
 * Shows a full-screen, non-focusable popup with a title, a message whose text after the first
 * sentence end is colored yellow, and cancel, do-not-show-again and close controls. Each control
 * dismisses the popup and reports through UpdateSelectCallBack, and cancel also calls
 * WXAPIHelper.openWeWork with the top activity. The content panel follows screen rotation through
 * ScreenDegreeHelper. It takes the current degree at construction, registers as a listener, and
 * unregisters on dismiss.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.listener.UpdateSelectCallBack;
import com.telriza.baselibrary.util.ScreenDegreeHelper;
import com.telriza.baselibrary.util.WXAPIHelper;

public class ToastPopWindow extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener {

    /**
     * The panel is kept as a field so that screenDegreeChange can rotate it after initView
     * returns.
     */
    private LinearLayout llUpdateNoticeContent;

    public ToastPopWindow(Context context, String strTitle, String content, String notShowAgain, String strCancel, UpdateSelectCallBack updateSelectCallBack) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.pop_toast, null);
        //初始化控件
        initView(context, contentView, strTitle, content, notShowAgain, strCancel, updateSelectCallBack);
    }

    private void initView(Context context, View contentView, String strTitle, String content, String notShowAgain, String strCancel, UpdateSelectCallBack updateSelectCallBack) {
        //主体布局
        setContentView(contentView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体是否可点击穿透
        setFocusable(false);
        setOutsideTouchable(false);


        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.transparent)));

        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTitle.setText(strTitle);
        TextView tvMsg = contentView.findViewById(R.id.tvMsg);
        // The full-width '。' is preferred as the sentence end, and '.' is used only when the
        // content contains no '。'.
        int result = getNthOccurrence(content, '。', 1);
        String keyword;
        if (result < 0) {
            keyword = ".";
        }else {
            keyword = "。";
        }
        // 检索指定字符的第1次出现,其后的文字标为黄色
        int nthOccurrence = getNthOccurrence(content, keyword.charAt(0), 1);

        SpannableString spannableString = new SpannableString(content);
        // The yellow span runs from just after the first separator to the end, so for "Hi. Update
        // now" it covers 3 to 14. If neither separator occurs, the index is -1, the span starts at
        // 0 and the whole message turns yellow.
        spannableString.setSpan(new ForegroundColorSpan(Color.YELLOW), nthOccurrence + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(spannableString);
        TextView tvNotNotice = contentView.findViewById(R.id.tvNotNotice);
        tvNotNotice.setText(notShowAgain);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        tvCancel.setText(strCancel);
        tvCancel.setTextColor(Color.GREEN);


        llUpdateNoticeContent = contentView.findViewById(R.id.ll_update_notice_content);

        // NoDoubleClickListener guards against quick repeat taps. Every branch dismisses first,
        // which also fires the dismiss listener that removes the rotation registration.
        NoDoubleClickListener listener = new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                if (view.getId() == R.id.ivClose) {
                    dismiss();
                    // Close and cancel both report (false, false), and only the do-not-show-again
                    // control reports true as the second flag.
                    updateSelectCallBack.selectUpdateResult(false, false);
                } else if (view.getId() == R.id.tvCancel) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false, false);
                    WXAPIHelper.getInstance().openWeWork(ActivityUtils.getTopActivity());
                } else if (view.getId() == R.id.tvNotNotice) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false,true);
                }
            }
        };
        tvCancel.setOnClickListener(listener);
        tvNotNotice.setOnClickListener(listener);
        ivClose.setOnClickListener(listener);
        llUpdateNoticeContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
        // This registration is paired with the removal in the dismiss listener, so a dismissed
        // popup stops receiving rotation events.
        ScreenDegreeHelper.getInstance().addScreenDegreeChangeListener(this);
        setOnDismissListener(() -> ScreenDegreeHelper.getInstance().removeScreenDegreeChangeListener(ToastPopWindow.this));


    }

    /**
     * Returns the index of the n-th occurrence of c in s, counting from 1. It returns -1 when n is
     * below 1 or when s has fewer than n matches; for example ("a.b.c", '.', 2) returns 3.
     */
    public int getNthOccurrence(String s, char c, int n) {
        if (n < 1)
            return -1;

        for (int i = 0, count = 0; i < s.length(); i++) {
            if (s.charAt(i) == c)
                if (++count == n)
                    return i;
        }
        return -1;
    }

    @Override
    public void screenDegreeChange(int currentDegree) {
        if (llUpdateNoticeContent != null)
            llUpdateNoticeContent.setRotation(currentDegree);
    }
}
