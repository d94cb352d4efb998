/*
 * Shows a PDF whose file path arrives in the launching intent under "PDF_PATH", with a fixed title
 * and a back button. If the path is missing, empty or points to no existing file, nothing is
 * loaded and the view stays blank.
 */
package com.elbenex.album.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.SelectionSpec.InstanceHolder;
import com.elbenex.album.internal.ui.base.BaseActivity;

import java.io.File;

public class PdfPreviewActivity extends BaseActivity {

    public PDFView pdfView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        
        pdfView = findViewById(R.id.pdf_view);
        
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("生成分析报告");
        // Finishing first and then recycling releases the rendered pages held by the PDF view. The
        // null check guards a click that arrives before the view is found.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
            if (pdfView != null) {
                pdfView.recycle();
            }
        });

        String pdfPath = getIntent().getStringExtra("PDF_PATH");
        // Logged before validation, so a missing extra shows up as "initData: null".
        InstanceHolder.INSTANCE.logInterface.logD("PdfPreviewActivity", "initData: " + pdfPath);
        if (!TextUtils.isEmpty(pdfPath)) {
            File file = new File(pdfPath);
            if (file.exists()) {
                // Opens on the first page, scrolls vertically, allows double-tap zoom and scales
                // pages to the view's width.
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .enableAntialiasing(true)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .fitEachPage(false)
                        .load();
            }
        }
    }
}
