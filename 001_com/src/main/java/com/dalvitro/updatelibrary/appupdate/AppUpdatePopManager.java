/*
 * Drives an in-app update popup: showAppUpdatePop inflates the dialog layout, binds its views,
 * fills them from a DownloadInfo and shows the popup centred over the Activity's decor view.
 * Tapping update goes through download, which checks the storage permission and may start
 * UpdateService for notifications. Off Wi-Fi it asks for confirmation unless background
 * auto-download is configured, then hands the DownloadInfo to the shared AppUpdateUtils instance.
 * Progress comes back through the AppDownloadListener built in the constructor and registered in
 * init, which toggles the progress bar, the message and the button text. Dismissing the popup
 * cancels the current task and clears the listeners registered with AppUpdateUtils.
 */
package com.dalvitro.updatelibrary.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvitro.updatelibrary.R;
import com.dalvitro.updatelibrary.interfaces.AppDownloadListener;
import com.dalvitro.updatelibrary.interfaces.AppUpdateInfoListener;
import com.dalvitro.updatelibrary.interfaces.OnDialogClickListener;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateConfig;
import com.dalvitro.updatelibrary.service.UpdateService;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;
import com.dalvitro.updatelibrary.util.AppUtils;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.dalvitro.updatelibrary.util.ResUtils;
import com.dalvitro.updatelibrary.widget.AppUpdatePopupWindow;
import com.dalvitro.updatelibrary.widget.UpdateProgressView;

public class AppUpdatePopManager implements View.OnClickListener {
    /**
     * Created once in the constructor and added to AppUpdateUtils again each time init runs.
     */
    private AppDownloadListener appDownloadListener;
    private AppUpdateInfoListener appUpdateInfoListener;


    /**
     * Set by showAppUpdatePop; init reads it for the background colour, so it must be set before
     * init is called directly.
     */
    private Activity mContext;
    private DownloadInfo downloadInfo;
    private TextView tvTitle;
    private TextView tvVersion;
    private ImageView ivClose;
    private LinearLayout llProgress;
    private UpdateProgressView progressView;
    private TextView tvMsg;
    private TextView tvCancel;
    private View viewLine;
    private TextView tvUpdate;

    private static final String TAG = "AppUpdatePopManager";
    private AppUpdatePopupWindow pw;
    private static final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Request code passed to requestPermissions; the Activity's permission-result callback
     * receives it.
     */
    private static final int PERMISSION_CODE = 1001;

