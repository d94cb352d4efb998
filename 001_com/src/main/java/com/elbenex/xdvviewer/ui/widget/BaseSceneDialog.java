/*
 * Common base for the scene-mode popup dialogs. It holds the current mode value, the listener that
 * is told about a chosen mode, and the layout root that can be rotated. Subclasses build their
 * view in initView and refresh their highlight in select. The rotation methods act only once
 * initView has assigned llFloatMenuParent, and do nothing while it is null.
 */
package com.elbenex.xdvviewer.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

public abstract class BaseSceneDialog extends Dialog{
    /**
     * Scene value read by the last select(); the click handlers compare taps against it to ignore
     * the active mode.
     */
    protected int modeSelect;
    protected Context context;
    protected OnFloatMenuClickListener onFloatMenuClickListener;
    protected LinearLayout llFloatMenuParent;

    public abstract void initView();

    public abstract void select();

    public BaseSceneDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BaseSceneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Of the base constructors, only this one builds the view.
        initView();
    }

    public BaseSceneDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setOnFloatMenuClickListener(OnFloatMenuClickListener onFloatMenuClickListener) {
        this.onFloatMenuClickListener = onFloatMenuClickListener;
    }

    /**
     * Rotates only while the dialog is showing; to rotate a hidden dialog before it appears, use
     * showWithDegree.
     */
    public void setRotation(int rotation) {
        if (isShowing() && llFloatMenuParent != null) {
            llFloatMenuParent.setRotation(rotation);
        }
    }

    /**
     * Centres the window at 200 x 200 dp converted to pixels, e.g. 550 px at density 2.75. A tap
     * outside the dialog or the back key dismisses it.
     */
    public void setupDialogWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ConvertUtils.dp2px(200);
            params.height = ConvertUtils.dp2px(200);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Applies the rotation before show(), so the dialog appears already turned, unlike
     * setRotation, which ignores hidden dialogs.
     */
    public void showWithDegree(int degree) {
        if (llFloatMenuParent != null) {
            llFloatMenuParent.setRotation(degree);
        }
        this.show();
    }
}
