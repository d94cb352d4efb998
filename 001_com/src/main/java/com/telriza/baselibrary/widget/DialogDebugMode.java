/*
 * Shows a content-sized debug menu of four buttons. Each button posts its own code, 0 to 3, on the
 * LiveEventBus channel "DEBUG_OPERATE_SELECT_RESULT" and closes the dialog. The choice therefore
 * reaches whatever observes that key rather than a callback.
 */
package com.telriza.baselibrary.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.R;

public class DialogDebugMode extends AlertDialog implements View.OnClickListener {

    private Context context;

    public DialogDebugMode(Context context) {
        super(context);
        this.context = context;
    }

    public DialogDebugMode(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DialogDebugMode(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_dialog_debug_mode_select);

        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.getAttributes().gravity = Gravity.CENTER;

        // Tapping outside or pressing back closes the dialog without posting anything.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        // All four buttons share this dialog as their click listener, and onClick tells them apart
        // by view id.
        Button btnEditIsp = findViewById(R.id.btnEditIsp);
        Button btnEditMNN = findViewById(R.id.btnEditMNN);
        Button btnEditFrame = findViewById(R.id.btnEditFrame);
        Button btnEditSetting = findViewById(R.id.btnEditSetting);

        btnEditIsp.setOnClickListener(this);
        btnEditMNN.setOnClickListener(this);
        btnEditFrame.setOnClickListener(this);
        btnEditSetting.setOnClickListener(this);
    }

    /**
     * Codes are fixed per button: btnEditIsp 0, btnEditMNN 1, btnEditFrame 2, btnEditSetting 3.
     * Each branch posts before dismiss(), and a click from any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnEditIsp) {
            LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(0);
            this.dismiss();
        } else if (v.getId() == R.id.btnEditMNN) {
            LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(1);
            this.dismiss();
        } else if (v.getId() == R.id.btnEditFrame) {
            LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(2);
            this.dismiss();
        } else if (v.getId() == R.id.btnEditSetting) {
            LiveEventBus.get("DEBUG_OPERATE_SELECT_RESULT").post(3);
            this.dismiss();
        }
    }
}
