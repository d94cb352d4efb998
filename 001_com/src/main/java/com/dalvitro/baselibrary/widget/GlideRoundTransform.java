/*
 * Rounds the corners of an image. The constructors turn a dp radius into pixels using the system
 * display density. transform then draws the whole source through a bitmap shader as one rounded
 * rectangle onto a bitmap of the same size requested from the pool.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import i1.c_2;

import java.security.MessageDigest;

import o1.e_2;

/**
 * Glide的圆角图片转换类
 *
 * */
public class GlideRoundTransform extends e_2 {
    
    /**
     * Corner radius of this instance, in pixels.
     */
    private float radius = 0f;
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }


    /**
     * 默认圆角值为4dp
     */
    public GlideRoundTransform(Context context) {
        // Uses a default radius of 4 dp.
        this(context, 4);
    }
 
    /**
     * 自定义圆角值
     */
    public GlideRoundTransform(Context context, int dp) {
        // Uses the system display density, not the passed context; for example, density 3.0 and 4
        // dp give a 12 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }
 
    @Override
    public Bitmap transform(c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {        
        // outWidth and outHeight are ignored, so the result keeps the source's own size.
        return roundCrop(pool, toTransform);
    }
 
    private Bitmap roundCrop(c_2 pool, Bitmap source) {
        // A null source yields null, and no bitmap is requested from the pool.
        if (source == null) return null;
 
        // The result bitmap is requested from pool at the source's width and height in ARGB_8888.
        Bitmap result = pool.d(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps source pixels one to one onto the canvas, so the rounded rectangle
        // paints the source cut to rounded corners.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Anti-aliasing smooths the curved corner edges.
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
