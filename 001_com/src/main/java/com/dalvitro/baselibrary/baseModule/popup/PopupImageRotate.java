/*
 * Lets the user set how the IR image is rotated and mirrored, plus a before/after visibility flag,
 * and persists each choice in the default MMKV store. The constructor reads all three values from
 * storage and hands them to the controls before attaching the rotation listener. Mirror and
 * rotation changes are stored and then posted on LiveEventBus under the same key they are stored
 * under; the visibility flag is only stored. Each rotation change briefly disables the radio
 * buttons. While TakeVideoHelper reports recording, only a switch to the opposite angle is
 * accepted.
 */
package com.dalvitro.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.g_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.databinding.LayoutImageRotateBinding;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.RotateFlipIRDegree;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.TakeVideoHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public class PopupImageRotate implements RadioGroup.OnCheckedChangeListener {
    private PopupWindow popupWindow;
    private LayoutImageRotateBinding binding;

    private MMKV mmkv = MMKV.defaultMMKV();
    private Context mContext;

    /**
     * Last accepted rotation, held as the string form of a RotateFlipIRDegree constant; the
     * recording check compares each new pick against it.
     */
    private String degree = Constant.ROTATE_FLIP_IR_DEGREE_DEF;
    private final int SET_RADIO_BUTTON_ENABLE = 1010;


    /**
     * Bound to the main looper, so the delayed re-enable touches the views on the UI thread.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_RADIO_BUTTON_ENABLE:
                    setRadioButtonEnable(true);
                    break;
            }
        }
    };


    public PopupImageRotate(Context context, int maxHeight) {
        mContext = context;
        binding = LayoutImageRotateBinding.inflate(LayoutInflater.from(mContext));
        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        binding.rootView.setMinHeight(maxHeight - g_2.a(30));

        binding.stVisible.x(mmkv.decodeBool("ROTATE_FLIP_VL_BEFORE_AFTER", false));
        binding.stVisible.l1 = new SuperTextView.c_2() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("ROTATE_FLIP_VL_BEFORE_AFTER", isChecked);
            }
        };

        binding.stIR.x(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", Constant.getDefaultRotateFlipIrLeftRight()));
        binding.stIR.l1 = flipIrLeftRightListener;

        binding.rgIRRotate.setSingleColumn(false);
        binding.rgIRRotate.setColumnNumber(2);
        binding.rgIRRotate.setColumnHeight(mContext.getResources().getDimensionPixelSize(R.dimen.radio_button_of_height));
        // Falls back to ROTATE_FLIP_IR_DEGREE_DEF when nothing is stored; a string matching none
        // of the four constants leaves every button unchecked.
        degree = mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF);
        dealIRDegreeSwitch(degree);
        // Attached only after the stored angle has been checked, so the initial selection is not
        // saved again, broadcast or run through the recording rule.
        binding.rgIRRotate.setOnCheckedChangeListener(this);
    }

    /**
     * Kept as a field so updateSelectStatus can detach and reattach the same instance; it stores
     * the mirror flag and posts the new boolean.
     */
    private SuperTextView.c_2 flipIrLeftRightListener = new SuperTextView.c_2() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mmkv.encode("ROTATE_FLIP_IR_LEFT_RIGHT", isChecked);
            LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(isChecked);
        }
    };

    private void dealIRDegreeSwitch(String degree) {
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio0);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio90);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio180);
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(degree)) {
            binding.rgIRRotate.check(R.id.rbRadio270);
        }
    }

    /**
     * Disables every rotation button and queues a re-enable after 250 ms; each call queues its own
     * message.
     */
    private void delayResetRadioButtonEnable(){
        setRadioButtonEnable(false);
        delayHandler.sendEmptyMessageDelayed(SET_RADIO_BUTTON_ENABLE, 250);
    }

    private void setRadioButtonEnable(boolean enable){
        for(int i = 0; i < binding.rgIRRotate.getChildCount(); i++){
            binding.rgIRRotate.getChildAt(i).setEnabled(enable);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        delayResetRadioButtonEnable();
        int id = group.getCheckedRadioButtonId();
        // Used when the checked id matches no button, e.g. -1 from getCheckedRadioButtonId, so
        // such a change is saved as DEGREE_90.
        String currSelectDegree = RotateFlipIRDegree.DEGREE_90.toString();
        if (id == R.id.rbRadio0) {
            currSelectDegree = RotateFlipIRDegree.DEGREE_0.toString();
        } else if (id == R.id.rbRadio90) {
            currSelectDegree = RotateFlipIRDegree.DEGREE_90.toString();
        } else if (id == R.id.rbRadio180) {
            currSelectDegree = RotateFlipIRDegree.DEGREE_180.toString();
        } else if (id == R.id.rbRadio270) {
            currSelectDegree = RotateFlipIRDegree.DEGREE_270.toString();
        }
        // While recording, only a switch to the opposite orientation is allowed
        if(TakeVideoHelper.getInstance().isRecording()){
            if(
                    (RotateFlipIRDegree.DEGREE_0.toString().equals(degree) && !currSelectDegree.equals(RotateFlipIRDegree.DEGREE_180.toString()))
                            ||
                            (RotateFlipIRDegree.DEGREE_180.toString().equals(degree) && !currSelectDegree.equals(RotateFlipIRDegree.DEGREE_0.toString()))
                            ||
                            (RotateFlipIRDegree.DEGREE_90.toString().equals(degree) && !currSelectDegree.equals(RotateFlipIRDegree.DEGREE_270.toString()))
                            ||
                            (RotateFlipIRDegree.DEGREE_270.toString().equals(degree) && !currSelectDegree.equals(RotateFlipIRDegree.DEGREE_90.toString()))
            ){
                // Rejected pick. Example: degree is DEGREE_0 and the user taps DEGREE_90, so the
                // DEGREE_0 button is checked again, the toast is shown, and nothing is saved or
                // posted; tapping DEGREE_180 would pass.
                dealIRDegreeSwitch(degree);
                AppUtil.showCenterToast(mContext.getResources().getString(R.string.recoding_cannot_change));
                return;
            }
        }
        degree = currSelectDegree;

        mmkv.encode("ROTATE_FLIP_IR_DEGREE", degree);
        // The event carries only true, so receivers must read ROTATE_FLIP_IR_DEGREE from MMKV to
        // learn the angle.
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE").post(true);
    }

    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void updateSelectStatus() {
        if (binding.stIR != null) {
            binding.stIR.l1 = null;
            binding.stIR.x(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", Constant.getDefaultRotateFlipIrLeftRight()));
            binding.stIR.l1 = flipIrLeftRightListener;
        }
        if (binding.rgIRRotate != null) {
            // Detached so checking the stored angle is not handled as a user pick, which would
            // save, post, start the 250 ms disable and possibly show the recording toast.
            binding.rgIRRotate.setOnCheckedChangeListener(null);
            dealIRDegreeSwitch(mmkv.decodeString("ROTATE_FLIP_IR_DEGREE", Constant.ROTATE_FLIP_IR_DEGREE_DEF));
            binding.rgIRRotate.setOnCheckedChangeListener(this);
        }
    }
}
