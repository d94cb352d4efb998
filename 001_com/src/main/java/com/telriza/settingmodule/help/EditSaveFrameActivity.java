/*
 * Shows and edits two settings kept in the default MMKV store: the number of frames to save (key
 * SAVE_MID_FRAME_NUM, default 1) and a remarks text (key SAVE_MID_FRAME_REMARKS, default empty).
 * getContentView inflates the layout, checks that each required child view exists and builds the
 * binding held in editSaveFrameBinding. initView reads that field, so it only works after
 * getContentView has succeeded. Each save button checks or trims its input, writes it to MMKV and
 * refreshes the matching label.
 */
package com.telriza.settingmodule.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mmkv.MMKV;
import com.elbenex.uavmodule.databinding.FragmentUavNotConnectBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.settingmodule.R;
import androidx.viewbinding.ViewBindings;

/**
 * 保存中帧数设置
 */
@Route(path = "/setting/EditSaveFrameActivity")
public class EditSaveFrameActivity extends BaseActivity {

    /**
     * Assigned only in getContentView and null until that call succeeds; every use in initView
     * depends on it being set.
     */
    public FragmentUavNotConnectBinding editSaveFrameBinding;

    /**
     * The read in initView and the writes in both click handlers all go through this one default
     * instance.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final View getContentView() {
        // Inflated without a parent, so the root is handed back to the caller to attach.
        View view = getLayoutInflater().inflate(R.layout.activity_edit_save_frame, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.btnSaveNum;
        Button btnSaveNum = (Button) ViewBindings.findChildViewById(view, id);
        // Each lookup runs only if the one before it succeeded. On the first null, control drops
        // out of the nest with id still naming the view that was not found.
        if (btnSaveNum != null) {
            id = R.id.btnSaveReamrks;
            Button btnSaveRemarks = (Button) ViewBindings.findChildViewById(view, id);
            if (btnSaveRemarks != null) {
                id = R.id.etEditFileRemarks;
                EditText etEditFileRemarks = (EditText) ViewBindings.findChildViewById(view, id);
                if (etEditFileRemarks != null) {
                    id = R.id.etEditSaveNum;
                    EditText etEditSaveNum = (EditText) ViewBindings.findChildViewById(view, id);
                    if (etEditSaveNum != null) {
                        id = R.id.imgEditSaveNumClose;
                        ImageView imgEditSaveNumClose = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgEditSaveNumClose != null) {
                            id = R.id.tvCurrentRemarks;
                            TextView tvCurrentRemarks = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvCurrentRemarks != null) {
                                id = R.id.tvCurrentSaveNum;
                                TextView tvCurrentSaveNum = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvCurrentSaveNum != null) {
                                    id = R.id.tvSavePathMark;
                                    TextView tvSavePathMark = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvSavePathMark != null) {
                                        // The layout's top element must be a LinearLayout, or this
                                        // cast throws ClassCastException.
                                        LinearLayout root = (LinearLayout) view;
                                        // Views are passed in constructor order, so reordering
                                        // them would wire the wrong views to the binding's fields.
                                        editSaveFrameBinding = new FragmentUavNotConnectBinding(root, btnSaveNum,
                                                btnSaveRemarks, etEditFileRemarks, etEditSaveNum, imgEditSaveNumClose,
                                                tvCurrentRemarks, tvCurrentSaveNum, tvSavePathMark);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the resource of the last id
        // tried; for example, a missing tvSavePathMark reports that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Reads both stored values once and fills the edit fields and labels from them. Later saves
     * update the labels directly instead of reading MMKV again. The last label shows the save
     * directory held by the application instance.
     */
    @Override
    public final void initView() {

        // Falls back to 1 frame and an empty remark when nothing has been saved yet.
        final int currentSaveNum = mmkv.decodeInt("SAVE_MID_FRAME_NUM", 1);
        final String currentRemarks = mmkv.decodeString("SAVE_MID_FRAME_REMARKS", "");

        ((ImageView) editSaveFrameBinding.imgHint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((EditText) editSaveFrameBinding.tevCamera).setText(currentSaveNum + "");
        ((TextView) editSaveFrameBinding.skySnCode).setText("当前保存帧数为:" + currentSaveNum);
        ((Button) editSaveFrameBinding.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty.
                final String s = ((EditText) editSaveFrameBinding.tevCamera).getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    AppUtil.showCenterToast("输入不可为空");
                    return;
                }
                final int num;
                try {
                    // Non-digits and values outside int range, such as 3000000000, throw here and
                    // end in the catch with a toast instead of a crash.
                    num = Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    AppUtil.showCenterToast("请输入有效的帧数");
                    return;
                }
                // Zero and negatives are refused. For example, "0" parses but stops here, so this
                // handler never stores a count below 1.
                if (num < 1) {
                    AppUtil.showCenterToast("最少保存一帧数据");
                    return;
                }
                // Written only after all three checks pass.
                mmkv.encode("SAVE_MID_FRAME_NUM", num);
                ((TextView) editSaveFrameBinding.skySnCode).setText("当前保存帧数为:" + num);
                AppUtil.showCenterToast("设置成功");
            }
        });
        ((EditText) editSaveFrameBinding.deviceConnectLayout).setText("" + currentRemarks);
        ((TextView) editSaveFrameBinding.landSnCode).setText("当前备注为:" + (TextUtils.isEmpty(currentRemarks) ? "无" : currentRemarks));
        ((Button) editSaveFrameBinding.layoutUavNoData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks have no validation: a blank entry is stored as an empty string, and the
                // label then shows 无.
                final String s = ((EditText) editSaveFrameBinding.deviceConnectLayout).getText().toString().trim();
                mmkv.encode("SAVE_MID_FRAME_REMARKS", s);
                ((TextView) editSaveFrameBinding.landSnCode).setText("当前备注为:" + (TextUtils.isEmpty(s) ? "无" : s));
                AppUtil.showCenterToast("设置成功");
            }
        });

        ((TextView) editSaveFrameBinding.tevDisconnect).setText("bin文件保存目录:" + BaseApplication.getInstance().DALVITRO_SAVE_DIR);

    }

}
