/*
 * Shows a full-screen firmware-update progress popup with a progress bar and a status line whose
 * string the caller changes through startUpdating. The content panel is rotated once, at creation,
 * to ScreenDegreeHelper's current degree. No rotation listener is registered, so later degree
 * changes do not move it.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.ScreenDegreeHelper;

public class UpdateFirmwarePop extends PopupWindow {
    private ProgressBar progressBarUpdate;
    private TextView tvUpdateStatus;
    /**
     * Kept so startUpdating can resolve string resources after construction.
     */
    private final Context mContext;

    public UpdateFirmwarePop(Context context) {
        mContext = context;
        o_2.f(" UpdateFirmwarePop create");
        View view = LayoutInflater.from(context).inflate(R.layout.layout_update_firware_pop, null);
        initView(context, view);
    }

    private void initView(Context context, View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(false);
        //设置背景颜色透明
        setBackgroundDrawable(new ColorDrawable(context.getColor(com.dalvitro.updatelibrary.R.color.transparent)));
        progressBarUpdate = view.findViewById(R.id.progressBarUpdate);
        tvUpdateStatus = view.findViewById(R.id.tvUpdateStatus);
        LinearLayout llUpdateFirmwareContent = view.findViewById(R.id.ll_update_firmware_content);
        llUpdateFirmwareContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
    }


    /**
     * Reads the value straight from the bar, so it reflects the last setProgress call.
     */
    public int getCurrentProgress() {
        return progressBarUpdate.getProgress();
    }

    /**
     * The value is passed to ProgressBar unchanged, so it is interpreted against the bar's own
     * maximum.
     */
    public void setProgress(int progress) {
        o_2.f(progress + "" + "  progressBarUpdate =   " + progressBarUpdate);
        if (progressBarUpdate != null) {
            progressBarUpdate.setProgress(progress);
        }
    }

    /**
     * resid is a string resource id, resolved through AppUtil with the stored context.
     */
    public void startUpdating(int resid) {
        tvUpdateStatus.setText(AppUtil.getString(mContext, resid));
    }
}
