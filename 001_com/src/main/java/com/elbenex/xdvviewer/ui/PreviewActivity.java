package com.elbenex.xdvviewer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elbenex.xdvviewer.R;
import com.elbenex.xdvviewer.ui.rtsp.MyRtspPlayer;

/**
 * The XDV camera's live view: plays the stream address it is started with (the camera's RTSP
 * address, or the UDP address set on the camera) under the camera's name.
 */
public class PreviewActivity extends BaseActivity {

    public MyRtspPlayer rtspView;

    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ((TextView) findViewById(R.id.tev_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rtspView = findViewById(R.id.rtsp_view);
        rtspView.setUrl(getIntent().getStringExtra("url"));
        rtspView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rtspView.stop();
    }
}
