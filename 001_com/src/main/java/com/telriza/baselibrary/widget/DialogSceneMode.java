/*
 * Shows a centered dialog with a two-by-two grid of scene modes, and keeps the chosen mode in MMKV
 * under the key "MODE_SELECT_X2". initView inflates the grid, sizes and shows the window, and
 * wires the four cells to onClick. It then calls select, which repaints every cell from the stored
 * value. A tap on a different cell writes the new value, repaints through select and passes the
 * value to the registered listener. Only the constructor taking a theme id runs initView, so the
 * other two constructors leave every view field null. Rotation calls turn the grid's root layout
 * rather than the window.
 */
package com.telriza.baselibrary.widget;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.ModeSelect;

public class DialogSceneMode extends Dialog implements View.OnClickListener {

    Context context;
    private LinearLayout llFloatMenuParent;
    private LinearLayout llRow1Column1;

    private LinearLayout llRow1Column2;

    ImageView ivRow1Column1;
    ImageView ivRow1Column2;
    TextView tvRow1Column1;

    TextView tvRow1Column2;

    ImageView ivRow2Column1;
    ImageView ivRow2Column2;
    TextView tvRow2Column1;

    TextView tvRow2Column2;

    private LinearLayout llRow2Column1;
    private LinearLayout llRow2Column2;
    /**
     * MMKV.defaultMMKV() needs MMKV to be initialized before this dialog is constructed, because
     * this field initializer runs during construction.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Cached copy of the stored mode. select reloads it, and onClick compares against it to ignore
     * taps on the cell that is already on.
     */
    private int modeSelect;
    /**
     * Optional; onClick checks it for null before calling it.
     */
    DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener;

    public DialogSceneMode(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void initView() {
        // Inflated with a null root, so the layout's own root parameters are not applied and the
        // window size set below decides the dialog's size.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_mode_select, null);
        llFloatMenuParent = v.findViewById(R.id.ll_scene_mode);
        llRow1Column1 = v.findViewById(R.id.llRow1Column1);
        ivRow1Column1 = v.findViewById(R.id.ivRow1Column1);

        tvRow1Column1 = v.findViewById(R.id.tvRow1Column1);

        llRow1Column2 = v.findViewById(R.id.llRow1Column2);
        ivRow1Column2 = v.findViewById(R.id.ivRow1Column2);

        tvRow1Column2 = v.findViewById(R.id.tvRow1Column2);

        llRow2Column1 = v.findViewById(R.id.llRow2Column1);
        ivRow2Column1 = v.findViewById(R.id.ivRow2Column1);

        tvRow2Column1 = v.findViewById(R.id.tvRow2Column1);

        llRow2Column2 = v.findViewById(R.id.llRow2Column2);
        ivRow2Column2 = v.findViewById(R.id.ivRow2Column2);

        tvRow2Column2 = v.findViewById(R.id.tvRow2Column2);

        setContentView(v);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The window is a fixed 200 by 200 dp square, converted to pixels for the current screen.
        lp.width = ConvertUtils.dp2px(200);
        lp.height = ConvertUtils.dp2px(200);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The dialog is shown while still being constructed, before click listeners are attached
        // and before select paints the cells.
        show();

        llRow1Column1.setOnClickListener(this);
        llRow1Column2.setOnClickListener(this);
        llRow2Column1.setOnClickListener(this);
        llRow2Column2.setOnClickListener(this);
        select();

    }

    /**
     * Resets all four cells to the off icon with white text, then switches at most one cell to the
     * on icon with main_blue text. A stored value that matches no mode leaves every cell off.
     */
    private void select() {

        // Reads the stored mode, falling back to Constant.MODE_SELECT_X2_DEF when nothing has been
        // saved.
        modeSelect = mmkv.decodeInt("MODE_SELECT_X2", Constant.MODE_SELECT_X2_DEF);
        ivRow1Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_normal_off);
        tvRow1Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivRow1Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_city_off);
        tvRow1Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));

        ivRow2Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_jungle_off);
        tvRow2Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));

        ivRow2Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_bird_off);
        tvRow2Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));

        if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {
            ivRow1Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_normal_on);
            tvRow1Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.main_blue));
        } else if (ModeSelect.MODE_CITY.getValue() == modeSelect) {
            ivRow1Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_city_on);
            tvRow1Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.main_blue));
        } else if (ModeSelect.MODE_JUNGLE.getValue() == modeSelect) {
            ivRow2Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_jungle_on);
            tvRow2Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.main_blue));
        } else if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {
            ivRow2Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.mode_bird_on);
            tvRow2Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.main_blue));
        }
    }

    /**
     * Maps the tapped cell to its mode, and any view other than the first three cells counts as
     * MODE_BIRD. Tapping the current mode does nothing, and the dialog stays open either way.
     */
    @Override
    public void onClick(View v) {
        int modeSelectOld;
        if (v.getId() == R.id.llRow1Column1) {
            modeSelectOld = ModeSelect.MODE_NORMAL.getValue();

        } else if (v.getId() == R.id.llRow1Column2) {
            modeSelectOld = ModeSelect.MODE_CITY.getValue();
        } else if (v.getId() == R.id.llRow2Column1) {
            modeSelectOld = ModeSelect.MODE_JUNGLE.getValue();
        } else {
            modeSelectOld = ModeSelect.MODE_BIRD.getValue();
        }
        if (modeSelectOld != modeSelect) {
            // The value is written before select runs, because select reads it back from storage
            // to update modeSelect and the highlight. For example, with NORMAL stored, tapping the
            // city cell stores CITY, lights that cell and reports CITY to the listener.
            mmkv.encode("MODE_SELECT_X2", modeSelectOld);
            select();
            if (onFloatMenuClickListener != null) {
                onFloatMenuClickListener.onFloatMenuClickListener(modeSelectOld);
            }
        }
    }

    public void setOnFloatMenuClickListener(DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener) {
        this.onFloatMenuClickListener = onFloatMenuClickListener;
    }

    /**
     * Has an effect only while the dialog is showing and the grid has been inflated. The window
     * keeps its square shape, so only the content turns.
     */
    public void setRotation(int rotation) {
        if (isShowing()) {
            if (null != llFloatMenuParent) {
                llFloatMenuParent.setRotation(rotation);
            }
        }
    }

    /**
     * Turns the grid before showing it, when the grid exists, so the first frame already appears
     * at the given angle.
     */
    public void showWithDegree(int degree) {
        if (null != llFloatMenuParent) {
            llFloatMenuParent.setRotation(degree);
        }
        show();
    }

    public DialogSceneMode(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * The only constructor that builds the views, so it also shows the dialog as soon as it is
     * created.
     */
    public DialogSceneMode(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }
}
