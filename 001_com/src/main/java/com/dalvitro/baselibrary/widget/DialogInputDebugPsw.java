/*
 * Asks for a text entry in a centered dialog with the soft keyboard forced open. When the trimmed
 * entry equals the literal debugmode, the dialog closes itself and posts true on the LiveEventBus
 * channel SHOW_DEBUG_MODE_SELECT_DIALOG. The close icon and the back key dismiss it without
 * posting.
 */
package com.dalvitro.baselibrary.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvitro.baselibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class DialogInputDebugPsw extends AlertDialog{
    public DialogInputDebugPsw(Context context) {
        super(context);
    }
    public DialogInputDebugPsw(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public DialogInputDebugPsw(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_input_debug_psw);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the keyboard away from
        // the EditText. Clearing the flag lets the always-visible soft input mode on the next line
        // take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Touches outside the dialog do not close it, while the back key still cancels it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        ImageView imgClose = findViewById(R.id.imgInputDebugClose);
        EditText etSinputDebugPsw = findViewById(R.id.etInputDebugPsw);
        Button btnInputDebugPswSubmit = findViewById(R.id.btnInputDebugPswSubmit);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnInputDebugPswSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison is exact after trimming: " debugmode " passes but DebugMode does
                // not. A non-matching entry leaves the dialog open with no feedback.
                if ("debugmode".equals(etSinputDebugPsw.getText().toString().trim())) {
                    // Dismiss runs before the post, so this dialog is already closing when a
                    // subscriber reacts by opening the next one.
                    dismiss();
                    LiveEventBus.get("SHOW_DEBUG_MODE_SELECT_DIALOG").post(true);
                }
            }
        });
    }
}
