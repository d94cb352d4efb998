/*
 * Offers three debug actions in a centered, wrap-content dialog and reports the chosen one as an
 * integer on the LiveEventBus channel DEBUG_OPERATE_SELECT_RESULT. Each button posts its number
 * and then closes the dialog. Tapping outside or pressing back closes it without posting anything.
 */
package com.dalvitro.baselibrary.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalvitro.baselibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class DialogDebugMode extends AlertDialog{
    public DialogDebugMode(Context context) {
        super(context);
    }
    public DialogDebugMode(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public DialogDebugMode(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * All wiring happens in onCreate, so the buttons respond only after the dialog has been shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_debug_mode_select);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        Button btnEditIsp = findViewById(R.id.btnEditIsp);
        Button btnEditMNN = findViewById(R.id.btnEditMNN);
        Button btnEditFrame = findViewById(R.id.btnEditFrame);
        // btnEditIsp posts 0, btnEditMNN posts 1 and btnEditFrame posts 2. Subscribers can tell
        // the actions apart only by these numbers, so any observer of this channel must use the
        // same mapping.
        btnEditIsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is posted before dismiss, so it goes out while the dialog is still
                // open and the dialog closes right after.
                LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(0);
                dismiss();
            }
        });
        btnEditMNN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(1);
                dismiss();
            }
        });
        btnEditFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(2);
                dismiss();
            }
        });
    }
}
