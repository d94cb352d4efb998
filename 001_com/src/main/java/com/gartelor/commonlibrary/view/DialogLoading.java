/*
 * Shows a centered loading dialog with an optional message. An outside tap never closes it, and
 * the back key closes it only when it was built as cancelable. The shorter constructors apply the
 * CustomProgressDialog style, and the two-argument one also makes the dialog non-cancelable.
 */
package com.gartelor.commonlibrary.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.gartelor.commonlibrary.R;

public class DialogLoading extends AlertDialog{
    private Context context;
    private String strMessage;
    private boolean isCancelAble;
    private int theme;

    public DialogLoading(Context context, String strMessage) {
        this(context, R.style.CustomProgressDialog,strMessage, false);
    }

    public DialogLoading(Context context, String strMessage, boolean isCancelAble) {
        this(context, R.style.CustomProgressDialog,strMessage, isCancelAble);
    }

    public DialogLoading(Context context, int themeResId, String strMessage, boolean isCancelAble) {
        super(context, themeResId);
        this.strMessage = strMessage;
        this.isCancelAble = isCancelAble;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(false);
        // Whether the back key cancels is taken from the flag given to the constructor.
        this.setCancelable(isCancelAble);
        TextView tvMsg = findViewById(R.id.id_tv_loadingmsg);
        // The message is set only when the layout provides id_tv_loadingmsg; otherwise the dialog
        // shows without text.
        if (tvMsg != null){
            tvMsg.setText(strMessage);
        }
    }



}
