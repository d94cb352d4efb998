/*
 * Shows a bottom popup for image orientation settings: a visible-light switch, an infrared
 * left-right flip switch and a two-column group of infrared rotation buttons. Each control starts
 * from its value in the default MMKV store. The visible-light switch only saves, while the flip
 * switch and the rotation group also post the new value on LiveEventBus channels named like their
 * keys. After each rotation change a main-looper Handler keeps the buttons disabled for 250 ms,
 * and during a recording only the DEGREE_0/DEGREE_180 and DEGREE_90/DEGREE_270 swaps are accepted.
 */
package com.telriza.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ConvertUtils;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.databinding.LayoutImageRotateBinding;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.util.AppUtil;

public class PopupImageRotate implements RadioGroup.OnCheckedChangeListener {

    private PopupWindow popupWindow;
    private Context mContext;
    private LayoutImageRotateBinding binding;
    /**
     * Last accepted rotation; onCheckedChanged compares each new pick against it and checks it
     * again when a pick is refused.
     */
    private String degree;
    private MMKV mmkv = MMKV.defaultMMKV();

    public PopupImageRotate(Context context, int maxHeight) {
        mContext = context;
        binding = LayoutImageRotateBinding.inflate(LayoutInflater.from(mContext));

        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //计算contentView的高宽
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        binding.rootView.setMinHeight(maxHeight - ConvertUtils.dp2px(30));

        binding.stVisible.setSwitchIsChecked(mmkv.decodeBool("ROTATE_FLIP_VL_BEFORE_AFTER", false));
        binding.stVisible.switchCheckedChangeListener = new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("ROTATE_FLIP_VL_BEFORE_AFTER", isChecked);
            }
        };
        binding.stIR.setSwitchIsChecked(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", Constant.getDefaultRotateFlipIrLeftRight()));
        // flipIrLeftRightListener is declared further down, but as a field initializer it is set
        // before the constructor body runs, so the switch gets a non-null listener here.
        binding.stIR.switchCheckedChangeListener = flipIrLeftRightListener;

        binding.rgIRRotate.setSingleColumn(false);
        binding.rgIRRotate.setColumnNumber(2);
        binding.rgIRRotate.setColumnHeight(mContext.getResources().getDimensionPixelSize(com.gartelor.reslibrary.R.dimen.radio_button_of_height));
        // The degree is loaded and its button checked before the group listener is attached, so
        // this first check skips the recording test and neither saves nor posts.
        degree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree());
        dealIRDegreeSwitch(degree);
        binding.rgIRRotate.setOnCheckedChangeListener(this);
    }

    /**
     * A string matching none of the four degrees checks nothing.
     */
    private void dealIRDegreeSwitch(String strDegree) {
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(strDegree)) {
            binding.rgIRRotate.check(R.id.rbRadio0);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(strDegree)) {
            binding.rgIRRotate.check(R.id.rbRadio90);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(strDegree)) {
            binding.rgIRRotate.check(R.id.rbRadio180);
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(strDegree)) {
            binding.rgIRRotate.check(R.id.rbRadio270);
        }
    }


    SuperTextView.OnSwitchCheckedChangeListener flipIrLeftRightListener = new SuperTextView.OnSwitchCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mmkv.encode("ROTATE_FLIP_IR_LEFT_RIGHT", isChecked);
            LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(isChecked);
        }
    };

    /**
     * Message code used only between delayResetRadioButtonEnable and delayHandler; the handler
     * runs on the main looper, so the buttons are re-enabled on the UI thread.
     */
    private final int SET_RADIO_BUTTON_ENABLE = 1010;
    private Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SET_RADIO_BUTTON_ENABLE:
                    setRadioButtonEnable(true);
                    break;
            }
        }
    };

    /**
     * Every rotation change disables all buttons in the group and queues their re-enable 250 ms
     * later, so taps in that window land on disabled buttons.
     */
    private void delayResetRadioButtonEnable() {
        setRadioButtonEnable(false);
        delayHandler.sendEmptyMessageDelayed(SET_RADIO_BUTTON_ENABLE, 250);
    }

    private void setRadioButtonEnable(boolean enable) {
        for (int i = 0; i < binding.rgIRRotate.getChildCount(); i++) {
            binding.rgIRRotate.getChildAt(i).setEnabled(enable);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * An id matching no rotation button falls back to DEGREE_90. Recording example: degree is
     * DEGREE_0 and the user picks DEGREE_90, so the first clause holds; rbRadio0 is checked again,
     * a toast is shown, and nothing is saved or posted. Picking DEGREE_180 instead passes and is
     * saved and posted. The buttons are disabled in both cases, and the revert check runs through
     * this listener again.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        delayResetRadioButtonEnable();
        String curDegree = RotateFlipIRDegree.DEGREE_90.toString();
        int radioButtonId = radioGroup.getCheckedRadioButtonId();
        if (radioButtonId == R.id.rbRadio0) {
            curDegree = RotateFlipIRDegree.DEGREE_0.toString();
        } else if (radioButtonId == R.id.rbRadio90) {
            curDegree = RotateFlipIRDegree.DEGREE_90.toString();
        } else if (radioButtonId == R.id.rbRadio180) {
            curDegree = RotateFlipIRDegree.DEGREE_180.toString();
        } else if (radioButtonId == R.id.rbRadio270) {
            curDegree = RotateFlipIRDegree.DEGREE_270.toString();
        }
        if (TakeVideoHelper.getInstance().isRecording() && ((RotateFlipIRDegree.DEGREE_0.toString().equals(degree) && !curDegree.equals(RotateFlipIRDegree.DEGREE_180.toString())) ||
                (RotateFlipIRDegree.DEGREE_180.toString().equals(degree) && !curDegree.equals(RotateFlipIRDegree.DEGREE_0.toString())) ||
                (RotateFlipIRDegree.DEGREE_90.toString().equals(degree) && !curDegree.equals(RotateFlipIRDegree.DEGREE_270.toString())) ||
                (RotateFlipIRDegree.DEGREE_270.toString().equals(degree) && !curDegree.equals(RotateFlipIRDegree.DEGREE_90.toString())))) {
            dealIRDegreeSwitch(degree);
            AppUtil.showCenterToast(mContext.getResources().getString(com.gartelor.reslibrary.R.string.recoding_cannot_change));
            return;
        }
        degree = curDegree;
        mmkv.encode("ROTATE_FLIP_IR_DEGREE", degree);
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE").post(degree);
    }

    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Re-reads the flip switch and the rotation from MMKV with each listener removed during the
     * update, so syncing neither writes back, posts events nor runs the recording test. The
     * visible-light switch is not reloaded here.
     */
    public void updateSelectStatus() {
        if (binding.stIR != null) {
            binding.stIR.switchCheckedChangeListener = null;
            binding.stIR.setSwitchIsChecked(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", Constant.getDefaultRotateFlipIrLeftRight()));
            binding.stIR.switchCheckedChangeListener = flipIrLeftRightListener;
        }

        if (binding.rgIRRotate != null) {
            binding.rgIRRotate.setOnCheckedChangeListener(null);
            dealIRDegreeSwitch(mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", AppUtil.getDefRotateFlipIRDegree()));
            binding.rgIRRotate.setOnCheckedChangeListener(this);
        }
    }

}
