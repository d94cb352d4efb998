/*
 * Settings screen for two values kept in the default MMKV store: a frame count under
 * "SAVE_MID_FRAME_NUM" and a remarks string under "SAVE_MID_FRAME_REMARKS". getContentView
 * inflates the layout and builds viewBinding, and initView dereferences that binding, so
 * getContentView has to run first. initView reads both stored values once, puts them in the edit
 * boxes and the "current" labels, and wires two save buttons. Each button writes its field back to
 * MMKV and refreshes its label. The screen also shows the bin file save directory.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.tencent.mmkv.MMKV;

import settingbinding.IJpegDetailBinding;

@Route(path = "/setting/EditSaveFrameActivity")
public class EditSaveFrameActivity extends BaseActivity {
    /**
     * Assigned only in getContentView and stays null until then, so every use in initView and the
     * listeners depends on that call.
     */
    public IJpegDetailBinding viewBinding;
    /**
     * A single store handle shared by initView and both button listeners, so reads and writes go
     * to the same default instance.
     */
    public MMKV kv = MMKV.defaultMMKV();

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R$layout.activity_edit_save_frame, null, false);
        // missingId always holds the id being looked up, so when a lookup returns null the
        // exception below names that view. Each nested block runs only if the previous view was
        // found.
        int missingId = R$id.btnSaveNum;
        Button btnSaveNum = (Button) i_2.j(view, missingId);
        if (btnSaveNum != null) {
            missingId = R$id.btnSaveReamrks;
            Button btnSaveReamrks = (Button) i_2.j(view, missingId);
            if (btnSaveReamrks != null) {
                missingId = R$id.etEditFileRemarks;
                EditText etEditFileRemarks = (EditText) i_2.j(view, missingId);
                if (etEditFileRemarks != null) {
                    missingId = R$id.etEditSaveNum;
                    EditText etEditSaveNum = (EditText) i_2.j(view, missingId);
                    if (etEditSaveNum != null) {
                        missingId = R$id.imgEditSaveNumClose;
                        ImageView imgEditSaveNumClose = (ImageView) i_2.j(view, missingId);
                        if (imgEditSaveNumClose != null) {
                            missingId = R$id.tvCurrentRemarks;
                            TextView tvCurrentRemarks = (TextView) i_2.j(view, missingId);
                            if (tvCurrentRemarks != null) {
                                missingId = R$id.tvCurrentSaveNum;
                                TextView tvCurrentSaveNum = (TextView) i_2.j(view, missingId);
                                if (tvCurrentSaveNum != null) {
                                    missingId = R$id.tvSavePathMark;
                                    TextView tvSavePathMark = (TextView) i_2.j(view, missingId);
                                    if (tvSavePathMark != null) {
                                        // The root is cast to LinearLayout, so this throws
                                        // ClassCastException if the layout's root is some other
                                        // type.
                                        viewBinding = new IJpegDetailBinding((LinearLayout) view, btnSaveNum,
                                                btnSaveReamrks, etEditFileRemarks, etEditSaveNum, imgEditSaveNumClose,
                                                tvCurrentRemarks, tvCurrentSaveNum, tvSavePathMark);
                                        return viewBinding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // When nothing is stored, the count defaults to 1, which is also the smallest value the
        // save button accepts. The remarks default to "", which the label shows as 无.
        int opMidNum = kv.decodeInt("SAVE_MID_FRAME_NUM",1);
        String opMidRemarks = kv.decodeString("SAVE_MID_FRAME_REMARKS","");
        
        viewBinding.imgEditSaveNumClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((EditText) viewBinding.etEditSaveNum).setText(opMidNum + "");
        // The label reflects the stored value, while the edit box holds whatever the user is
        // typing, so the two can differ until the user saves.
        viewBinding.tvCurrentSaveNum.setText("当前保存帧数为:" + opMidNum);
        viewBinding.btnSaveNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so " 12 " becomes "12" and a box with only spaces
                // counts as empty.
                String num = ((EditText) viewBinding.etEditSaveNum).getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    AppUtil.showCenterToast("输入不可为空");
                    return;
                }
                int frameNum;
                try {
                    // Text that is not a number, or a number beyond int range such as
                    // "3000000000", goes to the catch block. It shows a toast and leaves the
                    // stored count unchanged.
                    frameNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    AppUtil.showCenterToast("请输入有效的帧数");
                    return;
                }
                // Zero and negative numbers are rejected. For example, "0" shows the
                // minimum-one-frame toast and nothing is written.
                if(frameNum >= 1)
                {
                    kv.encode("SAVE_MID_FRAME_NUM",frameNum);
                    viewBinding.tvCurrentSaveNum.setText("当前保存帧数为:" + frameNum);
                    AppUtil.showCenterToast("设置成功");
                }
                else
                {
                    AppUtil.showCenterToast("最少保存一帧数据");
                }
            }
        });

        ((EditText) viewBinding.etEditFileRemarks).setText(opMidRemarks + "");
        viewBinding.tvCurrentRemarks.setText("当前备注为:" + (TextUtils.isEmpty(opMidRemarks)?"无":opMidRemarks));
        viewBinding.btnSaveReamrks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = ((EditText) viewBinding.etEditFileRemarks).getText().toString().trim();
                // The remarks are saved even when empty, which replaces the previous remark. The
                // label then falls back to 无.
                kv.encode("SAVE_MID_FRAME_REMARKS",remarks);
                viewBinding.tvCurrentRemarks.setText("当前备注为:" + (TextUtils.isEmpty(remarks)?"无":remarks));
                AppUtil.showCenterToast("设置成功");
            }
        });

        // This shows the value of DALVITRO_SAVE_DIR at the time initView runs.
        viewBinding.tvSavePathMark.setText("bin文件保存目录:"+ BaseApplication.getInstance().DALVITRO_SAVE_DIR);

    }



}
