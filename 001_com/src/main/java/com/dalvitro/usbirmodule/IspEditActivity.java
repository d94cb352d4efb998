/*
 * Shows a device ISP configuration file as editable, pretty-printed JSON, then writes the edited
 * version back and reapplies it to the live camera. initView reads the file at IspFileHelper's
 * path and passes its text through EncryptUtil.method04 before parsing and formatting it into the
 * editor. Save validates the editor text as JSON and passes the compact form through
 * EncryptUtil.method03 before overwriting the same file. It then pauses preview, reloads and
 * applies the config through Rs001PreviewManager, and resumes preview. getContentView must build
 * the binding before initView or any click uses it.
 */
package com.dalvitro.usbirmodule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityIspEditBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.FileUtil;
import com.dalvitro.iruvc.utils.EncryptUtil;
import com.dalvitro.iruvc.uvc.UVCCamera;
import com.tencent.mmkv.MMKV;

import isp.IspFileHelper;

import java.io.File;

import json.JsonFormatterBuilder;
import json.JsonObjectNode;

import jsonparser.JsonTextParser;

import org.json.JSONException;
import org.json.JSONObject;

import rs001.Rs001PreviewManager;

@Route(path = "/usbir/IspEditActivity")
public class IspEditActivity extends BaseActivity {
    /**
     * Assigned only in getContentView; every other method reads its views, so it must be set
     * before initView or a click runs.
     */
    public ActivityIspEditBinding binding;
    /**
     * These three values go to both the read call and the write call, so a change here affects
     * loading and saving alike.
     */
    public String aesKey = "YOUR_AES_KEY_16B";//aes加密解密的 key
    public String aesTransformation = "AES/CBC/PKCS5Padding";//aes加密的模式
    public String aesIv = "YOUR_AES_IV_16B_";//aes加密解密的 iv
    /**
     * Set in initView and reused by saveNewIsp as the file to overwrite; it stays null if the path
     * lookup threw.
     */
    public String filePath;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_isp_edit, null, false);
        int id = R.id.etEditIsp;
        // Every lookup result is null-checked in turn, and id is reassigned before each lookup, so
        // when one returns null id holds that view's id for the exception below.
        EditText etEditIsp = (EditText) i_2.j(view, id);
        if (etEditIsp != null) {
            id = R.id.imgEditIspClose;
            ImageView imgEditIspClose = (ImageView) i_2.j(view, id);
            if (imgEditIspClose != null) {
                id = R.id.rlEditIspTitle;
                RelativeLayout rlEditIspTitle = (RelativeLayout) i_2.j(view, id);
                if (rlEditIspTitle != null) {
                    id = R.id.tvEditIspFileName;
                    TextView tvEditIspFileName = (TextView) i_2.j(view, id);
                    if (tvEditIspFileName != null) {
                        id = R.id.tvEditIspSaveApply;
                        TextView tvEditIspSaveApply = (TextView) i_2.j(view, id);
                        if (tvEditIspSaveApply != null) {
                            binding = new ActivityIspEditBinding((ConstraintLayout) view, etEditIsp, imgEditIspClose,
                                    rlEditIspTitle, tvEditIspFileName, tvEditIspSaveApply);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of id puts the missing
        // view's name into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        MMKV.defaultMMKV().decodeInt("MODE_SELECT", Constant.MODE_SELECT_DEF);
        try {
            // The path is stored before the file is read, so a later failure in decoding or
            // parsing still leaves saveNewIsp a target to write.
            filePath = IspFileHelper.getIspFilePath();
            String dt = FileUtil.getStringFromFile(filePath);
            String dt1 = EncryptUtil.method04(dt,aesKey, aesTransformation, aesIv);
            o_2.f("text: "+filePath);
            o_2.f("text 加码: "+dt);
            o_2.f("text 解密: "+dt1);

            // asObjectNode needs the decoded text to be a JSON object; anything else throws into
            // the catch below, and the editor text is never set by this method.
            JsonObjectNode obj = JsonTextParser.parse(dt1).asObjectNode();
            JsonFormatterBuilder gson = new JsonFormatterBuilder();
            // Pretty printing is only for display; saveNewIsp re-serialises through JSONObject, so
            // the saved text is compact again.
            gson.prettyPrinting = true;
            String prettyJson = gson.create().toJson(obj);
            ((EditText) binding.etEditIsp).setText(prettyJson);
            o_2.f("text 格式化: "+prettyJson);
            // The last segment after splitting on the separator is the file name, e.g.
            // "/data/isp/cfg.json" splits to ["", "data", "isp", "cfg.json"] and shows "cfg.json".
            if (!TextUtils.isEmpty(filePath)){
                String[] split = filePath.split(File.separator);
                String s = split[split.length - 1];
                ((TextView) binding.tvEditIspFileName).setText(s);
            }
        }catch (Exception e){
            o_2.f("text Exception: "+e.getMessage());
            AppUtil.showCenterToast("配置文件读取失败");
        }
        ((ImageView) binding.imgEditIspClose).setOnClickListener(clickListener);
        ((TextView) binding.tvEditIspSaveApply).setOnClickListener(clickListener);
        ((TextView) binding.tvEditIspFileName).setOnClickListener(clickListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public static final int DEFAULT_VALUE = 0;
    /**
     * One listener serves all three views and branches on the clicked view's id.
     */
    public BaseActivity.NoDoubleClickListener clickListener = new BaseActivity.NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.imgEditIspClose) {
                finish();
            } else if (v.getId() == R.id.tvEditIspSaveApply) {
                saveNewIsp();
            } else if (v.getId() == R.id.tvEditIspFileName) {

            }
        }
    };


    /**
     * 保存
     */
    private void saveNewIsp() {

        String text = null;
        try {
            text = ((EditText) binding.etEditIsp).getText().toString();
            // Parsing is the validity check: malformed editor text throws JSONException before
            // anything is encoded or written, so the file is left untouched.
            JSONObject object = new JSONObject(text);
            o_2.f("text origin  加密: "+text);
            o_2.f("text jsonObject  加密: "+object.toString());
            // object.toString() gives the compact form; it is encoded with the same key, mode and
            // IV used when reading, so initView can read it back.
            String encryptStr = EncryptUtil.method03(object.toString(),aesKey, aesTransformation, aesIv);
            o_2.f("text save  加密: "+encryptStr);
            FileUtil.saveStringToFile(encryptStr,filePath);
            AppUtil.showCenterToast("保存成功");
            // Preview is paused before the config reload; with no camera yet the reload and apply
            // still run.
            UVCCamera camera = Rs001PreviewManager.getInstance().uvcCamera;
            if (camera != null) {
                camera.onPausePreview();
            }
            try {
                // Short gap between pausing and reloading; if interrupted, the stack trace is
                // printed and the reload goes ahead anyway.
                Thread.sleep(80);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reload must come before apply so the config just written is what gets applied.
            Rs001PreviewManager.getInstance().reloadIspConfig();
            Rs001PreviewManager.getInstance().applyIspConfig();
            // The camera is read from the manager again rather than reusing the earlier reference,
            // and preview resumes only if one is present.
            UVCCamera resumedCamera = Rs001PreviewManager.getInstance().uvcCamera;
            if (resumedCamera != null) {
                resumedCamera.onResumePreview();
            }
        } catch (JSONException e) {
            e.printStackTrace();

            o_2.f("text saveNewIsp: " + e.getMessage());
            AppUtil.showCenterToast("json格式有误,eg:请检查是否误删冒号(:)");

        }


    }

}
