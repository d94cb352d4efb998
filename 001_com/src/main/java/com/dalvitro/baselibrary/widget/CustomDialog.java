/*
 * Builds a dialog from one layout and picks which parts are visible from a mode number given at
 * construction. onCreate inflates the layout, stores the views in public fields, and then applies
 * the mode. The constructor casts the context to Activity, so the dialog must be created with an
 * Activity. After the dialog is dismissed, a delayed task finds or creates a focused view in the
 * activity's window and passes it to m_2.a.
 */
package com.dalvitro.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.b_2;

import com.blankj.utilcode.util.m_2;
import com.dalvitro.baselibrary.R;

public class CustomDialog extends b_2 {

    /**
     * Callers may set texts and listeners on these public views, but the fields stay null until
     * onCreate has run.
     */
    public RelativeLayout mTitleLayout;
    public TextView mTitleCenter;
    public TextView mTitleLeft;
    public TextView mContent;
    public EditText mInput;
    public TextView mButtonCenter;
    public LinearLayout mButton2Layout;
    public TextView mButtonLeft;
    public TextView mButtonRight;

    /**
     * Fixed at construction and applied once, in onCreate.
     */
    private int mMode;
    private Activity mActivity;
    /**
     * Mode 1:中间标题+内容+下边两个按钮;
     * Mode 2:无标题;    Mode 3:下边居中按钮;  Mode 4:无标题+下边居中按钮;
     * Mode 5:左边标题+输入框
     */
    public CustomDialog(Context context, int mode) {
        super(context);
        this.mMode = mode;
        // Throws ClassCastException if the context is not an Activity, for example an application
        // context.
        mActivity = (Activity) context;
    }

    /**
     * Hides the status and navigation bars and lays content out behind them. The sticky immersive
     * flag lets the bars appear briefly after a swipe and then hide again.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }


    /**
     * Mode 1 and any unlisted number keep the layout's default visibility. Mode 4 combines the
     * changes of modes 2 and 3. Views are only hidden or shown here and never restored.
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

        // Must come before the findViewById calls, which search this layout.
        setContentView(R.layout.base_dialog_custom_layout);

        // 允许弹窗内弹出输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mTitleLayout = (RelativeLayout) findViewById(R.id.dialog_title);
        mTitleCenter = (TextView) findViewById(R.id.dialog_title_center);
        mTitleLeft = (TextView) findViewById(R.id.dialog_title_left);
        mContent = (TextView) findViewById(R.id.dialog_content);
        mInput = (EditText) findViewById(R.id.dialog_input);
        mButtonCenter = (TextView) findViewById(R.id.dialog_button_center);
        mButtonLeft = (TextView) findViewById(R.id.dialog_button_left);
        mButtonRight = (TextView) findViewById(R.id.dialog_button_right);
        mButton2Layout = (LinearLayout) findViewById(R.id.dialog_button_2_layout);

        // Runs after the lookups because it uses the fields filled above.
        setMode(mMode);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //弹窗关闭后隐藏虚拟键盘
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mActivity == null) {
                            return;
                        }
                        //获取Activity窗口
                        Window window = mActivity.getWindow();
                        if (window == null) {
                            return;
                        }
                        //获取Window的焦点视图
                        View view = window.getCurrentFocus();
                        if (view == null) {
                            //焦点视图为null，我们需要放置一个带视图令牌的虚拟视图
                            //来隐藏键盘
                            final View decorView = window.getDecorView();
                            // Looking up the tag reuses one placeholder per decor view, so
                            // repeated dismissals do not add more EditTexts. It is added at index
                            // 0 with width and height 0, so it takes up no space.
                            View viewWithToken = decorView.findViewWithTag("keyboardTagView");
                            if (viewWithToken == null) {
                                viewWithToken = new EditText(window.getContext());
                                viewWithToken.setTag("keyboardTagView");
                                ((ViewGroup) decorView).addView(viewWithToken, 0, 0);
                            }
                            view = viewWithToken;
                            // Gives the placeholder focus, so it stands in as the window's focused
                            // view.
                            view.requestFocus();
                        }
                        // Receives either the window's current focus or the placeholder, never
                        // null.
                        m_2.a(view);
                    }
                }, 200);
            }
        });
    }

}
