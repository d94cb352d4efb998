/*
 * Displays a PDF whose path comes in the PDF_PATH intent extra. onCreate inflates the layout, sets
 * a fixed title and a back handler, then initData loads the file into the PDFView with pages
 * scrolling vertically. An empty path or a file that does not exist leaves the viewer blank with
 * no message.
 */
package com.branomex.album.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.branomex.album.R;
import com.branomex.album.internal.ui.base.BaseActivity;

import java.io.File;

import callback.BackClickListener;
import settings.AppConfig2;

public class PdfPreviewActivity extends BaseActivity {
    public static final int NONE = 0;
    public PDFView pdfView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        pdfView = findViewById(R.id.pdf_view);
        TextView text = this.findViewById(R.id.tv_title);
        text.setText("生成分析报告");
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(new BackClickListener(this));
        initData();
    }

    private void initData() {
        String pdfPath = getIntent().getStringExtra("PDF_PATH");
        AppConfig2.ConfigHolder.instance.logger.log("PdfPreviewActivity", "initData: "+pdfPath);
        // Both checks must pass before loading; otherwise the path is only logged and nothing is
        // shown.
        if(!TextUtils.isEmpty(pdfPath)){
            File file = new File(pdfPath);
            if(file.exists()){
                pdfView.fromFile(file).swipeHorizontal(false).load();
            }
        }
    }
}
