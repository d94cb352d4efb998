/*
 * Builds the app's dialogs: most static factories inflate a layout, fill in its text, size and
 * place the Dialog window, wire the buttons to one of the nested listener interfaces, and return
 * the Dialog. Some factories show the dialog before returning and others leave show() to the
 * caller. Likewise, some buttons dismiss the dialog themselves while others leave that to the
 * listener, so each call site has to match the method it uses. The numeric entry dialogs format
 * confirmed input with DecimalFormat under US symbols, and showRangeEditDialog can also convert
 * its bounds to the temperature unit stored in the default MMKV store. Dismissing the grid float
 * menu posts false on the HIDE_NAV_BAR LiveEventBus channel.
 */
package com.telriza.baselibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.global.TempUnit;
import com.telriza.baselibrary.widget.CustomDialog;
import com.telriza.baselibrary.widget.DecimalEditText;
import com.telriza.baselibrary.widget.DialogCircleSceneMode;
import com.telriza.baselibrary.widget.DialogSceneMode;
import com.telriza.baselibrary.widget.MarqueeTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Holds no state apart from the string constants, so every call builds a fresh view and Dialog,
 * and nothing is cached or reused between calls.
 */
public class DialogUtil {
    public static final String TEMP_CORRECT_TAG_DIST = "TEMP_CORRECT_TAG_DIST";
    public static final String TEMP_CORRECT_TAG_TEMP = "TEMP_CORRECT_TAG_TEMP";
    public static final String TEMP_CORRECT_TAG_RADI = "TEMP_CORRECT_TAG_RADI";
    public static final String TEMP_CORRECT_TAG_LABEL = "TEMP_CORRECT_TAG_LABEL";
    public static final String TEMP_MIX_ALARM = "TEMP_MIX_ALARM";
    public static final String TEMP_LOW_ALARM = "TEMP_MIX_ALARM";

    /**
     * Returns the dialog without showing it, so the caller must call show(). The divider and the
     * cancel button are hidden, which leaves OK as the only button, and OK just dismisses without
     * any callback. Back and outside touches also cancel the dialog.
     */
    public static Dialog showIsNotM2Dialog(final Context context) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means the layout root's own layout_ attributes are not
        // applied, so the width comes from the window attributes set below.
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_dialog_common, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        View tevLine = v.findViewById(R.id.divide);

