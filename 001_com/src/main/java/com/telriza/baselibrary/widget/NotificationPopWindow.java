/*
 * Full-screen, non-focusable popup that shows a promotional image which Glide loads from
 * DesResult's picture URL. The image and its close button both stay hidden until the image is
 * ready, so a failed load dismisses the popup without showing anything. Tapping the image opens
 * its target URL, as a VIEW intent for type 0 or an ARouter path for type 1, and then dismisses.
 * The close button only dismisses, and the screen-rotation callback does nothing.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.bean.DesResult;
import com.telriza.baselibrary.util.ScreenDegreeHelper;

public class NotificationPopWindow extends PopupWindow implements ScreenDegreeHelper.ScreenDegreeChangeListener {

    /**
     * Used for inflation, image loading and starting the VIEW intent.
     */
    private final Context context;
    private DesResult desResult;

    public NotificationPopWindow(Context context, DesResult desResult) {
        super();
        this.context = context;
        this.desResult = desResult;
        // Inflated with no parent, so the MATCH_PARENT width and height set in initView fix the
        // popup's size.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_notification, null);
        initView(view);
    }

    private void initView(View parentView) {
        setContentView(parentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable and not closed by outside touches; within this class it closes only
        // through the close button, an image tap or a failed load.
        setFocusable(false);
        setOutsideTouchable(false);

        ImageView closeImgView = parentView.findViewById(R.id.img_close);
        closeImgView.setOnClickListener(view -> dismiss());

        ImageView imgActivity = parentView.findViewById(R.id.img_activity);
        // Both views start hidden and are shown together in onResourceReady.
        closeImgView.setVisibility(View.GONE);
        imgActivity.setVisibility(View.GONE);
        imgActivity.setOnClickListener(view -> {
            // Read at tap time; a null or empty URL skips navigation but still dismisses.
            String url = desResult.getTargetUrl();
            if (!TextUtils.isEmpty(url)) {
                // Type values other than 0 and 1 navigate nowhere.
                if (desResult.getType() == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // The activity is started only if some app can handle the intent, which avoids
                    // ActivityNotFoundException.
                    if (IntentUtils.isIntentAvailable(intent)) {
                        context.startActivity(intent);
                    }
                } else if (desResult.getType() == 1) {
                    ARouter.getInstance().build(url).navigation();
                }
            }
            dismiss();
        });

        String pic = desResult.getPicUrl();
        // override(Integer.MIN_VALUE, Integer.MIN_VALUE) equals Glide's Target.SIZE_ORIGINAL, so
        // the image loads at full size; DiskCacheStrategy.ALL caches both source and decoded data.
        Glide.with(context)
                .as(Drawable.class)
                .load(pic)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Dismissal is posted through the close view so it runs on the main
                        // thread.
                        LogUtils.d("onLoadFailed");
                        // 在主线程中执行UI操作
                        closeImgView.post(() -> {
                            dismiss();
                        });
                        // Returning false lets Glide still apply its own failure handling to the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The visibility change is posted so it runs on the main thread.
                        LogUtils.d("onResourceReady");
                        closeImgView.post(() -> {
                            closeImgView.setVisibility(View.VISIBLE);
                            imgActivity.setVisibility(View.VISIBLE);
                        });
                        // Returning false lets Glide set the drawable into imgActivity as usual.
                        return false;
                    }
                })
                .into(imgActivity);
    }


    @Override
    public void screenDegreeChange(int degree) {

    }
}
