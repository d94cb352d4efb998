package com.telriza.settingmodule;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;

/**
 * Opened from the settings' customer service entry: shows the online customer service link
 * (BaseApplication.serviceLinkUrl) as a QR code to scan. A tap closes it.
 */
public class CreateQRCodeActivity extends BaseActivity {
    public ImageView ivQRCode;

    @Override
    public View getContentView() {
        ivQRCode = new ImageView(this);
        return ivQRCode;
    }

    @Override
    public void initView() {
        ivQRCode.setOnClickListener(v -> finish());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(BaseApplication.getInstance().serviceLinkUrl, BarcodeFormat.QR_CODE, 600, 600);
            ivQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            LogUtils.e("CreateQRCodeActivity encode failed: " + e.getMessage());
        }
    }
}