        tvTitle.setText(context.getResources().getString(R.string.notice));
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(context.getResources().getString(R.string.connect_fail_retry));
        tevLine.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        tvOk.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Returns null when context is null, so callers must check the result. The dialog is built but
     * not shown, and the listener is handed to DialogCircleSceneMode, whose own code decides when
     * it fires.
     */
    public static DialogCircleSceneMode getCircleModeSelectDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) return null;
        DialogCircleSceneMode dialogSceneMode = new DialogCircleSceneMode(context, R.style.TranslucentDialogStyle);
        dialogSceneMode.setOnFloatMenuClickListener(onFloatMenuClickListener);
        return dialogSceneMode;
    }

    /**
     * Same contract as getCircleModeSelectDialog, but for DialogSceneMode: null for a null
     * context, not shown, and the listener is passed through.
     */
    public static DialogSceneMode getModeSelectDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) return null;
        DialogSceneMode dialogSceneMode = new DialogSceneMode(context, R.style.TranslucentDialogStyle);
        dialogSceneMode.setOnFloatMenuClickListener(onFloatMenuClickListener);
        return dialogSceneMode;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static Dialog getFloatMenuDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) return null;
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_float_menu, null);
        LinearLayout llFloatMenuParent = v.findViewById(R.id.llFloatMenuParent);
        LinearLayout llFloatMenuRow1Column1 = v.findViewById(R.id.llRow1Column1);
        LinearLayout llFloatMenuRow1Column2 = v.findViewById(R.id.llRow1Column2);
        LinearLayout llFloatMenuRow1Column3 = v.findViewById(R.id.llRow1Column3);
        LinearLayout llFloatMenuRow2Column1 = v.findViewById(R.id.llRow2Column1);
        LinearLayout llFloatMenuRow2Column2 = v.findViewById(R.id.llRow2Column2);
        LinearLayout llFloatMenuRow2Column3 = v.findViewById(R.id.llRow2Column3);
        LinearLayout llFloatMenuRow3Column1 = v.findViewById(R.id.llRow3Column1);
        LinearLayout llFloatMenuRow3Column2 = v.findViewById(R.id.llRow3Column2);
        LinearLayout llFloatMenuRow3Column3 = v.findViewById(R.id.llRow3Column3);
        LinearLayout llFloatMenuRow2 = v.findViewById(R.id.ll_row2);
        // When AppUtil.isX15orX919() is true, the third cell of row 1 gets the display-set icon
        // and text and the whole second row is hidden. The click handler of that cell then reports
        // 4 instead of 2, which is the value row 2's middle cell reports otherwise.
        if (AppUtil.isX15orX919()) {
            ImageView imageView = v.findViewById(R.id.iv_Row1Column3);
            MarqueeTextView tvMenuName = v.findViewById(R.id.mt_Row1Column3);
            imageView.setImageResource(R.mipmap.display_set);
            tvMenuName.setText(R.string.float_menu_display_set);
            llFloatMenuRow2.setVisibility(View.GONE);
        }
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The attributes are read and written back unchanged, so this window keeps the size that
        // the style and layout give it.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The listeners are attached after show(). Input events reach them on the UI thread only
        // after this method returns, so no click or dismiss is missed.
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every dismissal, whether it comes from the background tap, back, an
                // outside touch or the caller, and posts false for the observers of HIDE_NAV_BAR.
                LiveEventBus.get("HIDE_NAV_BAR").post(false);
            }
        });
        // Tapping the background container closes the menu. The cells have their own click
        // listeners and consume their taps, so a cell tap never reaches this one.
        llFloatMenuParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llFloatMenuRow1Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(0);
                }
            }
        });
        llFloatMenuRow1Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(1);
                }
            }
        });
        llFloatMenuRow1Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device check is repeated at click time, so this handler stays consistent
                // with the relabeling done when the menu was built.
                if (AppUtil.isX15orX919()) {
                    if (onFloatMenuClickListener != null) {
                        onFloatMenuClickListener.onFloatMenuClickListener(4);
                    }
                } else {
                    if (onFloatMenuClickListener != null) {
                        onFloatMenuClickListener.onFloatMenuClickListener(2);
                    }
                }
            }
        });
        llFloatMenuRow2Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(3);
                }
            }
        });
        llFloatMenuRow2Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(4);
                }
            }
        });
        llFloatMenuRow2Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(5);
                }
            }
        });
        llFloatMenuRow3Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(6);
                }
            }
        });
        llFloatMenuRow3Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(7);
                }
            }
        });
        llFloatMenuRow3Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(8);
                }
            }
        });
        return dialog;
    }

    /**
     * A two-item variant of the float menu. It is shown at once, returns null for a null context,
     * reports 0 or 1 for a cell and leaves the dialog open. Unlike getFloatMenuDialog, it posts
     * nothing when dismissed.
     */
    public static Dialog getWifiFloatMenuDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) return null;
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_float_menu_wifi, null);
        LinearLayout llFloatMenuParent = v.findViewById(R.id.llFloatMenuParent);
        LinearLayout llFloatMenuRow1Column1 = v.findViewById(R.id.llRow1Column1);
        LinearLayout llFloatMenuRow1Column2 = v.findViewById(R.id.llRow1Column2);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        lp.width = ConvertUtils.dp2px(230);
        lp.height = ConvertUtils.dp2px(280);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The background tap is the menu's own close action; back and outside touches also cancel
        // it.
        llFloatMenuParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llFloatMenuRow1Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(0);
                }
            }
        });
        llFloatMenuRow1Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(1);
                }
            }
        });
        return dialog;
    }

    /**
     * Returned unshown and not cancelable by back or outside touches, and neither button dismisses
     * it. The listener callbacks must therefore dismiss the returned dialog, or it stays on
     * screen.
     */
    public static Dialog showAvoidOverexposureDialog(Context context, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_avoid_overexposure, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);

        tvTitle.setText(context.getResources().getString(R.string.avoid_overexposure_title));
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(context.getResources().getString(R.string.avoid_overexposure_content));
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        tvOk.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener();
            }
        });
        tvCancel.setOnClickListener(v12 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();
            }
        });
        return dialog;
    }

    /**
     * Follows the same flow as showAvoidOverexposureDialog, with its own layout and a size taken
     * from both screen dimensions. Again, only the listener can close it.
     */
    public static Dialog showAvoidOverexposureDialog4Uav(Context context, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_uav_avoid_overexposure, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);

        tvTitle.setText(context.getResources().getString(R.string.avoid_overexposure_title));
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(context.getResources().getString(R.string.avoid_overexposure_content));
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置高度和宽度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 45% of the width and 50% of the height, each truncated: on a 1920 x 1080 px display that
        // gives 864 x 540 px.
        int width = (int) (displayMetrics.widthPixels * 0.45);
        lp.width = width;
        int height = (int) (displayMetrics.heightPixels * 0.5);
        lp.height = height;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        tvOk.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener();
            }
        });
        tvCancel.setOnClickListener(v12 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();
            }
        });
        return dialog;
    }

    /**
     * Shows a banner with the given text, anchored at the top, and returns it. It has no buttons,
     * so it closes through back, an outside touch or the caller's dismiss().
     */
    public static Dialog showPermissionNotification(Context context, String notice) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_notification, null);
        TextView tvNotice = v.findViewById(R.id.tv_notification_content);
        tvNotice.setText(notice);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Defaults touchOutSide to true, which makes the dialog cancelable by both back and outside
     * touches.
     */
    public static Dialog showNoticeDialog(Context context, String title, String content, OnNoticeDialogClickListener onDialogClickListener) {
        return showNoticeDialog(context, title, content, true, onDialogClickListener);
    }

    /**
     * Shows the dialog before returning, and touchOutSide controls both outside-touch and back
     * cancellation. Each button calls the listener first and then dismisses, so the callback runs
     * while the dialog is still showing. Cancelling through back or an outside touch calls neither
     * callback.
     */
    public static Dialog showNoticeDialog(Context context, String title, String content, boolean touchOutSide, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_delete, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        tvOk.requestFocus();
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(touchOutSide);
        dialog.setCancelable(touchOutSide);
        dialog.show();
        tvOk.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener();
            }
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v12 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * The roles are crossed: hint becomes the editable starting text and content becomes the
     * placeholder. okClickListener is called without a null check, so it must be non-null. OK
     * trims the text: an empty result shows the radiation_message toast and keeps the dialog open,
     * otherwise the text goes to the listener and the dialog closes.
     */
    public static Dialog showEditDialog(Context context,
                                        String title,
                                        String hint,
                                        String content,
                                        OnEditDialogClickListener okClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_edit_dialog, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        EditText tvContent = v.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setText(hint);
        tvContent.requestFocus();
        // The cursor is placed after the prefilled text so that typing appends: for "abc" the
        // selection is 3.
        tvContent.setSelection(tvContent.getText().length());
        tvContent.setHint(content);
        dialog.setContentView(v);

        Window window = dialog.getWindow();
        // If the dialog has no window, the sizing is skipped and the dialog is still shown.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置弹出框的宽度 高度
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.width = width;
            window.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tvOk.setOnClickListener(v1 -> {
            tvContent.clearFocus();
            String newContent = tvContent.getText().toString().trim();
            if (!TextUtils.isEmpty(newContent)) {
                okClickListener.onSureClickListener(newContent);
                dialog.dismiss();
            } else {
                AppUtil.showCenterToast(R.string.radiation_message);
            }
        });
        tvCancel.setOnClickListener(v12 -> {
            okClickListener.onCancelClickListener();
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Delegates to showEditLabelDialog with R.string.pro_menu_title as the placeholder and
     * isAddFilter false. No input filters are set, so only the watcher's length handling applies.
     */
    public static Dialog showPasswordEditDialog(Context context,
                                                String title,
                                                String hint,
                                                String emptyNotice,
                                                int mMinLength,
                                                String minNotice,
                                                int mMaxLength,
                                                String maxNotice,
                                                OnEditDialogClickListener okClickListener) {
        return showEditLabelDialog(context,
                title,
                hint,
                emptyNotice,
                mMinLength,
                minNotice,
                mMaxLength,
                maxNotice,
                context.getResources().getString(R.string.pro_menu_title),
                false,
                okClickListener);
    }

    /**
     * Shows the dialog at once. hint must be non-null, because its length is read before use. Text
     * is checked during typing by a watcher and again on OK, where only emptiness is tested: a
     * non-empty trimmed value goes to the listener and the dialog stays open, so the listener must
     * dismiss it. Cancel calls the listener and then dismisses.
     */
    public static Dialog showEditLabelDialog(Context context,
                                             String title,
                                             String hint,
                                             String emptyNotice,
                                             int mMinLength,
                                             String minNotice,
                                             int mMaxLength,
                                             String maxNotice,
                                             String contentHint,
                                             boolean isAddFilter,
                                             OnEditDialogClickListener okClickListener) {

        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_edit_label, null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        EditText tvContent = v.findViewById(R.id.tv_content);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        // The prefill is cut to mMaxLength characters: hint "ABCDEFGHIJ" with mMaxLength 8 gives
        // "ABCDEFGH".
        String newHint = hint.length() > mMaxLength ? hint.substring(0, mMaxLength) : hint;
        tvContent.setText(newHint);
        // The watcher is added after setText, so the prefill itself triggers no toast.
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editContent = tvContent.getText().toString();
                if (editContent == null || editContent.isEmpty()) {
                    AppUtil.showCenterToast(emptyNotice);
                } else {
                    if (editContent.length() >= mMinLength) {
                        if (editContent.length() > mMaxLength) {
                            // This setText re-enters the watcher with the cut text, whose length
                            // is now mMaxLength, so the second pass makes no further change; it
                            // toasts minNotice only if mMaxLength is below mMinLength. Example:
                            // with a maximum of 16, pasting 20 characters keeps the first 16.
                            tvContent.setText(editContent.length() > mMaxLength
                                    ? editContent.substring(0, mMaxLength) : editContent);
                            // setText resets the cursor, so it is moved back to the end of the cut
                            // text.
                            tvContent.setSelection(tvContent.getText().length());
                            AppUtil.showCenterToast(maxNotice);
                        }
                    } else {
                        AppUtil.showCenterToast(minNotice);
                    }
                }
            }
        });
        // Focus and the cursor go to the end of the prefill so that typing appends: an 8-character
        // prefill gives selection 8.
        tvContent.requestFocus();
        tvContent.setSelection(tvContent.getText().length());
        if (!TextUtils.isEmpty(contentHint)) {
            tvContent.setHint(contentHint);
        }
        // setFilters replaces any filters declared in the layout with these two. When isAddFilter
        // is false, the layout's own filters stay in place.
        if (isAddFilter) {
            InputFilter[] inputFilters = new InputFilter[]{
                    new LengthFilterUtil(mMaxLength),
                    new EditInputFilter()
            };
            tvContent.setFilters(inputFilters);
        }
        dialog.setContentView(v);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // OK tests only for empty trimmed text and does not recheck the length limits. The dialog
        // is not dismissed on success.
        tvOk.setOnClickListener(v1 -> {
            String editContent = tvContent.getText().toString().trim();
            if (editContent == null || editContent.isEmpty()) {
                AppUtil.showCenterToast(emptyNotice);
            } else {
                if (okClickListener != null) {
                    okClickListener.onSureClickListener(editContent);
                }
            }
        });
        tvCancel.setOnClickListener(v12 -> {
            if (okClickListener != null) {
                okClickListener.onCancelClickListener();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Numeric entry bounded to minContent..maxContent through DecimalEditText.setRange, and both
     * bounds must parse as floats. When isAdaptiveUnit is true, the bounds are taken as Celsius
     * and converted to the stored unit; content is shown as given, without conversion. The
     * confirmed value is formatted with decimalFormatHint before it reaches the listener, which
     * must be non-null.
     */
    public static Dialog showRangeEditDialog(Context context,
                                             String title,
                                             String content,
                                             String minContent,
                                             String maxContent,
                                             String decimalFormatHint,
                                             boolean isAdaptiveUnit,
                                             OnEditDialogClickListener okClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_edit_temp, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        DecimalEditText tvContent = v.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.requestFocus();
        tvContent.setSelection(tvContent.getText().length());

        MMKV customConfig = MMKV.defaultMMKV();
        // The unit is read once per call and defaults to the Celsius string when nothing is stored
        // under TEMP_UNIT. A unit change made later does not affect a dialog that is already open.
        String decode = customConfig.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());

        dialog.setContentView(v);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The range is given in Celsius; convert it to the unit the user selected
        if (isAdaptiveUnit) {
            // Celsius, or any stored value that is neither F nor K, leaves the bounds untouched. F
            // and K pass each bound through dealTempWithUnit and reformat it with decimalFormat00,
            // so the hint shows the converted strings as well.
            if (!decode.equals(TempUnit.UNITC.toString())) {
                if (decode.equals(TempUnit.UNITF.toString())) {
                    minContent = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minContent, TempUnit.UNITF.toString())));
                    maxContent = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxContent, TempUnit.UNITF.toString())));
                } else if (decode.equals(TempUnit.UNITK.toString())) {
                    minContent = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minContent, TempUnit.UNITK.toString())));
                    maxContent = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxContent, TempUnit.UNITK.toString())));
                }
            }
        }

        // Set after any conversion, so the range and the hint use the same unit. The bounds are
        // parsed here, and Float.parseFloat throws NumberFormatException on a non-numeric string.
        tvContent.setRange(Float.parseFloat(minContent), Float.parseFloat(maxContent));
        // The bounds are inserted into input_range as strings, min first and max second, and
        // Locale.US keeps the formatting independent of the device locale.
        tvContent.setHint(String.format(Locale.US, context.getString(R.string.input_range), minContent, maxContent));

        tvOk.setOnClickListener(v1 -> {
            tvContent.clearFocus();
            String newContent = tvContent.getText().toString().trim();
            if (!TextUtils.isEmpty(newContent)) {
                // US symbols make the decimal separator a dot whatever the device locale. With
                // pattern "0.0", the input "12.345" gives "12.3".
                String result = new DecimalFormat(decimalFormatHint, new DecimalFormatSymbols(Locale.US)).format(Float.parseFloat(newContent));
                // A small negative value can round to a signed zero: with pattern "0.0", the input
                // "-0.04" formats as "-0.0". It is then replaced by formatting 0, which gives
                // "0.0".
                if (result.equals("-0") || result.equals("-0.0") || result.equals("-0.00")) {
                    result = new DecimalFormat(decimalFormatHint, new DecimalFormatSymbols(Locale.US)).format(0);
                }
                okClickListener.onSureClickListener(result);
                dialog.dismiss();
            } else {
                // Empty input keeps the dialog open and shows the radiation_message toast.
                AppUtil.showCenterToast(R.string.radiation_message);
            }
        });

        tvCancel.setOnClickListener(v12 -> {
            okClickListener.onCancelClickListener();
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Free text entry with no validation: OK passes the trimmed text, which may be empty, to the
     * listener and always dismisses. The listener may be null, and back does not close the dialog.
     */
    public static Dialog showEditTempDialog(Context context,
                                            String title,
                                            String content,
                                            String hint,
                                            OnEditDialogClickListener okClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_edit_temp, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        EditText tvContent = v.findViewById(R.id.tv_content);

        tvTitle.setText(title);
        tvContent.setHint(hint);
        tvContent.setText(content);
        tvContent.requestFocus();
        tvContent.setSelection(tvContent.getText().length());
        dialog.setContentView(v);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
        tvOk.setOnClickListener(v1 -> {
            String editContent = tvContent.getText().toString().trim();
            if (okClickListener != null) {
                okClickListener.onSureClickListener(editContent);
            }
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v12 -> {
            if (okClickListener != null) {
                okClickListener.onCancelClickListener();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Empty confirm and cancel strings keep the button labels defined in the layout.
     */
    public static Dialog showCommonDialog(Context context, String content, OnNoticeDialogClickListener listener) {
        return showCommonDialog(context, content, "", "", listener);
    }

    public static Dialog showCommonDialog(Context context, String content, String confirm, OnNoticeDialogClickListener listener) {
        return showCommonDialog(context, content, confirm, "", listener);
    }

    /**
     * The listeners are attached before show(), and the window is not resized, so its size comes
     * from the style and layout. Each button calls the listener and then dismisses, and back does
     * not close the dialog.
     */
    public static Dialog showCommonDialog(Context context, String content, String confirm, String cancel, OnNoticeDialogClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_common_dialog, null);
        TextView tevConfirm = v.findViewById(R.id.tevConfirm);
        TextView tevCancel = v.findViewById(R.id.tevCancel);
        // TextUtils.isEmpty is true for both null and "", so either one keeps the layout's default
        // label.
        if (!TextUtils.isEmpty(confirm)) tevConfirm.setText(confirm);
        if (!TextUtils.isEmpty(cancel)) tevCancel.setText(cancel);
        TextView tvContent = v.findViewById(R.id.tevContent);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        tevConfirm.setOnClickListener(v1 -> {
            if (listener != null) {
                listener.onSureClickListener();
            }
            dialog.dismiss();
        });
        tevCancel.setOnClickListener(v12 -> {
            if (listener != null) {
                listener.onCancelClickListener();
            }
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Range-checked numeric entry like showRangeEditDialog, but with no unit conversion:
     * minContent and maxContent are used exactly as passed, both for the range and in the hint.
     * The value is formatted and normalized from negative zero the same way, and the dialog closes
     * only on non-empty input. okClickListener must be non-null.
     */
    public static Dialog showEMSEditDialog(Context context,
                                           String title,
                                           String content,
                                           String minContent,
                                           String maxContent,
                                           String decimalFormatHint,
                                           OnEditDialogClickListener okClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_edit_temp, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        DecimalEditText tv_content = v.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tv_content.setRange(Float.parseFloat(minContent), Float.parseFloat(maxContent));
        tv_content.setHint(String.format(Locale.US, context.getString(R.string.input_range), minContent, maxContent));
        tvOk.setOnClickListener(v1 -> {
            tv_content.clearFocus();
            // The soft keyboard is hidden before the value is read, whether or not the input is
            // then accepted.
            KeyboardUtils.hideSoftInput(tv_content);
            String newContent = tv_content.getText().toString().trim();
            if (!TextUtils.isEmpty(newContent)) {
                String result = new DecimalFormat(decimalFormatHint, new DecimalFormatSymbols(Locale.US)).format(Float.parseFloat(newContent));
                if (result.equals("-0") || result.equals("-0.0") || result.equals("-0.00")) {
                    result = new DecimalFormat(decimalFormatHint, new DecimalFormatSymbols(Locale.US)).format(0);
                }
                okClickListener.onSureClickListener(result);
                dialog.dismiss();
            } else {
                AppUtil.showCenterToast(R.string.radiation_message);
            }
        });
        tvCancel.setOnClickListener(v12 -> {
            okClickListener.onCancelClickListener();
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * A three-way choice shown at once: tv_cancel maps to onCancelClickListener, tv_old to
     * onOverOldClickListener and tv_new to onSaveNewClickListener. Each button calls its callback
     * when a listener is set, then dismisses. Back or an outside touch closes the dialog with no
     * callback.
     */
    public static Dialog showIJpegEditSaveDialog(Context context, String title, String content, OnIJpegEditSaveDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_ijpeg_edit_save, null);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        TextView tv_old = v.findViewById(R.id.tv_old);
        TextView tv_new = v.findViewById(R.id.tv_new);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tv_cancel.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();
            }
            dialog.dismiss();
        });
        tv_old.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onOverOldClickListener();
            }
            dialog.dismiss();
        });
        tv_new.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSaveNewClickListener();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Returned unshown and not cancelable, so once shown it closes only through confirm or the
     * caller. The checkbox starts at saveConnect, and its state at confirm time is what the
     * listener receives. onCancelClickListener is never called from here.
     */
    public static Dialog showConnectDialog(Context context, String diaContent, boolean saveConnect, OnXdvDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_connect_hint, null);
        TextView tevConfirm = v.findViewById(R.id.tevConfirm);
        TextView tev_hint = v.findViewById(R.id.tev_hint);
        CheckBox check_notice = v.findViewById(R.id.check_notice);
        tev_hint.setText(diaContent);
        check_notice.setChecked(saveConnect);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        tevConfirm.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener(check_notice.isChecked());
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Reuses the connect layout with a custom title and the checkbox hidden, so confirm always
     * reports false. Like showConnectDialog, it is returned unshown and is not cancelable.
     */
    public static Dialog showDisconnectDialog(Context context, String diaTitle, String diaContent, OnXdvDialogClickListener
            onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_connect_hint, null);
        TextView tev_title = v.findViewById(R.id.tev_title);
        TextView tevConfirm = v.findViewById(R.id.tevConfirm);
        TextView tev_hint = v.findViewById(R.id.tev_hint);
        tev_title.setText(diaTitle);
        tev_hint.setText(diaContent);
        CheckBox check_notice = v.findViewById(R.id.check_notice);
        check_notice.setVisibility(View.GONE);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        tevConfirm.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener(false);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * The default listener does nothing extra on confirm, because the overload it calls already
     * opens the app settings. On cancel it closes every open activity through
     * ActivityUtils.finishAllActivities.
     */
    public static CustomDialog showPermissionDeniedDialog(Context context) {
        return showPermissionDeniedDialog(context, new OnNoticeDialogClickListener() {
            @Override
            public void onSureClickListener() {

            }

            @Override
            public void onCancelClickListener() {
                ActivityUtils.finishAllActivities();
            }
        });
    }

    /**
     * Shows the dialog at once and blocks back and outside touches, so only one of its two buttons
     * closes it. The right button dismisses, opens this app's details page in system settings
     * through PermissionUtils, and then calls onSure. The left button dismisses and calls
     * onCancel. The listener may be null.
     */
    public static CustomDialog showPermissionDeniedDialog(Context context, OnNoticeDialogClickListener onDialogClickListener) {
        CustomDialog mpc = new CustomDialog(context, 1);
        mpc.setCancelable(false);
        mpc.setCanceledOnTouchOutside(false);
        // The CustomDialog views are configured after show(). Keep that order unless CustomDialog
        // is known to assign mContent and its buttons before it is shown.
        mpc.show();
        mpc.mContent.setText(context.getString(R.string.permission_denied_notice));
        mpc.mContent.setGravity(Gravity.LEFT);
        mpc.mTitleCenter.setText(context.getString(R.string.remind));
        mpc.mButtonLeft.setText(context.getString(R.string.reset_cancel));
        mpc.mButtonRight.setText(context.getString(R.string.confirm));
        mpc.mButtonLeft.setOnClickListener(v -> {
            mpc.dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();
            }
        });
        mpc.mButtonRight.setOnClickListener(v -> {
            mpc.dismiss();
            PermissionUtils.launchAppDetailsSettings();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener();
            }
        });
        return mpc;
    }

    /**
     * Returned unshown, and neither button dismisses it, so the listener must dismiss the returned
     * dialog. Back and outside touches cancel it without a callback. The title and content are
     * literal strings, not string resources.
     */
    public static Dialog showRestart50HzDialog(Context context, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.layout_restart_50hz, null);
        TextView tvOk = v.findViewById(R.id.tv_ok);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);


        tvTitle.setText("帧率选择");
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText("系统检测您上次使用帧率模式为50HZ，是否需要继续使用此模式?");
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置弹出框的宽度 高度
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        tvOk.setOnClickListener(v1 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener();
            }
        });
        tvCancel.setOnClickListener(v12 -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();

            }
        });
        return dialog;
    }

    /**
     * An Activity overload with caller-supplied content and the left button labeled R.string.exit.
     * Otherwise it behaves like the Context overload: shown at once, not cancelable, and the right
     * button dismisses and opens the app settings before calling onSure.
     */
    public static CustomDialog showPermissionDeniedDialog(Activity context, String content, OnNoticeDialogClickListener onDialogClickListener) {
        CustomDialog mpc = new CustomDialog(context, 1);
        mpc.setCancelable(false);
        mpc.setCanceledOnTouchOutside(false);
        mpc.show();
        mpc.mContent.setText(content);
        mpc.mContent.setGravity(Gravity.LEFT);
        mpc.mTitleCenter.setText(context.getString(R.string.remind));
        mpc.mButtonLeft.setText(context.getString(R.string.exit));
        mpc.mButtonRight.setText(context.getString(R.string.confirm));
        mpc.mButtonLeft.setOnClickListener(v -> {
            mpc.dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClickListener();
            }
        });
        mpc.mButtonRight.setOnClickListener(v -> {
            mpc.dismiss();
            PermissionUtils.launchAppDetailsSettings();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClickListener();
            }
        });
        return mpc;
    }

    /**
     * position is the index of the cell: 0 to 8 in row-major order from getFloatMenuDialog, and 0
     * or 1 from getWifiFloatMenuDialog. The values sent by the scene-mode dialogs are set inside
     * those classes.
     */
    public interface OnFloatMenuClickListener {
        void onFloatMenuClickListener(int position);
    }

    /**
     * A two-button callback. In showNoticeDialog and showCommonDialog the dialog dismisses itself
     * after the call, while in the overexposure dialogs and showRestart50HzDialog the
     * implementation has to dismiss it.
     */
    public interface OnNoticeDialogClickListener {
        void onSureClickListener();

        void onCancelClickListener();
    }

    /** A notice-dialog listener by the names doConfirm/doCancel. */
    public interface BtnCallBack extends OnNoticeDialogClickListener {
        void doConfirm();

        void doCancel();

        /**
         * The defaults route the two notice callbacks to doConfirm and doCancel, so a BtnCallBack
         * can be passed to any factory that takes OnNoticeDialogClickListener.
         */
        @Override
        default void onSureClickListener() {
            doConfirm();
        }

        @Override
        default void onCancelClickListener() {
            doCancel();
        }
    }

    /**
     * saveConnect is the checkbox state at confirm time, or always false when the call comes from
     * showDisconnectDialog. The cancel default does nothing, and neither dialog here calls it.
     */
    public interface OnXdvDialogClickListener {
        void onSureClickListener(boolean saveConnect);

        default void onCancelClickListener() {

        }
    }

    /**
     * content is the trimmed text, or the DecimalFormat result in the range and EMS dialogs.
     * onCancelClickListener fires only from the cancel button, never on a cancel through back or
     * an outside touch.
     */
    public interface OnEditDialogClickListener {
        void onSureClickListener(String content);

        void onCancelClickListener();
    }

    /**
     * Each method matches one button of showIJpegEditSaveDialog, and the dialog dismisses itself
     * after each call.
     */
    public interface OnIJpegEditSaveDialogClickListener {
        void onCancelClickListener();

        void onOverOldClickListener();

        void onSaveNewClickListener();
    }

}
