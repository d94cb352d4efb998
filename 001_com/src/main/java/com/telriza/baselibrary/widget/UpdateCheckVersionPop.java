/*
 * Shows a full-screen, non-focusable update prompt for one DownloadInfo, with a title chosen by
 * UpdateType, the update log, the version and up to four actions. Each action reports two flags
 * through UpdateSelectCallBack. Close and cancel dismiss and give (false, false).
 * Do-not-show-again dismisses and gives (false, true) after storing the offered version under a
 * key chosen by update type. Update gives (true, false) and leaves the popup showing. A forced
 * update, or the Constant.FIRMWARE_SYSTEM_DAMAGED flag, hides every action except update. The
 * content panel follows ScreenDegreeHelper rotation until the popup is dismissed.
 */
package com.telriza.baselibrary.widget;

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

import androidx.activity.ComponentActivity;

import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.widget.UpdateProgressView;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.listener.UpdateSelectCallBack;
import com.telriza.baselibrary.util.ScreenDegreeHelper;

public class UpdateCheckVersionPop extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener {

    private ImageView ivClose;
    private TextView tvUpdateTitle;
    private TextView tvTitle;
    private TextView tvVersion;
    private LinearLayout llProgress;
    private UpdateProgressView progressView;
    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvNotNotice;
    private TextView tvUpdate;
    private View viewLine1;
    private View viewLine2;
    private LinearLayout llUpdateNoticeContent;
    /**
     * Both the click listener and the title switch in initView read this field, so the constructor
     * assigns it before calling initView.
     */
    private UpdateType updateType;

    public UpdateCheckVersionPop(Context context, DownloadInfo downloadInfo, UpdateType updateType, UpdateSelectCallBack updateSelectCallBack) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_update_check_version_pop, null);
        this.updateType = updateType;
        //初始化控件
        initView(context, contentView, downloadInfo, updateSelectCallBack);
    }

    private void initView(Context context, View contentView, DownloadInfo downloadInfo, UpdateSelectCallBack updateSelectCallBack) {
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

        tvUpdateTitle = contentView.findViewById(R.id.tvUpdateTitle);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvVersion = contentView.findViewById(R.id.tvVersion);
        ivClose = contentView.findViewById(R.id.ivClose);
        llProgress = contentView.findViewById(R.id.llProgress);
        progressView = contentView.findViewById(R.id.progressView);
        tvMsg = contentView.findViewById(R.id.tvMsg);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvNotNotice = contentView.findViewById(R.id.tvNotNotice);
        viewLine1 = contentView.findViewById(R.id.viewLine1);
        viewLine2 = contentView.findViewById(R.id.viewLine2);
        tvUpdate = contentView.findViewById(R.id.tvUpdate);
        llUpdateNoticeContent = contentView.findViewById(R.id.ll_update_notice_content);
        NoDoubleClickListener listener = new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                if (view.getId() == R.id.ivClose) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false, false);
                } else if (view.getId() == R.id.tvCancel) {
                    dismiss();
                    updateSelectCallBack.selectUpdateResult(false, false);
                } else if (view.getId() == R.id.tvNotNotice) {
                    dismiss();
                    //设置不在提醒，记录当前版本号不提示更新
                  if (UpdateType.FIRMWARE == updateType){
                      // The offered version name is stored under a separate key for each update
                      // type; for example, APP stores it as APP_NOT_NOTICE_VERSION. Any other type
                      // stores nothing but still reports (false, true).
                      MMKV.defaultMMKV().encode("FIRMWARE_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                  }else if (UpdateType.APP == updateType){
                      MMKV.defaultMMKV().encode("APP_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                  }else if (UpdateType.OTA == updateType){
                      MMKV.defaultMMKV().encode("OTA_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                  }else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType){
                      MMKV.defaultMMKV().encode("SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION", downloadInfo.getProdVersionName());
                  }

                    updateSelectCallBack.selectUpdateResult(false, true);
                } else if (view.getId() == R.id.tvUpdate) {
                    // This is the only branch that does not dismiss, so the popup stays showing
                    // after an update choice.
                    updateSelectCallBack.selectUpdateResult(true, false);
                }
            }
        };
        tvCancel.setOnClickListener(listener);
        tvNotNotice.setOnClickListener(listener);
        ivClose.setOnClickListener(listener);
        tvUpdate.setOnClickListener(listener);
        // When the context is a ComponentActivity, the listener is also registered as an observer
        // of that activity's lifecycle; other contexts skip this step.
        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).getLifecycle().addObserver(listener);
        }
        // This must run after the view lookups above, because it writes into those fields.
        setDataAndListener(downloadInfo);
        llUpdateNoticeContent.setRotation(ScreenDegreeHelper.getInstance().currentDegree);
        ScreenDegreeHelper.getInstance().addScreenDegreeChangeListener(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                ScreenDegreeHelper.getInstance().removeScreenDegreeChangeListener(UpdateCheckVersionPop.this);

            }
        });
        // The title starts as the generic update text and is replaced for each of the four known
        // update types.
        String strUpdateTitle =  context.getResources().getString(R.string.update_def);
        if (UpdateType.FIRMWARE == updateType){
           strUpdateTitle =  context.getResources().getString(R.string.update_firmware);
        }else if (UpdateType.APP == updateType){
            strUpdateTitle =  context.getResources().getString(R.string.update_app);
        }else if (UpdateType.OTA == updateType){
            strUpdateTitle =  context.getResources().getString(R.string.update_ota);
        }else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType){
            strUpdateTitle =  context.getResources().getString(R.string.update_system_config_params);
        }
        tvUpdateTitle.setText(strUpdateTitle);
    }

    private void setDataAndListener(DownloadInfo downloadInfo) {
        // With no DownloadInfo, the message, the version and the button visibility all stay as
        // inflated.
        if (downloadInfo == null) {
            return;
        }
        tvMsg.setText(downloadInfo.getUpdateLog());
        // Lets a long update log scroll inside tvMsg instead of being cut off.
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The version name is prefixed with V, so 2.1.0 shows as V2.1.0.
        tvVersion.setText("V" + downloadInfo.getProdVersionName());
        // A forced update or a damaged-firmware state leaves update as the only way out, with no
        // close, cancel or do-not-show-again control.
        if (downloadInfo.isForceUpdateFlag() || Constant.FIRMWARE_SYSTEM_DAMAGED) {
            tvCancel.setVisibility(View.GONE);
            tvNotNotice.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        } else {
            // Only cancel is made visible here; do-not-show-again, the divider lines and close
            // keep their layout visibility.
            tvCancel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void screenDegreeChange(int currentDegree) {
        if (llUpdateNoticeContent != null)
            llUpdateNoticeContent.setRotation(currentDegree);

    }
}
