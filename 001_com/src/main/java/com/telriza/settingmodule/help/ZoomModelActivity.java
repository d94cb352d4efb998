/*
 * Lets the user choose three model files, one for each of three levels, and stores their absolute
 * paths in MMKV. It also shows the paths BaseApplication currently holds and flips two global
 * switches in Constant. Each select button in onClick records its level in modelIndex and opens a
 * file picker with request code 1000. onActivityResult then uses modelIndex to decide which path
 * field, store key and label receive the chosen file. Once all three path fields are non-empty, a
 * dialog offers to relaunch the app in a new process.
 */
package com.telriza.settingmodule.help;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.Utils;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.GetFilePathFromUri;
import com.telriza.settingmodule.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.settingmodule.databinding.ActivityZoomModelBinding;

@Route(path = "/setting/ZoomActivity")
public class ZoomModelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Requested together, with code 1000, by initData whenever one of them is not granted.
     */
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public ActivityZoomModelBinding binding;

    /**
     * Loaded once when the activity is built, so paths chosen in earlier sessions count toward the
     * three-path check in onActivityResult. The empty default counts as no file chosen for that
     * level.
     */
    public String zoomFilePath = MMKV.defaultMMKV().decodeString("ZOOM_FILE_PATH", "");
    public String midZoomFilePath = MMKV.defaultMMKV().decodeString("ZOOM_MID_FILE_PATH", "");
    public String highZoomFilePath = MMKV.defaultMMKV().decodeString("ZOOM_HIGH_FILE_PATH", "");

    /**
     * 0, 1 and 2 map to the default, mid and high slots. All three pickers share request code
     * 1000, so this field is the only thing telling onActivityResult which slot the result is for.
     */
    public int modelIndex = 0;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_zoom_model, null, false);
        // Look up every required view; the id of the first missing one is reported
        int id = R.id.btnHighModelSelect;
        Button btnHighModelSelect = (Button) ViewBindings.findChildViewById(view, id);
        if (btnHighModelSelect != null) {
            id = R.id.btnMidModelSelect;
            Button btnMidModelSelect = (Button) ViewBindings.findChildViewById(view, id);
            if (btnMidModelSelect != null) {
                id = R.id.btnModelDefault;
                Button btnModelDefault = (Button) ViewBindings.findChildViewById(view, id);
                if (btnModelDefault != null) {
                    id = R.id.btnModelSelect;
                    Button btnModelSelect = (Button) ViewBindings.findChildViewById(view, id);
                    if (btnModelSelect != null) {
                        id = R.id.cbAGC;
                        CheckBox cbAGC = (CheckBox) ViewBindings.findChildViewById(view, id);
                        if (cbAGC != null) {
                            id = R.id.cbDDE;
                            CheckBox cbDDE = (CheckBox) ViewBindings.findChildViewById(view, id);
                            if (cbDDE != null) {
                                id = R.id.tvHighModelCurrent;
                                TextView tvHighModelCurrent = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvHighModelCurrent != null) {
                                    id = R.id.tvMidModelCurrent;
                                    TextView tvMidModelCurrent = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvMidModelCurrent != null) {
                                        id = R.id.tvModelCurrent;
                                        TextView tvModelCurrent = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvModelCurrent != null) {
                                            binding = new ActivityZoomModelBinding((LinearLayout) view, btnHighModelSelect,
                                                    btnMidModelSelect, btnModelDefault, btnModelSelect, cbAGC, cbDDE,
                                                    tvHighModelCurrent, tvMidModelCurrent, tvModelCurrent);
                                            return binding.getRoot();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the first lookup that returned null, because each id is
        // assigned just before its lookup, so the exception names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle extras) {
        // The whole array is requested with code 1000 when any single permission is missing.
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, storagePermissions, 1000);
            }
        }
    }

    @Override
    public void initView() {
        binding.btnHighModelSelect.setOnClickListener(this);
        binding.btnMidModelSelect.setOnClickListener(this);
        binding.btnModelDefault.setOnClickListener(this);
        binding.btnModelSelect.setOnClickListener(this);

        // The boxes start from the static Constant switches, so their state lasts only as long as
        // the process and is not stored in MMKV.
        binding.cbAGC.setChecked(Constant.AGC_SWITCH);
        binding.cbAGC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.AGC_SWITCH = isChecked;
                // Both boxes post to the same RESET_AGC_DDE channel with only the new boolean, so
                // receivers cannot tell which box changed.
                LiveEventBus.get("RESET_AGC_DDE").post(isChecked);
            }
        });

        binding.cbDDE.setChecked(Constant.DDE_SWITCH);
        binding.cbDDE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.DDE_SWITCH = isChecked;
                LiveEventBus.get("RESET_AGC_DDE").post(isChecked);
            }
        });
        // The labels show the paths BaseApplication holds, not this activity's MMKV fields. An
        // empty path shows the default-label text instead.
        if (TextUtils.isEmpty(BaseApplication.getInstance().lowZoomModelPath))
            binding.tvModelCurrent.setText("当前模型文件为：APP默认");
        else
            binding.tvModelCurrent.setText("当前模型文件为：" + BaseApplication.getInstance().lowZoomModelPath);


        if (TextUtils.isEmpty(BaseApplication.getInstance().midZoomModelPath))
            binding.tvMidModelCurrent.setText("当前模型文件为：APP默认");
        else
            binding.tvMidModelCurrent.setText("当前模型文件为：" + BaseApplication.getInstance().midZoomModelPath);


        if (TextUtils.isEmpty(BaseApplication.getInstance().highZoomModelPath))
            binding.tvHighModelCurrent.setText("当前模型文件为：APP默认");
        else
            binding.tvHighModelCurrent.setText("当前模型文件为：" + BaseApplication.getInstance().highZoomModelPath);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is dropped before any branch, so no path is changed and no toast
        // appears.
        if (data == null) return;

        // Code 1000 is the request code shared by all three pickers in onClick.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // Each branch resolves the content Uri to an absolute path, writes it to that
                // level's MMKV key and updates only that level's label.
                if (modelIndex == 0) {
                    zoomFilePath = GetFilePathFromUri.getFileAbsolutePath(this, data.getData());
                    MMKV.defaultMMKV().encode("ZOOM_FILE_PATH", zoomFilePath);
                    binding.tvModelCurrent.setText("当前模型文件为： " + zoomFilePath);
                } else if (modelIndex == 1) {
                    midZoomFilePath = GetFilePathFromUri.getFileAbsolutePath(this, data.getData());
                    MMKV.defaultMMKV().encode("ZOOM_MID_FILE_PATH", midZoomFilePath);
                    binding.tvMidModelCurrent.setText("当前模型文件为： " + midZoomFilePath);
                } else if (modelIndex == 2) {
                    highZoomFilePath = GetFilePathFromUri.getFileAbsolutePath(this, data.getData());
                    MMKV.defaultMMKV().encode("ZOOM_HIGH_FILE_PATH", highZoomFilePath);
                    binding.tvHighModelCurrent.setText("当前模型文件为： " + highZoomFilePath);
                }
                // Runs after any successful pick, whichever slot was updated.
                BaseApplication.getInstance().setZoomModel();
                // All three fields must be non-empty, counting paths loaded from MMKV at
                // construction. Example: default and mid saved in an earlier session plus a high
                // pick now shows the dialog, while a single first-ever pick shows the toast.
                if (!TextUtils.isEmpty(zoomFilePath) && !TextUtils.isEmpty(midZoomFilePath) && !TextUtils.isEmpty(highZoomFilePath)) {
                    DialogUtil.showNoticeDialog(this, "超分设置", "是否需要重启使超分文件生效", new DialogUtil.OnNoticeDialogClickListener() {
                        @Override
                        public void onSureClickListener() {
                            // Relaunch the app from its launcher activity and end the current process
                            Intent intent = IntentUtils.getLaunchAppIntent(Utils.getApp().getPackageName());
                            if (intent == null) {
                                Log.e("AppUtils", "Didn't exist launcher activity.");
                            } else {
                                // startActivity is called on the application context, which needs
                                // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK drops the existing task so
                                // the launcher activity starts alone.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Utils.getApp().startActivity(intent);
                                // The process is ended after the new activity is started, so the
                                // relaunched app begins in a fresh process and Constant and
                                // BaseApplication start over.
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        }

                        @Override
                        public void onCancelClickListener() {

                        }
                    });

                } else AppUtil.showCenterToast("请给三个挡位分别选择一个模型文件");
                // Logs only the default-slot path, whichever slot was just picked.
                Log.i(TAG, "modelPath=" + zoomFilePath);
            } else {
                // Shown only when Intent data came back with a result other than RESULT_OK.
                Toast.makeText(this, "Photo error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without read permission, each select button only requests it with code 777 and opens no
        // picker, so the user must tap again after granting.
        if (v.getId() == R.id.btnModelSelect) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 777);
            } else {
                // Set before the picker starts so onActivityResult stores the result in the
                // default slot.
                modelIndex = 0;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//無類型限制
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The result comes back to onActivityResult under code 1000 for all three buttons.
                startActivityForResult(intent, 1000);
            }
        } else if (v.getId() == R.id.btnMidModelSelect) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 777);
            } else {
                modelIndex = 1;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//無類型限制
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1000);
            }
        } else if (v.getId() == R.id.btnHighModelSelect) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 777);
            } else {
                modelIndex = 2;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//無類型限制
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1000);
            }
        } else if (v.getId() == R.id.btnModelDefault) {

        }
    }
}