    public AppUpdatePopManager init(View contentView) {
        // Needs mContext and downloadInfo already set, since the three-argument init reads both.
        return init(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public AppUpdatePopManager() {
        // Both factory methods are public and overridable, and they run here before any view is
        // bound, so the listeners they return must not touch views when created.
        this.appDownloadListener = obtainDownloadListener();
        this.appUpdateInfoListener = obtainAppUpdateInfoListener();
    }


    public AppDownloadListener obtainDownloadListener() {
        return new AppDownloadListener() {
            @Override
            public void downloadStart() {
                // These callbacks write to views bound in init, so they rely on init having run
                // before AppUpdateUtils reports anything.
                llProgress.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);
                tvUpdate.setText(ResUtils.getString(R.string.downloading));
            }

            @Override
            public void pause() {
            }

            @Override
            public void reDownload() {
                if (UpdateConfig.isDebug()) {
                    Log.i(TAG, "下载失败后点击重试");
                }
            }

            @Override
            public void downloading(int progress) {
                progressView.setProgress(progress);
                tvUpdate.setText(ResUtils.getString(R.string.downloading));
            }

            @Override
            public void downloadFail(String msg) {
                // On failure the popup goes back to its idle layout: the progress bar is hidden,
                // the update log is shown again, the button reads update-now, and a short toast
                // appears.
                llProgress.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                tvUpdate.setText(ResUtils.getString(R.string.btn_update_now));
                Toast.makeText(mContext,
                        ResUtils.getString(R.string.apk_file_download_fail),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downloadComplete(String path) {
                // Completion restores the same idle layout as failure, without a toast; nothing
                // here starts installation.
                llProgress.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                tvUpdate.setText(ResUtils.getString(R.string.btn_update_now));
            }

        };
    }

    public AppUpdateInfoListener obtainAppUpdateInfoListener() {
        // Returns null unless a subclass overrides it, and that null is what initDownloadInfo
        // registers as the info listener.
        return null;
    }

    public void download(Activity context) {
        // While a download is already running no new request is made; firing downloadStart only
        // switches this popup's views to the progress layout, for example when the popup is
        // reopened mid-download.
        if (!AppUpdateUtils.isDownloading()) {
            requestPermission(context);
        } else {
            if (appDownloadListener != null) {
                appDownloadListener.downloadStart();
            }
        }
    }

    public void requestPermission(Activity context) {
        // The download starts right away only if WRITE_EXTERNAL_STORAGE is already granted;
        // otherwise the system request is raised and this call ends without downloading.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            checkDownload(context);
        } else {
            ActivityCompat.requestPermissions(context, new String[]{permission}, PERMISSION_CODE);
        }
    }

    private void checkDownload(Activity context) {
        // The notification service starts before the network decision, so it is started even if
        // the user then cancels the Wi-Fi dialog.
        if (AppUpdateUtils.getInstance().getUpdateConfig().isShowNotification()) {
            context.startService(new Intent(context, UpdateService.class));
        }

        // Background auto-download skips the network check. Otherwise the download proceeds at
        // once only when the net type string equals "wifi"; any other value raises the confirm
        // dialog.
        if (AppUpdateUtils.getInstance().getUpdateConfig().isAutoDownloadBackground()) {
            doDownload();
        } else {
            if (NetWorkUtils.getCurrentNetType(context).equals("wifi")) {
                doDownload();
            } else {
                // not on wifi: ask before downloading
                AppUtils.showDialog(context, ResUtils.getString(R.string.wifi_tips), new OnDialogClickListener() {
                    @Override
                    public void onOkClick(DialogInterface dialog) {
                        dialog.dismiss();
                        doDownload();
                    }

                    @Override
                    public void onCancelClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, true, ResUtils.getString(R.string.tips), ResUtils.getString(R.string.cancel), ResUtils.getString(R.string.confirm));
            }
        }


    }

    private void doDownload() {
        // Uses the DownloadInfo stored by showAppUpdatePop.
        AppUpdateUtils.getInstance().download(this.downloadInfo);
    }

    private void initDownloadInfo() {
        // Listeners are added on every init call; clearAllListener in the dismiss listener is what
        // removes them.
        AppUpdateUtils.getInstance().addAppDownloadListener(this.appDownloadListener);
        AppUpdateUtils.getInstance().addAppUpdateInfoListener(this.appUpdateInfoListener);
        setDataAndListener(this.downloadInfo);
    }

    private void setDataAndListener(DownloadInfo downloadInfo) {
        tvMsg.setText((downloadInfo.getUpdateLog()));
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvVersion.setText("V" + downloadInfo.getProdVersionName());
        // A forced update removes every way to close the popup: cancel, divider and close icon are
        // hidden. The update button then takes the left-right-bottom selector background because
        // it is the only button left.
        if (downloadInfo.isForceUpdateFlag()) {
            tvCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
            tvUpdate.setBackground(ResUtils.getDrawable(R.drawable.dialog_item_bg_selector_white_left_right_bottom));
        } else {
            // Only tvCancel is set visible here; viewLine and ivClose keep whatever visibility the
            // freshly inflated layout gives them.
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The close icon and cancel both just dismiss; update starts the download flow with the
        // stored Activity.
        if (v.getId() == R.id.ivClose) {
            dismiss();
        } else if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvUpdate) {
            download(this.mContext);
        }
    }

    public void showAppUpdatePop(Activity context, DownloadInfo downloadInfo) {
        this.mContext = context;
        this.downloadInfo = downloadInfo;
        // A popup already on screen is left as is, though mContext and downloadInfo have already
        // been replaced by the new arguments.
        if (pw != null) {
            if (pw.isShowing()) {
                return;
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_app_update, null);
        // Inflating with a null root drops the layout root's own params, so width and height come
        // from the popup window instead.
        init(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // cancelTask runs once when the popup is shown and again when it is dismissed.
        AppUpdateUtils.getInstance().cancelTask();
        setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // clearAllListener removes every listener held by AppUpdateUtils, not only the
                // ones this popup added.
                AppUpdateUtils.getInstance().cancelTask();
                AppUpdateUtils.getInstance().clearAllListener();
            }
        });
    }

    public AppUpdatePopManager init(View contentView, int width, int height) {
        // Each init builds a new popup window and replaces pw, so the show and dismiss wrappers
        // act on the latest one.
        pw = new AppUpdatePopupWindow(contentView, width, height, true);
        // The popup takes no focus and ignores outside touches, so it closes through the close
        // icon, the cancel button or a dismiss call.
        pw.setFocusable(false);
        pw.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(mContext.getColor(R.color.transparent));

        pw.setBackgroundDrawable(dw);

        // Measuring with 0 and 0 passes unspecified specs, letting the content work out its
        // natural size before the popup is shown.
        contentView.measure(0, 0);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvVersion = contentView.findViewById(R.id.tvVersion);
        ivClose = contentView.findViewById(R.id.ivClose);
        llProgress = contentView.findViewById(R.id.llProgress);
        progressView = contentView.findViewById(R.id.progressView);
        tvMsg = contentView.findViewById(R.id.tvMsg);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        viewLine = contentView.findViewById(R.id.viewLine);
        tvUpdate = contentView.findViewById(R.id.tvUpdate);

        ivClose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        // Runs last because setDataAndListener writes into the views looked up just above.
        initDownloadInfo();
        return this;
    }

    public void showAtLocation(View parent, int gravity) {
        showAtLocation(parent, gravity, 0, 0);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // This and the other wrappers do nothing until init has created pw.
        if (pw == null) {
            return;
        }
        pw.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (pw == null) {
            return;
        }
        pw.dismiss();
    }

    public void showAsDropDown(View anchor) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAsDropDown(View anchor, int anchorGravity, int xoff, int yoff) {
        if (pw == null) {
            return;
        }
        pw.showAsDropDown(anchor, anchorGravity, xoff, yoff);
    }

    public void setPopDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (pw == null) {
            return;
        }
        pw.setOnDismissListener(onDismissListener);
    }
}
