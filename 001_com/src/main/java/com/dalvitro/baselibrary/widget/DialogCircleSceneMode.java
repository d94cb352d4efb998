/*
 * Shows a centered popup with five tappable scene-mode cells, a 2x2 grid plus a middle cell, and
 * stores the chosen mode in the default MMKV store under the key MODE_SELECT. The theme-id
 * constructor inflates the layout, wires the cells to onClick and calls select. select reads the
 * stored mode and highlights exactly one cell. A tap on a different cell writes the new value,
 * redraws through select and then reports the value to the registered listener. The inner menu
 * container can be rotated before showing or while showing.
 */
package com.dalvitro.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.g_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.ModeSelect;
import com.tencent.mmkv.MMKV;

public class DialogCircleSceneMode extends Dialog implements View.OnClickListener {
    /**
     * This is the container that setRotation and showWithDegree turn. It stays null unless
     * initView has run, and both methods check for that.
     */
    private LinearLayout llFloatMenuParent;
    public ImageView ivRow1Column1;
    public TextView tvRow1Column1;

    public ImageView ivRow1Column2;
    public TextView tvRow1Column2;

    public ImageView ivRow2Column1;
    public TextView tvRow2Column1;

    public ImageView ivRow2Column2;
    public TextView tvRow2Column2;

    public ImageView ivMiddle;
    public TextView tvMiddle;
    public DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener;
    /**
     * Holds the mode as last read by select. onClick compares each tap against it so that
     * re-selecting the current mode is ignored.
     */
    private int modeSelect;
    public Context context;
    /**
     * Default MMKV instance: select reads the MODE_SELECT key from it and onClick writes that key.
     */
    public MMKV mmkv = MMKV.defaultMMKV();


    public DialogCircleSceneMode(Context context) {
        super(context);
        this.context = context;
    }

