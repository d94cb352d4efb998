/*
 * Shows a centred 200 dp square dialog with five scene-mode tiles and keeps the chosen mode in the
 * default MMKV store under "MODE_SELECT_X3". select() reads that stored value and repaints every
 * tile, marking only the match. The click listener maps the tapped tile to a ModeSelect value,
 * writes it, repaints through select() and then tells the registered OnFloatMenuClickListener.
 * modeSelect is the state the two share: select() refreshes it and the click handler compares
 * against it. The tile group can be rotated before showing or while shown.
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
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;

public class DialogCircleSceneMode extends Dialog {

    /**
     * Kept for inflating the layout and resolving colours in select().
     */
    Context context;
    /**
     * Root of the tile group and the view turned by setRotation() and showWithDegree(); it stays
     * null until initView() runs.
     */
    private LinearLayout llFloatMenuParent;

    /**
     * Read in select() and written in the click handler under the same key, so the two keys must
     * change together.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Last value select() read from storage; the click handler ignores any tap whose mode equals
     * it.
     */
    private int modeSelect;

    public DialogCircleSceneMode(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public DialogCircleSceneMode(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Builds the views here so the fields and listeners exist before show(), and paints the
        // tiles from storage straight away.
        initView();
    }

    public DialogCircleSceneMode(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

   /**
    * Icon and label pairs for each tile, kept as fields because select() repaints them on every
    * change.
    */
   ImageView ivRow1Column1;
   TextView tvRow1Column1;
   ImageView ivRow1Column2;
    TextView tvRow1Column2;
    ImageView ivRow2Column1;
    TextView tvRow2Column1;
    ImageView ivRow2Column2;
    TextView tvRow2Column2;
   ImageView ivMiddle;
    TextView tvMiddle;

    private void initView() {
        // Inflated with no parent, so the root's own layout size is ignored and the window size
        // set below decides the dialog size.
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

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        // Both sides are fixed at 200 dp, converted to pixels for the current screen density.
        wl.width = ConvertUtils.dp2px(200f);
        wl.height = ConvertUtils.dp2px(200f);
        dialogWindow.setAttributes(wl);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        llRow1Column1.setOnClickListener(limitClick);
        llRow1Column2.setOnClickListener(limitClick);
        llRow2Column1.setOnClickListener(limitClick);
        llRow2Column2.setOnClickListener(limitClick);
        llMiddle.setOnClickListener(limitClick);
        select();
    }

    /**
     * Repaints in two passes: first every tile gets its normal drawable and white text, then only
     * the tile matching the stored mode gets its on drawable and the scene-mode text colour. The
     * reset pass is what clears the old highlight after a change. A stored value matching none of
     * jungle, normal, bird or city falls to the else branch and lights the middle tile.
     */
    private void select() {
        modeSelect = mmkv.decodeInt("MODE_SELECT_X3", Constant.MODE_SELECT_X3_DEF);

        // The ninja flag picks the alternate drawable set for both the normal and the on icons.
        boolean isNinja = PseudoColorEyeNinjaHelper.isNinja();

        ivRow1Column1.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_jungle_ninja_normal : com.gartelor.reslibrary.R.drawable.icon_mode_jungle_normal);
        tvRow1Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivRow1Column2.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_plain_ninja_normal : com.gartelor.reslibrary.R.drawable.icon_mode_plain_normal);
        tvRow1Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivRow2Column1.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_bird_ninja_normal : com.gartelor.reslibrary.R.drawable.icon_mode_bird_normal);
        tvRow2Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivRow2Column2.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_city_ninja_normal : com.gartelor.reslibrary.R.drawable.icon_mode_city_normal);
        tvRow2Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivMiddle.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_rain_ninja_normal : com.gartelor.reslibrary.R.drawable.icon_mode_rain_normal);
        tvMiddle.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));

        if (ModeSelect.MODE_JUNGLE.getValue() == modeSelect) {
            ivRow1Column1.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_jungle_ninja_on : com.gartelor.reslibrary.R.drawable.icon_mode_jungle_on);
            tvRow1Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {
            ivRow1Column2.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_plain_ninja_on : com.gartelor.reslibrary.R.drawable.icon_mode_plain_on);
            tvRow1Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {
            ivRow2Column1.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_bird_ninja_on : com.gartelor.reslibrary.R.drawable.icon_mode_bird_on);
            tvRow2Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_CITY.getValue() == modeSelect) {
            ivRow2Column2.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_city_ninja_on : com.gartelor.reslibrary.R.drawable.icon_mode_city_on);
            tvRow2Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else {
            ivMiddle.setImageResource(isNinja ? com.gartelor.reslibrary.R.drawable.icon_mode_rain_ninja_on : com.gartelor.reslibrary.R.drawable.icon_mode_rain_on);
            tvMiddle.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        }
    }

    /**
     * Optional; while null, a mode change is still saved and repainted but reported to no one.
     */
    DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener;

    public void setOnFloatMenuClickListener(DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener) {
        this.onFloatMenuClickListener = onFloatMenuClickListener;
    }

    /**
     * The middle tile, and any other view wired to this listener, falls to the else branch as
     * MODE_RAIN_FOG.
     */
    private final NoDoubleClickListener limitClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int clickValue;
            if (v.getId() == R.id.llRow1Column1) {
                clickValue = ModeSelect.MODE_JUNGLE.getValue();
            } else if (v.getId() == R.id.llRow1Column2) {
                clickValue = ModeSelect.MODE_NORMAL.getValue();
            } else if (v.getId() == R.id.llRow2Column1) {
                clickValue = ModeSelect.MODE_BIRD.getValue();
            } else if (v.getId() == R.id.llRow2Column2) {
                clickValue = ModeSelect.MODE_CITY.getValue();
            } else {
                clickValue = ModeSelect.MODE_RAIN_FOG.getValue();
            }

            // Tapping the tile already selected does nothing. Otherwise the value is written first
            // so that select(), which re-reads storage, highlights the new tile and updates
            // modeSelect before the listener hears of it. The dialog stays open.
            if (clickValue != modeSelect) {
                mmkv.encode("MODE_SELECT_X3", clickValue);
                select();
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(clickValue);
                }
            }

        }
    };

    /**
     * Turns only the tile group, not the window, and only while showing; calls made while hidden
     * are dropped, so use showWithDegree() to set the angle beforehand.
     */
    public void setRotation(int degree) {
        if (isShowing()) {
            if (llFloatMenuParent != null) {
                llFloatMenuParent.setRotation(degree);
            }
        }
    }

    /**
     * Applies the angle before show() so the tiles first appear already rotated.
     */
    public void showWithDegree(int degree) {
        if (llFloatMenuParent != null) {
            llFloatMenuParent.setRotation(degree);
        }
        show();
    }
}
