/*
 * Shows a small centred dialog with a two-by-two grid of scene modes (normal, city, jungle, bird)
 * and keeps the chosen mode in MMKV under the key "MODE_SELECT". Only the constructor that takes a
 * theme inflates the layout, sizes the window, shows the dialog and wires the cells; the other two
 * constructors leave every view field null. select reads the stored mode and paints its cell as
 * on. onClick writes a new choice back, calls select again and then tells the listener, so the
 * store, the highlight and modeSelect stay in step. The rotation methods turn the whole grid.
 */
package com.dalvitro.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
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

public class DialogSceneMode extends Dialog implements View.OnClickListener {
    /**
     * Default MMKV instance; the selected mode is read from it in every select call and written to
     * it on every click that changes the mode.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    public Context context;


    /**
     * Mode last read from MMKV by select; onClick compares against it, so a tap on the current
     * mode does nothing.
     */
    private int modeSelect;
    /**
     * 菜单按钮 LinearLayout.
     */
    private LinearLayout llFloatMenuParent;
    /**
     * Optional callback that receives the newly chosen mode value; it may stay null.
     */
    public DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener;
    private LinearLayout llRow1Column1;
    private LinearLayout llRow1Column2;
    private LinearLayout llRow2Column1;
    private LinearLayout llRow2Column2;
    public ImageView ivRow1Column1;
    public TextView tvRow1Column1;
    public ImageView ivRow1Column2;
    public TextView tvRow1Column2;
    public ImageView ivRow2Column1;
    public TextView tvRow2Column1;
    public ImageView ivRow2Column2;
    public TextView tvRow2Column2;

    /**
     * Builds no views, so the view fields stay null here; setRotation and showWithDegree check
     * llFloatMenuParent for null because of this.
     */
    public DialogSceneMode(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The only constructor that builds the content; initView runs here and also shows the dialog
     * at once.
     */
    public DialogSceneMode(Context context, int themeResId) {
        super(context, themeResId);
        this.context =context;
        initView();
    }

    public DialogSceneMode(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * 初始化场景模式选择view.
     */
    private void initView() {
        // Inflated without a parent; the window size is set explicitly below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_mode_select, null);
        llFloatMenuParent = view.findViewById(R.id.ll_scene_mode);
        llRow1Column1 = view.findViewById(R.id.llRow1Column1);
        ivRow1Column1 = view.findViewById(R.id.ivRow1Column1);
        tvRow1Column1 = view.findViewById(R.id.tvRow1Column1);
        llRow1Column2 = view.findViewById(R.id.llRow1Column2);
        ivRow1Column2 = view.findViewById(R.id.ivRow1Column2);
        tvRow1Column2 = view.findViewById(R.id.tvRow1Column2);
        llRow2Column1 = view.findViewById(R.id.llRow2Column1);
        ivRow2Column1 = view.findViewById(R.id.ivRow2Column1);
        tvRow2Column1 = view.findViewById(R.id.tvRow2Column1);
        llRow2Column2 = view.findViewById(R.id.llRow2Column2);
        ivRow2Column2 = view.findViewById(R.id.ivRow2Column2);
        tvRow2Column2 = view.findViewById(R.id.tvRow2Column2);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is a fixed square, with both sides given by g_2.a with the same argument.
        attributes.width = g_2.a(200.0F);
        attributes.height = g_2.a(200.0F);
        window.setAttributes(attributes);
        // Tapping outside the dialog or pressing back dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The dialog is shown here, before the cell listeners and the highlight below are set.
        show();


        llRow1Column1.setOnClickListener(this);
        llRow1Column2.setOnClickListener(this);
        llRow2Column1.setOnClickListener(this);
        llRow2Column2.setOnClickListener(this);

        // Highlights the mode stored in MMKV, so the dialog opens showing the current choice.
        select();
    }

    private void select() {
        // Falls back to Constant.MODE_SELECT_DEF when nothing has been stored yet.
        modeSelect = mmkv.decodeInt("MODE_SELECT", Constant.MODE_SELECT_DEF);
        // All four cells are first reset to their off icon and white text, so at most one cell is
        // highlighted when this method returns.
        ivRow1Column1.setImageResource(R.mipmap.mode_normal_off);
        tvRow1Column1.setTextColor(context.getColor(R.color.white));
        ivRow1Column2.setImageResource(R.mipmap.mode_city_off);
        tvRow1Column2.setTextColor(context.getColor(R.color.white));
        ivRow2Column1.setImageResource(R.mipmap.mode_jungle_off);
        tvRow2Column1.setTextColor(context.getColor(R.color.white));
        ivRow2Column2.setImageResource(R.mipmap.mode_bird_off);
        tvRow2Column2.setTextColor(context.getColor(R.color.white));

        // A stored value that matches none of the four modes leaves every cell off.
        if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {
            ivRow1Column1.setImageResource(R.mipmap.mode_normal_on);
            tvRow1Column1.setTextColor(context.getColor(R.color.main_blue));
        } else if (ModeSelect.MODE_CITY.getValue() == modeSelect) {
            ivRow1Column2.setImageResource(R.mipmap.mode_city_on);
            tvRow1Column2.setTextColor(context.getColor(R.color.main_blue));
        } else if (ModeSelect.MODE_JUNGLE.getValue() == modeSelect) {
            ivRow2Column1.setImageResource(R.mipmap.mode_jungle_on);
            tvRow2Column1.setTextColor(context.getColor(R.color.main_blue));
        } else if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {
            ivRow2Column2.setImageResource(R.mipmap.mode_bird_on);
            tvRow2Column2.setTextColor(context.getColor(R.color.main_blue));
        }
    }

    @Override
    public void onClick(View v) {
        int currentModeSelect = 0;

        // Cells map to modes by view id; any id other than the first three falls through to the
        // bird mode.
        if (v.getId() == R.id.llRow1Column1) {
            currentModeSelect = ModeSelect.MODE_NORMAL.getValue();
        } else if (v.getId() == R.id.llRow1Column2) {
            currentModeSelect = ModeSelect.MODE_CITY.getValue();
        } else if (v.getId() == R.id.llRow2Column1) {
            currentModeSelect = ModeSelect.MODE_JUNGLE.getValue();
        } else {
            currentModeSelect = ModeSelect.MODE_BIRD.getValue();
        }

        // Tapping the mode that is already selected skips the write, the repaint and the callback.
        if (currentModeSelect != modeSelect) {
            mmkv.encode("MODE_SELECT", currentModeSelect);
            // select re-reads MMKV, so it also sets modeSelect to the new value before the
            // listener runs.
            select();
            if (onFloatMenuClickListener != null) {
                onFloatMenuClickListener.onFloatMenuClickListener(currentModeSelect);
            }
        }
    }

    /**
     * 菜单点击监听.
     */
    public void setOnFloatMenuClickListener(DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener) {
        this.onFloatMenuClickListener = onFloatMenuClickListener;
    }

    /**
     * 设置旋转.
     *
     * @param degree 旋转角度.
     */
    public void setRotation(int degree) {
        // The rotation is applied only while the dialog is visible and its layout was built;
        // otherwise the call is ignored and the angle is not kept.
        if (isShowing() && null != llFloatMenuParent) {
            llFloatMenuParent.setRotation(degree);
        }
    }

    /**
     * Unlike setRotation, this rotates the grid before showing, so the dialog appears already
     * turned by degree.
     */
    public void showWithDegree(int degree) {
        if (null != llFloatMenuParent) {
            llFloatMenuParent.setRotation(degree);
        }
        show();
    }
}
