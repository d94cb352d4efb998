/*
 * Lets the user choose whether captured photos and recorded videos include a temperature image and
 * background info, and keeps each of the four choices as a boolean in MMKV. getContentView
 * inflates the layout and builds the binding, and throws when a required view is absent. initView
 * needs that binding: it loads the four stored flags into the check boxes, then attaches one
 * shared listener that writes every later toggle back to its key. Tapping the header bar closes
 * the screen.
 */
package com.dalvitro.settingmodule.captureset;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.tencent.mmkv.MMKV;

import resutil.ContextColorUtil;

@Route(path = "/setting/CaptureSetActivity")
public class CaptureSetActivity extends BaseActivity {
    /**
     * Default MMKV instance. initView reads and the listener writes the same four key strings, so
     * renaming a key means changing it in both places.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Assigned only in getContentView, then dereferenced by initView and onResume, so both rely on
     * getContentView having returned normally.
     */
    public capturebinding.CaptureSetBinding binding;


    public CompoundButton.OnCheckedChangeListener checkedListener;

    @Override
    public View getContentView() {
        // Inflated without a parent. The root is later cast to ConstraintLayout, so the layout's
        // top element must be one or a ClassCastException follows.
        View rootView = getLayoutInflater().inflate(R$layout.activity_capture_set, null, false);
        //依次查找必需的控件，缺少时抛出异常
        int id = R$id.cbPhotoBgInfo;
        // id is reassigned before each lookup, so when a result is null and control drops out of
        // the nesting, id still names that view; a null for cbVideoBgInfo, for example, leaves id
        // equal to R$id.cbVideoBgInfo.
        CheckBox cbPhotoBgInfo = (CheckBox) i_2.j(rootView, id);
        if (cbPhotoBgInfo != null) {
            id = R$id.cbPhotoTemperature;
            CheckBox cbPhotoTemperature = (CheckBox) i_2.j(rootView, id);
            if (cbPhotoTemperature != null) {
                id = R$id.cbVideoBgInfo;
                CheckBox cbVideoBgInfo = (CheckBox) i_2.j(rootView, id);
                if (cbVideoBgInfo != null) {
                    id = R$id.cbVideoTemperature;
                    CheckBox cbVideoTemperature = (CheckBox) i_2.j(rootView, id);
                    if (cbVideoTemperature != null) {
                        id = R$id.stHeadbar;
                        RelativeLayout stHeadbar = (RelativeLayout) i_2.j(rootView, id);
                        if (stHeadbar != null) {
                            id = R$id.stPhotoExtraInfo;
                            SuperTextView stPhotoExtraInfo = (SuperTextView) i_2.j(rootView, id);
                            if (stPhotoExtraInfo != null) {
                                id = R$id.stVideoExtraInfo;
                                SuperTextView stVideoExtraInfo = (SuperTextView) i_2.j(rootView, id);
                                if (stVideoExtraInfo != null) {
                                    binding = new capturebinding.CaptureSetBinding((ConstraintLayout) rootView,
                                            cbPhotoBgInfo, cbPhotoTemperature, cbVideoBgInfo, cbVideoTemperature,
                                            stHeadbar, stPhotoExtraInfo, stVideoExtraInfo);
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the message carries the full resource name
        // of the ID that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((RelativeLayout) binding.stHeadbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap on the header bar ends the activity.
                finish();
            }
        });


        //拍照图片设置
        ((CheckBox) binding.cbPhotoTemperature).setChecked(mmkv.decodeBool("PHOTO_WITH_TEMPERATURE", false));
        ((CheckBox) binding.cbPhotoBgInfo).setChecked(mmkv.decodeBool("PHOTO_WITH_BG_INFO", false));

        //视频设置
        ((CheckBox) binding.cbVideoTemperature).setChecked(mmkv.decodeBool("VIDEO_WITH_TEMPERATURE", false));
        ((CheckBox) binding.cbVideoBgInfo).setChecked(mmkv.decodeBool("VIDEO_WITH_BG_INFO", false));




        // Built only after the four boxes were set from MMKV, so restoring them cannot trigger it
        // and re-encode the same values. Keys that were never written show unchecked because of
        // the false default.
        checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // An ID outside the four branches writes nothing. Otherwise the new state replaces
                // the stored one, e.g. unchecking cbVideoBgInfo stores false under
                // VIDEO_WITH_BG_INFO.
                int id = buttonView.getId();
                if (id == R$id.cbPhotoTemperature) {
                    //拍照是否拍摄温度图
                    mmkv.encode("PHOTO_WITH_TEMPERATURE", isChecked);
                } else if (id == R$id.cbPhotoBgInfo) {
                    //拍照是否拍照背景信息
                    mmkv.encode("PHOTO_WITH_BG_INFO", isChecked);
                } else if (id == R$id.cbVideoTemperature) {
                    //视频是否录制温度图
                    mmkv.encode("VIDEO_WITH_TEMPERATURE", isChecked);
                } else if (id == R$id.cbVideoBgInfo) {
                    //视频是否录制背景信息
                    mmkv.encode("VIDEO_WITH_BG_INFO", isChecked);
                }
            }
        };

        ((CheckBox) binding.cbPhotoTemperature).setOnCheckedChangeListener(checkedListener);
        ((CheckBox) binding.cbPhotoBgInfo).setOnCheckedChangeListener(checkedListener);
        ((CheckBox) binding.cbVideoTemperature).setOnCheckedChangeListener(checkedListener);
        ((CheckBox) binding.cbVideoBgInfo).setOnCheckedChangeListener(checkedListener);


    }

    @Override
    public void onResume() {
        // Runs each time the screen returns to the foreground: super first, then the base
        // library's menu text color is passed to r on both extra-info rows.
        super.onResume();
        ((SuperTextView) binding.stPhotoExtraInfo).r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.stVideoExtraInfo).r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
    }

    /**
     * Left empty; all state on this screen comes from MMKV in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }


}
