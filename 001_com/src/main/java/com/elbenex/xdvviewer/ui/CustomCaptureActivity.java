/*
 * Hosts a full-screen barcode scanner built on the ZXing embedded library. onCreate inflates the
 * library's zxing_capture layout and hides its status text. It then builds a CaptureManager from
 * the launching intent and saved state, switches the camera to continuous focus and starts
 * decoding. The resume, pause, destroy, permission-result and save-state callbacks are all
 * forwarded to that CaptureManager, so capture must exist before any of them run; onCreate creates
 * it first.
 */
package com.elbenex.xdvviewer.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings.FocusMode;

/**
 * 自定义相机设置。
 *
 */
public class CustomCaptureActivity extends BaseActivity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    /**
     * Returns the scanner view found in the library layout by its zxing_barcode_scanner id, after
     * making that layout the content view.
     */
    public DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.zxing_capture);
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barcodeScannerView = initializeContent();

        // Hides the scanner's status text view, leaving only the camera preview and viewfinder
        // visible.
        barcodeScannerView.getStatusView().setVisibility(View.GONE);

        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Set before decode() so continuous focus is in place when scanning starts.
        barcodeScannerView.getCameraSettings().setFocusMode(FocusMode.CONTINUOUS);
        capture.decode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is not called here; the CaptureManager alone handles the permission result.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the scanner view first, and only keys it does not consume fall through to the
        // default activity handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
