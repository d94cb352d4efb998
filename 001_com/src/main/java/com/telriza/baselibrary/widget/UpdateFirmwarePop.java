/*
 * Shows a full-screen, non-focusable progress popup with fixed content text, a progress bar and a
 * status line for the download and update phases. The caller sets the phase text with
 * startDownloading or startUpdating. It then drives the bar with setProgress or
 * setUpdatingProgress, which both write the same bar and reformat the status line with the
 * percentage. The content panel takes the screen rotation that is current at construction.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.ScreenDegreeHelper;

public class UpdateFirmwarePop extends PopupWindow {
    private ProgressBar progressBarUpdate;
    private TextView tvUpdateStatus;
    private TextView tvContent;
    /**
     * Kept so the status strings can be resolved after construction.
     */
    private final Context mContext;

    public UpdateFirmwarePop(Context context, String strContent) {
        this.mContext = context;
        LogUtils.i(" UpdateFirmwarePop create");
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_update_firware_pop, null);
        //初始化控件
        initView(context, contentView,strContent);
    }

    private void initView(Context context, View contentView,String strContent) {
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

        progressBarUpdate = contentView.findViewById(R.id.progressBarUpdate);
        tvUpdateStatus = contentView.findViewById(R.id.tvUpdateStatus);
        tvContent= contentView.findViewById(R.id.tvContent);
        tvContent.setText(strContent);
        LinearLayout llUpdateFirmwareContent = contentView.findViewById(R.id.ll_update_firmware_content);
        llUpdateFirmwareContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
    }
    /**
     * Reads back the bar value last written by either progress setter.
     */
    public int getCurrentProgress() {

       return progressBarUpdate.getProgress();
    }
    public void setProgress(int progress) {
        LogUtils.i(progress + "  progressBarUpdate =   " + progressBarUpdate);
        if (progressBarUpdate != null) {
            progressBarUpdate.setProgress(progress);
            // The status text is the downloading string formatted with the percentage in
            // parentheses, so 42 becomes "(42%)".
            tvUpdateStatus.setText(String.format(AppUtil.getString(mContext, R.string.downloading), ("(" + progress + "%)")));
        }
    }

    /**
     * This writes the same bar as setProgress, and only the status string differs.
     */
    public void setUpdatingProgress(int progress) {
        LogUtils.i(progress + "  progressBarUpdate =   " + progressBarUpdate);
        if (progressBarUpdate != null) {
            progressBarUpdate.setProgress(progress);
            tvUpdateStatus.setText(String.format(AppUtil.getString(mContext, R.string.updating), ("(" + progress + "%)")));
        }
    }

    public void startDownloading(@StringRes int strId) {
        // The status shows the given resource formatted as zero percent, before any progress
        // arrives.
        tvUpdateStatus.setText(String.format(AppUtil.getString(mContext, strId), "(0%)"));
    }

    public void startUpdating(@StringRes int strId) {
        // The resource text is shown as it is, with no percentage argument.
        tvUpdateStatus.setText(AppUtil.getString(mContext, strId));
    }
}
