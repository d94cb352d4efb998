/*
 * Shows a full-screen popup, with a transparent background, that offers the version described by a
 * DownloadInfo and reports the user's choice through UpdateSelectCallBack. The constructor
 * inflates the layout, and initView binds the views, wires one shared click listener and fills the
 * texts through setDataAndListener. It also registers with ScreenDegreeHelper so the content panel
 * follows rotation changes, and the dismiss listener unregisters it. The callback receives (true,
 * false) for update, (false, true) for "not notice" after the skipped version is stored in MMKV,
 * and (false, false) for close or cancel.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.listener.UpdateSelectCallBack;
import com.dalvitro.baselibrary.util.ScreenDegreeHelper;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.widget.UpdateProgressView;
import com.tencent.mmkv.MMKV;

public class UpdateCheckVersionPop extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener {

    private TextView tvTitle;
    private TextView tvVersion;
    private ImageView ivClose;
    private LinearLayout llProgress;
    private UpdateProgressView progressView;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvNotNotice;
    private View viewLine1;
    private View viewLine2;
    private TextView tvUpdate;
    private LinearLayout llUpdateNoticeContent;

    public UpdateCheckVersionPop(Context context, DownloadInfo downloadInfo, UpdateSelectCallBack updateSelectCallBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_check_version_pop, null);
        initView(context, view, downloadInfo, updateSelectCallBack);
    }

    private void initView(Context context, View view, DownloadInfo downloadInfo, UpdateSelectCallBack updateSelectCallBack) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches are not used to dismiss it, so the popup closes only through the close,
        // cancel and not-notice branches of the listener below.
        setFocusable(false);
        setOutsideTouchable(false);
        //设置背景颜色透明
        setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.transparent)));

        tvTitle = view.findViewById(R.id.tvTitle);
        tvVersion = view.findViewById(R.id.tvVersion);
        ivClose = view.findViewById(R.id.ivClose);
        llProgress = view.findViewById(R.id.llProgress);
        progressView = view.findViewById(R.id.progressView);
        tvMsg = view.findViewById(R.id.tvMsg);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvNotNotice = view.findViewById(R.id.tvNotNotice);
        viewLine1 = view.findViewById(R.id.viewLine1);
        viewLine2 = view.findViewById(R.id.viewLine2);
        tvUpdate = view.findViewById(R.id.tvUpdate);
        tvUpdate = view.findViewById(R.id.tvUpdate);
        tvUpdate = view.findViewById(R.id.tvUpdate);
        llUpdateNoticeContent = view.findViewById(R.id.ll_update_notice_content);
        // One NoDoubleClickListener serves all four buttons and dispatches on the view id. The
        // update branch does not dismiss, so the popup stays shown after the callback.
        BaseActivity.NoDoubleClickListener listener = new BaseActivity.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (v.getId() == R.id.ivClose) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false, false);
                } else if (v.getId() == R.id.tvCancel) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false, false);
                } else if (v.getId() == R.id.tvNotNotice) {
                    dismiss();
                    // Both MMKV keys are written before the callback runs, so the callback can
                    // already read the skipped version name and the cleared notice status.
                    MMKV.defaultMMKV().encode("FIRMWARE_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                    MMKV.defaultMMKV().encode("FIRMWARE_NOTICE_STATUS", false);
                    updateSelectCallBack.selectUpdateResult(false, true);
                } else if (v.getId() == R.id.tvUpdate) {
                    updateSelectCallBack.selectUpdateResult(true, false);
                }
            }
        };
        tvCancel.setOnClickListener(listener);
        tvNotNotice.setOnClickListener(listener);
        ivClose.setOnClickListener(listener);
        tvUpdate.setOnClickListener(listener);
        // Fills the texts before the rotation setup. A null DownloadInfo leaves the layout
        // defaults in place.
        setDataAndListener(downloadInfo);
        // Starts the panel at the helper's current degree; later changes arrive through
        // screenDegreeChange.
        llUpdateNoticeContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
        ScreenDegreeHelper.getInstance().addScreenDegreeChangeListener(this);
        // Unregistering on dismiss stops the shared helper from keeping a reference to this popup
        // and rotating it after it is gone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenDegreeHelper.getInstance().removeScreenDegreeChangeListener(UpdateCheckVersionPop.this);
            }
        });
    }


    private void setDataAndListener(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        tvMsg.setText(downloadInfo.getUpdateLog());
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A version name such as "1.2.0" is shown as "V1.2.0".
        tvVersion.setText("V" + downloadInfo.getProdVersionName());
        // A forced update or a damaged system hides cancel, not-notice, both divider lines and
        // close, so update is the only action left. Otherwise only cancel is set visible, and
        // tvNotNotice keeps its layout visibility.
        if (downloadInfo.isForceUpdateFlag() || Constant.FIRMWARE_SYSTEM_DAMAGED) {
            tvCancel.setVisibility(View.GONE);
            tvNotNotice.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void screenDegreeChange(int degree) {
        if (llUpdateNoticeContent != null) {
            llUpdateNoticeContent.setRotation(degree);
        }
    }
}
