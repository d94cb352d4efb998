/*
 * An alert dialog built on one custom layout, with parts shown or hidden by a numeric mode passed
 * to the constructor. onCreate inflates the layout, binds the public view fields and then applies
 * the mode. Those fields stay null until onCreate runs when the dialog is first shown, so callers
 * set text and click handlers only after show(). On dismiss, the soft keyboard is hidden through
 * the owning Activity.
 */
package com.telriza.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telriza.baselibrary.R;

public class CustomDialog extends AlertDialog {
    public TextView mTitleCenter;
    public TextView mButtonCenter;
    public TextView mButtonLeft;
    public TextView mButtonRight;
    public EditText mInput;
    public RelativeLayout mTitleLayout;
    public LinearLayout mButton2Layout;
    public TextView mContent;
    private int mMode;
    public TextView mTitleLeft;
    private Activity mActivity;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. It is kept so the
     * dismiss listener can hide the keyboard. Theme 0 takes the default dialog theme from the
     * context.
     */
    public CustomDialog(@NonNull Context context, int mode) {
        super(context, 0);
        mMode = mode;
        mActivity = (Activity) context;
    }

    /**
     * Hides the status and navigation bars and lays content out beneath them. With sticky
     * immersive mode, a swipe shows the bars only briefly.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * Mode 2 drops the title, 3 swaps the two buttons for one centre button, 4 does both, and 5
     * shows a left title and the input in place of the content. Any other value, such as 1, keeps
     * the layout as inflated.
     */
    private void setMode(int mode) {
        switch (mode) {
            case 2:
                mTitleLayout.setVisibility(View.GONE);
                break;
            case 3:
                mButton2Layout.setVisibility(View.GONE);
                mButtonCenter.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTitleLayout.setVisibility(View.GONE);
                mButton2Layout.setVisibility(View.GONE);
                mButtonCenter.setVisibility(View.VISIBLE);
                break;
            case 5:
                mTitleLeft.setVisibility(View.VISIBLE);
                mTitleCenter.setVisibility(View.GONE);
                mContent.setVisibility(View.GONE);
                mInput.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_dialog_custom_layout);
        // Let the input field bring up the soft keyboard inside the dialog
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mTitleLayout = findViewById(R.id.dialog_title);
        mTitleCenter = findViewById(R.id.dialog_title_center);
        mTitleLeft = findViewById(R.id.dialog_title_left);
        mContent = findViewById(R.id.dialog_content);
        mInput = findViewById(R.id.dialog_input);
        mButtonCenter = findViewById(R.id.dialog_button_center);
        mButtonLeft = findViewById(R.id.dialog_button_left);
        mButtonRight = findViewById(R.id.dialog_button_right);
        mButton2Layout = findViewById(R.id.dialog_button_2_layout);

        // This must come after the findViewById calls, because setMode dereferences the bound
        // fields.
        setMode(mMode);

        // This replaces any dismiss listener a caller set before the first show(). The Handler
        // posts to the current thread's looper and hides the keyboard 200 ms later.
        this.setOnDismissListener(dialog -> new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                },
                200));
    }
}
