/*
 * Five-option scene picker laid out as a two-by-two grid plus a middle cell. Row 1 holds jungle
 * and plain, row 2 holds bird and city, and the middle cell holds rain/fog. initView inflates the
 * layout, sizes the window and wires one click listener to all five cells. A click maps the cell
 * id to a ModeSelect value, skips the mode that is already current, notifies
 * onFloatMenuClickListener and calls select. select rereads the current scene from XdvParamHelper,
 * resets every cell to its normal icon and white text, then highlights one cell, using ninja icon
 * variants when PseudoColorEyeNinjaHelper reports ninja.
 */
package com.elbenex.xdvviewer.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elbenex.xdvviewer.R;
import com.elbenex.xdvviewer.logic.model.ModeSelect;
import com.elbenex.xdvviewer.logic.util.NoDoubleClickListener;
import com.elbenex.xdvviewer.logic.util.PseudoColorEyeNinjaHelper;
import com.elbenex.xdvviewer.logic.util.XdvParamHelper;

public class DialogCircleSceneMode extends BaseSceneDialog {

    /**
     * Fields are named by grid position, not by mode. The mode each cell stands for is fixed
     * twice, in the click mapping and in select(), and the two must agree or a tap would highlight
     * a different cell than it reports.
     */
    ImageView ivRow1Column1;
    ImageView ivRow1Column2;
    ImageView ivRow2Column1;
    ImageView ivRow2Column2;
    ImageView ivMiddle;
    TextView tvRow1Column1;
    TextView tvRow1Column2;
    TextView tvRow2Column1;
    TextView tvRow2Column2;
    TextView tvMiddle;

    /**
     * One listener serves all five cells and tells them apart by view id.
     */
    private final NoDoubleClickListener limitClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int idClick;
            // Top-left cell is jungle, top-right is plain.
            if (v.getId() == R.id.llRow1Column1) {
                idClick = ModeSelect.MODE_JUNGLE.getValue();
            } else if (v.getId() == R.id.llRow1Column2) {
                idClick = ModeSelect.MODE_NORMAL.getValue();
            } else if (v.getId() == R.id.llRow2Column1) {
                // Bottom-left cell is bird, bottom-right is city.
                idClick = ModeSelect.MODE_BIRD.getValue();
            } else if (v.getId() == R.id.llRow2Column2) {
                idClick = ModeSelect.MODE_CITY.getValue();
            } else {
                idClick = ModeSelect.MODE_RAIN_FOG.getValue();
            }

            // Tapping the cell that matches the last select() result does nothing, so the listener
            // is not called for an unchanged mode.
            if (idClick == modeSelect) return;
            // With no listener set, the click is dropped and the highlight is not refreshed.
            if (onFloatMenuClickListener != null) {
                onFloatMenuClickListener.onFloatMenuClickListener(idClick);
                // Rereads the scene rather than using idClick, so the highlight moves only if the
                // listener has already changed the stored scene.
                select();
            }
        }
    };

    public DialogCircleSceneMode(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView() {
        // Inflated with a null parent because setContentView attaches it to the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_mode_select, null);
        // Root that setRotation and showWithDegree in the base class turn; the layout must carry
        // the ll_scene_mode id, or rotation does nothing.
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

        // The middle cell uses ll_middle, iv_middle and tv_middle ids, which the click handler
        // reaches only through its else branch.
        LinearLayout llMiddle = view.findViewById(R.id.ll_middle);
        ivMiddle = view.findViewById(R.id.iv_middle);
        tvMiddle = view.findViewById(R.id.tv_middle);

        setContentView(view);
        // Applies the 200 dp square window and outside-tap dismissal from the base class.
        setupDialogWindow();
        llRow1Column1.setOnClickListener(limitClick);
        llRow1Column2.setOnClickListener(limitClick);
        llRow2Column1.setOnClickListener(limitClick);
        llRow2Column2.setOnClickListener(limitClick);
        llMiddle.setOnClickListener(limitClick);
        // Initial pass so the dialog opens with the current scene highlighted.
        select();
    }

    @Override
    public void select() {
        // Stored so the click handler can ignore taps on the active mode.
        modeSelect = XdvParamHelper.INSTANCE.getCurrentScene();
        // The ninja flag only picks between icon sets; text colours do not depend on it.
        boolean isNinja = PseudoColorEyeNinjaHelper.isNinja();
        // Every cell is reset to its normal icon and white text first, so a highlight from an
        // earlier scene never lingers.
        ivRow1Column1.setImageResource(isNinja ? R.drawable.icon_mode_jungle_ninja_normal : R.drawable.icon_mode_jungle_normal);
        tvRow1Column1.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivRow1Column2.setImageResource(isNinja ? R.drawable.icon_mode_plain_ninja_normal : R.drawable.icon_mode_plain_normal);
        tvRow1Column2.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivRow2Column1.setImageResource(isNinja ? R.drawable.icon_mode_bird_ninja_normal : R.drawable.icon_mode_bird_normal);
        tvRow2Column1.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivRow2Column2.setImageResource(isNinja ? R.drawable.icon_mode_city_ninja_normal : R.drawable.icon_mode_city_normal);
        tvRow2Column2.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivMiddle.setImageResource(isNinja ? R.drawable.icon_mode_rain_ninja_normal : R.drawable.icon_mode_rain_normal);
        tvMiddle.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Checks run jungle, plain, bird, city in grid order, matching the cell-to-mode mapping in
        // the click handler.
        if (ModeSelect.MODE_JUNGLE.getValue() == modeSelect) {
            ivRow1Column1.setImageResource(isNinja ? R.drawable.icon_mode_jungle_ninja_on : R.drawable.icon_mode_jungle_on);
            tvRow1Column1.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {
            ivRow1Column2.setImageResource(isNinja ? R.drawable.icon_mode_plain_ninja_on : R.drawable.icon_mode_plain_on);
            tvRow1Column2.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {
            ivRow2Column1.setImageResource(isNinja ? R.drawable.icon_mode_bird_ninja_on : R.drawable.icon_mode_bird_on);
            tvRow2Column1.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_CITY.getValue() == modeSelect) {
            ivRow2Column2.setImageResource(isNinja ? R.drawable.icon_mode_city_ninja_on : R.drawable.icon_mode_city_on);
            tvRow2Column2.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        } else {
            ivMiddle.setImageResource(isNinja ? R.drawable.icon_mode_rain_ninja_on : R.drawable.icon_mode_rain_on);
            tvMiddle.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        }
    }

    public DialogCircleSceneMode(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Builds the view right after the base constructor has stored the theme and context.
        initView();
    }

    public DialogCircleSceneMode(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
}