    public DialogCircleSceneMode(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public DialogCircleSceneMode(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Only this constructor calls initView. The cell views, the click wiring and the first
        // highlight therefore exist only on dialogs built through it.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_mode_select, null);
        llFloatMenuParent = view.findViewById(R.id.ll_scene_mode);

        LinearLayout llRow1Column1 = view.findViewById(R.id.llRow1Column1);
        ivRow1Column1 = view.findViewById(R.id.ivRow1Column1);
        tvRow1Column1 = view.findViewById(R.id.tvRow1Column1);

        LinearLayout llRow1Column2 = view.findViewById(R.id.llRow1Column2);
        ivRow1Column2 = view.findViewById(R.id.ivRow1Column2);
        tvRow1Column2 = view.findViewById(R.id.tvRow1Column2);

        LinearLayout llRow2Column1 = view.findViewById(R.id.llRow2Column1);
        ivRow2Column1 = view.findViewById(R.id.ivRow2Column1);
        tvRow2Column1 = view.findViewById(R.id.tvRow2Column1);

        LinearLayout llRow2Column2 = view.findViewById(R.id.llRow2Column2);
        ivRow2Column2 = view.findViewById(R.id.ivRow2Column2);
        tvRow2Column2 = view.findViewById(R.id.tvRow2Column2);

        LinearLayout llMiddle = view.findViewById(R.id.ll_middle);
        ivMiddle = view.findViewById(R.id.iv_middle);
        tvMiddle = view.findViewById(R.id.tv_middle);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height come from the same g_2.a(200.0F) call, so the window is square.
        lp.width = g_2.a(200.0F);
        lp.height = g_2.a(200.0F);
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        // Only the five wrapper layouts get listeners. onClick tells the cells apart by these
        // layouts' ids, so the icons and labels inside need no handlers of their own.
        llRow1Column1.setOnClickListener(this);
        llRow1Column2.setOnClickListener(this);
        llRow2Column1.setOnClickListener(this);
        llRow2Column2.setOnClickListener(this);
        llMiddle.setOnClickListener(this);
        // Highlights the stored mode once, before the dialog is first shown.
        select();
    }


    private void select() {
        // A missing key yields Constant.MODE_SELECT_DEF. Reading the value here also refreshes
        // modeSelect, which keeps the comparison in onClick current after each write.
        modeSelect = mmkv.decodeInt("MODE_SELECT", Constant.MODE_SELECT_DEF);
        // Every cell is reset to its normal icon and white text first. This leaves exactly one
        // cell highlighted even after switching from another mode.
        ivRow1Column1.setImageResource(R.drawable.icon_mode_jungle_normal);
        tvRow1Column1.setTextColor(context.getColor(R.color.white));
        ivRow1Column2.setImageResource(R.drawable.icon_mode_plain_normal);
        tvRow1Column2.setTextColor(context.getColor(R.color.white));
        ivRow2Column1.setImageResource(R.drawable.icon_mode_bird_normal);
        tvRow2Column1.setTextColor(context.getColor(R.color.white));
        ivRow2Column2.setImageResource(R.drawable.icon_mode_city_normal);
        tvRow2Column2.setTextColor(context.getColor(R.color.white));
        ivMiddle.setImageResource(R.drawable.icon_mode_rain_normal);
        tvMiddle.setTextColor(context.getColor(R.color.white));
        if (ModeSelect.MODE_JUNGLE.getValue() == modeSelect) {
            ivRow1Column1.setImageResource(R.drawable.icon_mode_jungle_select);
            tvRow1Column1.setTextColor(context.getColor(R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {
            ivRow1Column2.setImageResource(R.drawable.icon_mode_plain_select);
            tvRow1Column2.setTextColor(context.getColor(R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {
            ivRow2Column1.setImageResource(R.drawable.icon_mode_bird_select);
            tvRow2Column1.setTextColor(context.getColor(R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_CITY.getValue() == modeSelect) {
            ivRow2Column2.setImageResource(R.drawable.icon_mode_city_select);
            tvRow2Column2.setTextColor(context.getColor(R.color.color_scene_mode_text));
        } else {
            ivMiddle.setImageResource(R.drawable.icon_mode_rain_select);
            tvMiddle.setTextColor(context.getColor(R.color.color_scene_mode_text));
        }
    }


    @Override
    public void onClick(View view) {
        int currentSelect;
        if (view.getId() == R.id.llRow1Column1) {
            currentSelect = ModeSelect.MODE_JUNGLE.getValue();
        } else if (view.getId() == R.id.llRow1Column2) {
            currentSelect = ModeSelect.MODE_NORMAL.getValue();
        } else if (view.getId() == R.id.llRow2Column1) {
            currentSelect = ModeSelect.MODE_BIRD.getValue();
        } else if (view.getId() == R.id.llRow2Column2) {
            currentSelect = ModeSelect.MODE_CITY.getValue();
        } else {
            currentSelect = ModeSelect.MODE_RAIN_FOG.getValue();
        }
        // Tapping the cell that is already highlighted does nothing: there is no write, no redraw
        // and no listener call.
        if (currentSelect != modeSelect) {
            // The write must come before select, because select reads the mode back from MMKV. For
            // example, tapping the bird cell while jungle is stored writes MODE_BIRD. select then
            // moves the highlight to row 2 column 1 and updates modeSelect, and only after that
            // does the listener receive MODE_BIRD.
            mmkv.encode("MODE_SELECT", currentSelect);
            select();
            if (onFloatMenuClickListener != null) {
                onFloatMenuClickListener.onFloatMenuClickListener(currentSelect);
            }
        }

    }


    public void setOnFloatMenuClickListener(DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener) {
        this.onFloatMenuClickListener = onFloatMenuClickListener;
    }

    /**
     * Takes effect only while the dialog is showing; at other times the call is ignored. Use
     * showWithDegree to set the initial angle.
     */
    public void setRotation(int rotation) {
        if (this.isShowing()) {
            if (null != llFloatMenuParent) {
                llFloatMenuParent.setRotation(rotation);
            }
        }
    }
    /**
     * Applies the rotation before show, so the menu appears already turned instead of turning
     * after it is visible.
     */
    public void showWithDegree(int degree) {
        if (null != llFloatMenuParent){
            llFloatMenuParent.setRotation(degree);
        }
        show();
    }
}
