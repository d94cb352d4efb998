/*
 * Three-option scene picker (bird, jungle, plain) shown as a small rotatable dialog. initView
 * inflates the layout, sizes the window and binds one click listener to all three rows. A click
 * maps its row to a ModeSelect value and is ignored if that mode is already current; otherwise it
 * is reported to onFloatMenuClickListener and the view is redrawn. select rereads the current
 * scene from XdvParamHelper and resets every row to its normal icon and white text. It then
 * highlights the matching row, using ninja icon variants when PseudoColorEyeNinjaHelper reports
 * ninja.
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

public class DialogCircle3SceneMode extends BaseSceneDialog {

    /**
     * Icon and label per row, kept so select() can swap icons and text colours.
     */
    ImageView ivBird;
    ImageView ivJungle;
    ImageView ivPlain;
    TextView tvBird;
    TextView tvJungle;
    TextView tvPlain;

    /**
     * One listener serves all three rows and tells them apart by view id.
     */
    private final NoDoubleClickListener limitClick = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int idClick;
            if (v.getId() == R.id.llBird) {
                idClick = ModeSelect.MODE_BIRD.getValue();
            } else if (v.getId() == R.id.llJungle) {
                idClick = ModeSelect.MODE_JUNGLE.getValue();
            } else {
                idClick = ModeSelect.MODE_NORMAL.getValue();
            }

            // modeSelect holds the value read by the last select(), so tapping the highlighted row
            // does nothing.
            if (idClick == modeSelect) return;
            // With no listener set, the click is dropped and the highlight is not refreshed.
            if (onFloatMenuClickListener != null) {
                onFloatMenuClickListener.onFloatMenuClickListener(idClick);
                // Rereads the scene from XdvParamHelper, so the highlight moves only if the
                // listener has already changed the current scene.
                select();
            }
        }
    };

    public DialogCircle3SceneMode(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView() {
        // Inflated with a null parent because setContentView attaches it to the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_3_mode_select, null);
        llFloatMenuParent = view.findViewById(R.id.ll_scene_mode);
        LinearLayout llBird = view.findViewById(R.id.llBird);
        ivBird = view.findViewById(R.id.ivBird);
        tvBird = view.findViewById(R.id.tvBird);
        LinearLayout llJungle = view.findViewById(R.id.llJungle);
        ivJungle = view.findViewById(R.id.ivJungle);
        tvJungle = view.findViewById(R.id.tvJungle);
        LinearLayout llPlain = view.findViewById(R.id.llPlain);
        ivPlain = view.findViewById(R.id.ivPlain);
        tvPlain = view.findViewById(R.id.tvPlain);
        setContentView(view);
        // Applies the 200 dp square window and outside-tap dismissal from the base class.
        setupDialogWindow();
        llBird.setOnClickListener(limitClick);
        llJungle.setOnClickListener(limitClick);
        llPlain.setOnClickListener(limitClick);
        // Initial pass so the dialog opens showing the current scene.
        select();
    }

    @Override
    public void select() {
        modeSelect = XdvParamHelper.INSTANCE.getCurrentScene();
        // The ninja flag only swaps icon sets; text colours are the same in both cases.
        boolean isNinja = PseudoColorEyeNinjaHelper.isNinja();
        ivBird.setImageResource(isNinja ? R.drawable.icon_mode_bird_ninja_normal : R.drawable.icon_mode_bird_normal);
        tvBird.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivJungle.setImageResource(isNinja ? R.drawable.icon_mode_jungle_ninja_normal : R.drawable.icon_mode_jungle_normal);
        tvJungle.setTextColor(ContextCompat.getColor(context, R.color.white));
        ivPlain.setImageResource(isNinja ? R.drawable.icon_mode_plain_ninja_normal : R.drawable.icon_mode_plain_normal);
        tvPlain.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Resets come first so that only the current mode is highlighted. A scene that is none of
        // the three, such as MODE_CITY, leaves every row in its normal state.
        if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {
            ivBird.setImageResource(isNinja ? R.drawable.icon_mode_bird_ninja_on : R.drawable.icon_mode_bird_on);
            tvBird.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_JUNGLE.getValue() == modeSelect) {
            ivJungle.setImageResource(isNinja ? R.drawable.icon_mode_jungle_ninja_on : R.drawable.icon_mode_jungle_on);
            tvJungle.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {
            ivPlain.setImageResource(isNinja ? R.drawable.icon_mode_plain_ninja_on : R.drawable.icon_mode_plain_on);
            tvPlain.setTextColor(ContextCompat.getColor(context, R.color.color_scene_mode_text));
        }
    }

    public DialogCircle3SceneMode(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public DialogCircle3SceneMode(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
}
