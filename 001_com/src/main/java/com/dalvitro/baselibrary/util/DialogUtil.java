/*
 * Builds the app's modal dialogs: floating grid menus, yes/no notices, a three-way save prompt,
 * text and numeric entry boxes, and a permission notice. Each static factory inflates a layout,
 * fills its texts, centers the window, wires the buttons to one of the nested listener interfaces
 * and returns the dialog. Most set the width to 90% of the screen. The two scene-mode getters,
 * showAvoidOverexposureDialog, showIsNotM2Dialog and showRestart50HzDialog do not call show(), so
 * the caller must. The numeric dialogs share one flow: bound a DecimalEditText to a range, format
 * the accepted text with a caller-supplied DecimalFormat pattern, and replace a negative zero with
 * zero before reporting it.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.m_2;
import com.blankj.utilcode.util.q_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.TempUnit;
import com.dalvitro.baselibrary.widget.CustomDialog;
import com.dalvitro.baselibrary.widget.DecimalEditText;
import com.dalvitro.baselibrary.widget.DialogCircleSceneMode;
import com.dalvitro.baselibrary.widget.DialogSceneMode;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DialogUtil {
    /**
     * Public string keys for other code to use; no method in this class reads any of them.
     */
    public static final String TEMP_MIX_ALARM = "TEMP_MIX_ALARM";
    public static final String TEMP_LOW_ALARM = "TEMP_MIX_ALARM";
    public static final String TEMP_CORRECT_TAG_TEMP = "TEMP_CORRECT_TAG_TEMP";
    public static final String TEMP_CORRECT_TAG_LABEL = "TEMP_CORRECT_TAG_LABEL";
    public static final String TEMP_CORRECT_TAG_DIST = "TEMP_CORRECT_TAG_DIST";
    public static final String TEMP_CORRECT_TAG_RADI = "TEMP_CORRECT_TAG_RADI";

    /**
     * Returns null for a null context, so callers must null-check. The dialog is only constructed
     * and given the listener, not shown. Menu taps reach the caller through the same
     * OnFloatMenuClickListener the grid menu uses.
     */
    public static DialogCircleSceneMode getCircleModeSelectDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) {
            return null;
        }
        DialogCircleSceneMode dialog = new DialogCircleSceneMode(context, R.style.TranslucentDialogStyle);
        dialog.setOnFloatMenuClickListener(onFloatMenuClickListener);
        return dialog;
    }

    /**
     * Same contract as getCircleModeSelectDialog, built on DialogSceneMode: null for a null
     * context, not shown, listener passed straight through.
     */
    public static DialogSceneMode getModeSelectDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) {
            return null;
        }
        DialogSceneMode dialog = new DialogSceneMode(context, R.style.TranslucentDialogStyle);
        dialog.setOnFloatMenuClickListener(onFloatMenuClickListener);
        return dialog;
    }

    /**
     * Shows a 3x3 menu and reports a tapped cell as a row-major index, (row - 1) * 3 + (column -
     * 1). For example, row 2 column 3 gives 5, so the indices run 0 to 8. Tapping a cell does not
     * close the dialog. Only a tap on the surrounding parent layout, a tap outside, or back closes
     * it. Returns null for a null context.
     */
    public static Dialog getFloatMenuDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) {
            return null;
        }
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_float_menu, null);
        LinearLayout llFloatMenuParent = dialogContent.findViewById(R.id.llFloatMenuParent);
        LinearLayout llRow1Column1 = dialogContent.findViewById(R.id.llRow1Column1);
        LinearLayout llRow1Column2 = dialogContent.findViewById(R.id.llRow1Column2);
        LinearLayout llRow1Column3 = dialogContent.findViewById(R.id.llRow1Column3);
        LinearLayout llRow2Column1 = dialogContent.findViewById(R.id.llRow2Column1);
        LinearLayout llRow2Column2 = dialogContent.findViewById(R.id.llRow2Column2);
        LinearLayout llRow2Column3 = dialogContent.findViewById(R.id.llRow2Column3);
        LinearLayout llRow3Column1 = dialogContent.findViewById(R.id.llRow3Column1);
        LinearLayout llRow3Column2 = dialogContent.findViewById(R.id.llRow3Column2);
        LinearLayout llRow3Column3 = dialogContent.findViewById(R.id.llRow3Column3);
        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        // The attributes are read and written back unchanged, so the size comes from the layout
        // and the ActionSheetDialogStyle theme rather than from code here.
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The dialog is already visible before its listeners are attached. They are still attached
        // synchronously on the calling thread, so no tap can arrive in between.
        dialog.show();
        // Every way of closing (cell background, outside tap, back) ends here. Each one posts
        // false on the LiveEventBus channel "HIDE_NAV_BAR" so observers can react to the menu
        // going away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LiveEventBus.get("HIDE_NAV_BAR").post(false);
            }
        });
        // A cell's own click listener consumes its tap, so this dismiss only fires for taps on the
        // parent area between or around the cells.
        llFloatMenuParent.setOnClickListener(v -> dialog.dismiss());
        llRow1Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null. A tap then does nothing, and the same guard repeats
                // for every cell below.
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(0);
                }
            }
        });
        llRow1Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(1);
                }
            }
        });
        llRow1Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(2);
                }
            }
        });
        llRow2Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(3);
                }
            }
        });
        llRow2Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(4);
                }
            }
        });
        llRow2Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(5);
                }
            }
        });
        llRow3Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(6);
                }
            }
        });
        llRow3Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(7);
                }
            }
        });
        llRow3Column3.setOnClickListener(new View.OnClickListener() {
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
     * A two-cell variant of the float menu, reporting index 0 or 1. Unlike getFloatMenuDialog, it
     * sets an explicit window size and registers no dismiss listener, so closing it posts nothing
     * on "HIDE_NAV_BAR".
     */
    public static Dialog getWifiFloatMenuDialog(Context context, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (context == null) {
            return null;
        }

        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_float_menu_wifi, null);
        LinearLayout llFloatMenuParent = dialogContent.findViewById(R.id.llFloatMenuParent);
        LinearLayout llRow1Column1 = dialogContent.findViewById(R.id.llRow1Column1);
        LinearLayout llRow1Column2 = dialogContent.findViewById(R.id.llRow1Column2);
        dialog.setContentView(dialogContent);
        Window windowMenu = dialog.getWindow();
        windowMenu.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = windowMenu.getAttributes();
        // Width and height come from g_2.a applied to 230 and 280. These override whatever the
        // layout would otherwise give the window.
        lp.width = g_2.a(230.0f);
        lp.height = g_2.a(280.0f);
        windowMenu.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        llFloatMenuParent.setOnClickListener(v -> dialog.dismiss());
        llRow1Column1.setOnClickListener(v -> {
            if (onFloatMenuClickListener != null) {
                onFloatMenuClickListener.onFloatMenuClickListener(0);
            }
        });
        llRow1Column2.setOnClickListener(v -> {
            if (onFloatMenuClickListener != null) {
                onFloatMenuClickListener.onFloatMenuClickListener(1);
            }
        });
        return dialog;
    }

    /**
     * Two-button confirm dialog built on the layout_delete layout, with caller-supplied title and
     * message. Each button first notifies the optional listener, then dismisses, so callbacks run
     * while the dialog is still showing. An outside tap or back dismisses with no callback at all.
     */
    public static Dialog showNoticeDialog(final Context context, String titleStr, String contentStr, OnNoticeDialogClickListener onDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_delete, null);

        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        TextView tv_content = dialogContent.findViewById(R.id.tv_content);

        tv_title.setText(titleStr);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(contentStr);

        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Integer truncation of 90% of the display width. For example, a 1080-pixel-wide display
        // gives (int) 972.0 = 972 pixels. The same formula recurs in every 90%-width dialog below.
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Not shown here, and neither button dismisses it. Because it also cannot be cancelled by back
     * or an outside tap, the caller's listener must call dismiss() on the returned dialog, or it
     * stays on screen.
     */
    public static Dialog showAvoidOverexposureDialog(final Context context, OnNoticeDialogClickListener onDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_avoid_overexposure, null);

        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        TextView tv_content = dialogContent.findViewById(R.id.tv_content);

        tv_title.setText(context.getResources().getString(R.string.avoid_overexposure_title));
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(context.getResources().getString(R.string.avoid_overexposure_content));

        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
            }
        });
        return dialog;
    }

    /**
     * One-button notice with a fixed connection-failure message. The cancel button and its divider
     * are hidden, so OK, back and an outside tap are the only exits. The caller has to show it and
     * receives no callback.
     */
    public static Dialog showIsNotM2Dialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);

        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        TextView tv_content = dialogContent.findViewById(R.id.tv_content);
        View divide = dialogContent.findViewById(R.id.divide);

        tv_title.setText(context.getResources().getString(R.string.notice));
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(context.getResources().getString(R.string.connect_fail_retry));
        divide.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Three-way save prompt. Cancel, overwrite-old and save-new each notify their own listener
     * method and then dismiss. Cancelling by back or an outside tap skips the listener entirely.
     */
    public static Dialog showIJpegEditSaveDialog(final Context context, String titleStr, String contentStr, OnIJpegEditSaveDialogClickListener onDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_ijpeg_edit_save, null);

        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        TextView tv_old = dialogContent.findViewById(R.id.tv_old);
        TextView tv_new = dialogContent.findViewById(R.id.tv_new);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        TextView tv_content = dialogContent.findViewById(R.id.tv_content);

        tv_title.setText(titleStr);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(contentStr);

        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        tv_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onOverOldClickListener();
                }
                dialog.dismiss();
            }
        });
        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSaveNewClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Single-line text editor. The preset text is cut to maxLength characters up front, e.g. a
     * 25-character label with maxLength 20 keeps its first 20. OK reports the trimmed text but
     * does not dismiss, so the caller decides whether the input is acceptable and closes the
     * dialog.
     */
    public static Dialog showEditLabelDialog(final Context context, String titleStr, String contentStr, int maxLength, OnEditDialogClickListener onDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_edit_label, null);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        EditText tv_content = dialogContent.findViewById(R.id.tv_content);
        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        tv_title.setText(titleStr);
        // The filters are installed only after setText below, so the preset text never passes
        // through them. This substring is what keeps an over-long preset label within maxLength.
        String showStr = (contentStr.length() > maxLength) ? contentStr.substring(0, maxLength) : contentStr;
        tv_content.setText(showStr);
        tv_content.requestFocus();
        // Puts the cursor after the last character so typing appends rather than inserts at the
        // start.
        tv_content.setSelection(tv_content.getText().length());

        LengthFilterUtil lengthFilter = new LengthFilterUtil(maxLength);
        EditInputFilter filter = new EditInputFilter();
        // Both filters run on every later edit. The length filter enforces maxLength and the
        // EditInputFilter applies its own checks in the same pass.
        tv_content.setFilters(new InputFilter[]{lengthFilter, filter});
        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) comes after setCanceledOnTouchOutside(true), and a non-cancelable
        // dialog ignores outside taps too. So back and outside taps do nothing here, and only the
        // buttons or a caller's dismiss() close it.
        dialog.setCancelable(false);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = tv_content.getText().toString().trim();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener(data);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Numeric editor bounded by minValue and maxValue. Both must parse as floats or
     * Float.parseFloat throws while the dialog is being set up. The accepted value is reformatted
     * with the DecimalFormat pattern rule before being reported. The listener is called without a
     * null check here, so it must not be null.
     */
    public static Dialog showEMSEditDialog(final Context context, String titleStr, String contentStr, final String minValue, final String maxValue,
                                           final String rule, OnEditDialogClickListener onDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp, null);
        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        DecimalEditText tv_content = dialogContent.findViewById(R.id.tv_content);
        tv_title.setText(titleStr);
        tv_content.setText(contentStr);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The range is applied after show(), and the hint shows the bounds exactly as the caller
        // wrote them, via the input_range format string.
        tv_content.setRange(Float.parseFloat(minValue), Float.parseFloat(maxValue));
        tv_content.setHint(String.format(Locale.US, context.getString(R.string.input_range), minValue, maxValue));

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping focus before reading the field lets DecimalEditText finish any
                // focus-loss handling of its text. m_2.a is then applied to the same view.
                tv_content.clearFocus();
                m_2.a(tv_content);

                String data = tv_content.getText().toString().trim();
                // Empty input keeps the dialog open and only shows a toast. Non-empty input is
                // reported and the dialog closes.
                if (!TextUtils.isEmpty(data)) {
                    // Locale.US symbols force a '.' decimal separator whatever the device locale,
                    // so the reported string parses back with Float.parseFloat. For example, rule
                    // "0.0" turns "12.34" into "12.3".
                    String result = new DecimalFormat(rule, new DecimalFormatSymbols(Locale.US)).format(Float.parseFloat(data));
                    // avoid returning a negative zero
                    if (result.equals("-0") || result.equals("-0.0") || result.equals("-0.00")) {
                        result = new DecimalFormat(rule, new DecimalFormatSymbols(Locale.US)).format(0.00);
                    }
                    onDialogClickListener.onSureClickListener(result);
                    dialog.dismiss();
                } else {
                    AppUtil.showCenterToast(R.string.radiation_message);
                }
            }
        });
        // Cancel notifies and then dismisses. Back or an outside tap also closes this dialog but
        // skips onCancelClickListener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Plain text editor with a caller-supplied hint and no range or format checks, so OK reports
     * whatever trimmed text was typed, even an empty string. Both buttons notify the optional
     * listener and then dismiss. As in showEditLabelDialog, back and outside taps are disabled by
     * setCancelable(false) coming last.
     */
    public static Dialog showEditTempDialog(final Context context, String titleStr, String contentStr, String hint, OnEditDialogClickListener onDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp, null);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        EditText tv_content = dialogContent.findViewById(R.id.tv_content);
        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        tv_title.setText(titleStr);
        tv_content.setHint(hint);
        tv_content.setText(contentStr);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = tv_content.getText().toString().trim();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener(data);
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Frame-rate choice prompt with hard-coded title and message rather than string resources. It
     * is not shown here, and neither button dismisses it. Back or an outside tap closes it without
     * a callback, so the caller's listener must dismiss it on a button choice.
     */
    public static Dialog showRestart50HzDialog(final Context context, OnNoticeDialogClickListener onDialogClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_restart_50hz, null);

        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        TextView tv_content = dialogContent.findViewById(R.id.tv_content);

        tv_title.setText("帧率选择");
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText("系统检测您上次使用帧率模式为50HZ，是否需要继续使用此模式?");

        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
            }
        });
        return dialog;
    }

    /**
     * Like showEMSEditDialog, but minValue and maxValue are in Celsius. When needChange is true,
     * they are converted to the unit stored under "TEMP_UNIT" before being used for both the range
     * check and the hint, so the user types in the unit they see. The reported value is in that
     * same display unit. The listener must not be null.
     */
    public static Dialog showRangeEditDialog(final Context context, String titleStr, String contentStr, final String minValue, final String maxValue,
                                             final String rule, boolean needChange, OnEditDialogClickListener onDialogClickListener) {
        // Working copies so the conversion below can replace the bounds while minValue and
        // maxValue keep the Celsius originals it converts from.
        String min = minValue;
        String max = maxValue;
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_edit_temp, null);
        TextView tv_ok = dialogContent.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogContent.findViewById(R.id.tv_cancel);
        TextView tv_title = dialogContent.findViewById(R.id.tv_title);
        DecimalEditText tv_content = dialogContent.findViewById(R.id.tv_content);
        tv_title.setText(titleStr);
        tv_content.setText(contentStr);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());

        // Missing key falls back to the Celsius unit string, which makes the conversion below a
        // no-op.
        String u = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());

        dialog.setContentView(dialogContent);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.9);
        win.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        // range values are given in Celsius; convert them to the unit currently in use
        if (needChange && !u.equals(TempUnit.UNITC.toString())) {
            // Only Fahrenheit and Kelvin are handled. Any other stored unit string leaves the
            // Celsius bounds unchanged. Each converted bound is parsed and reformatted through
            // BaseTempUtil.decimalFormat00, so the hint shows that fixed format.
            if (u.equals(TempUnit.UNITF.toString())) {
                min = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minValue, TempUnit.UNITF.toString())));
                max = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxValue, TempUnit.UNITF.toString())));
            } else if (u.equals(TempUnit.UNITK.toString())) {
                min = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minValue, TempUnit.UNITK.toString())));
                max = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxValue, TempUnit.UNITK.toString())));
            }
        }
        tv_content.setRange(Float.parseFloat(min), Float.parseFloat(max));
        tv_content.setHint(String.format(Locale.US, context.getString(R.string.input_range), min, max));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike showEMSEditDialog, only focus is cleared here, and m_2.a is not applied.
                tv_content.clearFocus();
                String data = tv_content.getText().toString().trim();
                if (!TextUtils.isEmpty(data)) {
                    // Same Locale.US formatting and negative-zero replacement as
                    // showEMSEditDialog: rule "0.00" turns "-0.001" into "-0.00", which becomes
                    // "0.00".
                    String result = new DecimalFormat(rule, new DecimalFormatSymbols(Locale.US)).format(Float.parseFloat(data));
                    // avoid returning a negative zero
                    if (result.equals("-0") || result.equals("-0.0") || result.equals("-0.00")) {
                        result = new DecimalFormat(rule, new DecimalFormatSymbols(Locale.US)).format(0.00);
                    }
                    onDialogClickListener.onSureClickListener(result);
                    dialog.dismiss();
                } else {
                    AppUtil.showCenterToast(R.string.radiation_message);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Blocking notice with an exit button on the left and a confirm button on the right. Back and
     * outside taps are disabled, so one of these buttons is the only way on. The texts are filled
     * in after show(), on fields CustomDialog exposes directly.
     */
    public static CustomDialog showPermissionDeniedDialog(Activity context) {
        CustomDialog customDialog = new CustomDialog(context, 1);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
        customDialog.mContent.setText(context.getString(
                R.string.permission_denied_notice));
        customDialog.mContent.setGravity(Gravity.LEFT);
        customDialog.mTitleCenter.setText(context.getString(R.string.remind));
        customDialog.mButtonLeft.setText(context.getString(R.string.exit));
        customDialog.mButtonRight.setText(context.getString(R.string.confirm));
        // Dismisses first and then calls com.blankj.utilcode.util.a_2.a().
        customDialog.mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                com.blankj.utilcode.util.a_2.a();
            }
        });
        // Calls q_2.e() and leaves the dialog open, so it is still there if the user returns
        // without acting.
        customDialog.mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q_2.e();
            }
        });
        return customDialog;
    }

    /**
     * Receives the tapped cell index: 0 to 8 row-major from getFloatMenuDialog, 0 or 1 from
     * getWifiFloatMenuDialog. The two scene-mode dialogs receive the same listener.
     */
    public interface OnFloatMenuClickListener {
        void onFloatMenuClickListener(int index);
    }

    /**
     * Button callbacks for two-button notices. Whether the dialog is already dismissed after a
     * call depends on the factory: showNoticeDialog dismisses after each call, while
     * showAvoidOverexposureDialog and showRestart50HzDialog never do.
     */
    public interface OnNoticeDialogClickListener {
        void onSureClickListener();

        void onCancelClickListener();
    }

    /**
     * onSureClickListener receives the trimmed text. From the numeric dialogs it is the value
     * reformatted with the caller's DecimalFormat pattern, never a negative zero in the one- or
     * two-decimal forms checked. From the label and temperature editors it is raw.
     */
    public interface OnEditDialogClickListener {
        void onSureClickListener(String data);

        void onCancelClickListener();
    }

    /**
     * One callback per button of showIJpegEditSaveDialog. Each is followed by dismissal of that
     * dialog.
     */
    public interface OnIJpegEditSaveDialogClickListener {

        void onOverOldClickListener();

        void onSaveNewClickListener();

        void onCancelClickListener();
    }
}
