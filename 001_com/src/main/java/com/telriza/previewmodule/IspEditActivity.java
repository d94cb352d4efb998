/*
 * Shows an ISP configuration file as editable, pretty-printed JSON. getContentView inflates the
 * layout, checks that each required child view exists, and wraps those views in a binding that
 * initView later reads. initView resolves the config path and reads the file. It passes the file
 * text, with the key, transform and IV fields, through EncryptUtil.method04, parses the result as
 * a JSON object, and fills the editor and the file-name label. The close, save and file-name views
 * share one click listener, which is also registered on the activity lifecycle.
 */
package com.telriza.previewmodule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gartelor.iruvc.utils.EncryptUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telriza.previewmodule.databinding.ActivityPdfViewerBinding;
import com.tencent.mmkv.MMKV;
import com.elbenex.uavmodule.ui.BaseUavFragmentClickListener;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.FileUtil;
import com.telriza.previewmodule.rs001.utils.X2IrCmdUtils;

import java.io.File;

/**
 * Registers the activity under this ARouter path so it can be opened through the router by path.
 */
@Route(path = "/usbir/IspEditActivity")
public class IspEditActivity extends BaseActivity {

    /**
     * Key, transform and IV are used together in EncryptUtil.method04; in CBC mode the IV must be
     * exactly one AES block, 16 bytes.
     */
    public final String encryptKey = "YOUR_AES_KEY_16B";
    public final String encryptTransform = "AES/CBC/PKCS5Padding";
    public final String encryptIv = "YOUR_AES_IV_16B_";

    /**
     * Filled from X2IrCmdUtils in initView and stays null if that call throws.
     */
    public String ISPConfigPath;

    /**
     * Assigned only in getContentView; initView dereferences it, so getContentView must have run
     * first.
     */
    public ActivityPdfViewerBinding binding;


    @Override
    public final View getContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_isp_edit, null, false);
        // Look up each required child view; the id of the first missing one is reported
        int id = R.id.etEditIsp;
        EditText etEditIsp = ViewBindings.findChildViewById(root, id);
        if (etEditIsp != null) {
            id = R.id.imgEditIspClose;
            ImageView imgEditIspClose = ViewBindings.findChildViewById(root, id);
            if (imgEditIspClose != null) {
                id = R.id.rlEditIspTitle;
                RelativeLayout rlEditIspTitle = ViewBindings.findChildViewById(root, id);
                if (rlEditIspTitle != null) {
                    id = R.id.tvEditIspFileName;
                    TextView tvEditIspFileName = ViewBindings.findChildViewById(root, id);
                    if (tvEditIspFileName != null) {
                        id = R.id.tvEditIspSaveApply;
                        TextView tvEditIspSaveApply = ViewBindings.findChildViewById(root, id);
                        if (tvEditIspSaveApply != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException.
                            ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new ActivityPdfViewerBinding(layout, etEditIsp, imgEditIspClose, tvEditIspFileName, tvEditIspSaveApply, 2);
                            return layout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        MMKV.defaultMMKV().decodeInt("MODE_SELECT_X2", Constant.MODE_SELECT_X2_DEF);

        try {
            // Any failure in reading, transforming or parsing lands in the catch below. The editor
            // stays empty, the user is told the file could not be loaded, and saving still writes it.
            ISPConfigPath = X2IrCmdUtils.getISPConfigPath();
            String text = FileUtil.getStringFromFile(ISPConfigPath);
            String text1 = EncryptUtil.method04(text, encryptKey, encryptTransform, encryptIv);
            LogUtils.i("text: " + ISPConfigPath);
            LogUtils.i("text 加码: " + text);
            LogUtils.i("text 解密: " + text1);

            // Malformed text makes parseString throw, and a top-level array or primitive makes
            // getAsJsonObject throw; both are caught below.
            JsonObject json = JsonParser.parseString(text1).getAsJsonObject();
            // 使用Gson.setPrettyPrinting()进行格式化
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            // Re-serialising with pretty printing puts each member on its own line with two-space
            // indentation, so a single-line file becomes readable in the editor.
            String prettyJson = gson.toJson(json);

            ((EditText) binding.parentLayout).setText(prettyJson);

            LogUtils.i("text 格式化: " + prettyJson);
            if (!TextUtils.isEmpty(ISPConfigPath)){
                // The last path segment is the file name; for example, /a/b/cfg.json gives
                // cfg.json.
                String[] split = ISPConfigPath.split(File.separator);
                String fileName = split[split.length - 1];
                ((TextView) binding.pdfView).setText(fileName);
            }
        } catch (Exception ex) {
            LogUtils.i("text Exception: " + ex);
            ToastUtils.showShort("Failed to load ISP config: " + ex.getMessage());
        }


        ((ImageView) binding.myToolbar).setOnClickListener(noDoubleClickListener);
        ((TextView) binding.progressBar).setOnClickListener(noDoubleClickListener);
        ((TextView) binding.pdfView).setOnClickListener(noDoubleClickListener);
        // addObserver takes a LifecycleObserver, so the same listener also receives this
        // activity's lifecycle events.
        getLifecycle().addObserver(noDoubleClickListener);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    /**
     * A field initialiser runs when the instance is constructed, before any lifecycle callback, so
     * the listener is non-null when initView attaches it.
     */
    public final BaseUavFragmentClickListener noDoubleClickListener = new BaseUavFragmentClickListener(5, this);


}
