/*
 * Turns an SVG input stream into a small tinted Bitmap. AndroidSVG parses the stream, the document
 * size is set to 30 by 30, and it is rendered to a Picture. That picture is drawn into an
 * ARGB_8888 bitmap and recolored with CYAN. Any exception is logged and yields null.
 */
package com.telriza.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.PictureDrawable;

import com.blankj.utilcode.util.LogUtils;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class GlideSVGUtil {

    public static final int CYAN = 0xffaecacb;

    /**
     * The bitmap size comes from the drawable's intrinsic size, which is the size of the rendered
     * picture.
     */
    private static Bitmap pictureDrawable2Bitmap(PictureDrawable pictureDrawable) {
        // height and width are int, so we can just create an empty bitmap now
        Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(pictureDrawable.getPicture());
        // SRC_IN keeps each pixel's alpha but replaces its color with CYAN. Drawing the bitmap
        // over itself therefore repaints every drawn shape cyan while transparent areas stay
        // transparent.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(CYAN, PorterDuff.Mode.SRC_IN);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return bitmap;
    }

    /**
     * 将输入流转换为Bitmap
     *
     * @param is 输入流
     * @return Bitmap，失败时为null
     */
    public static Bitmap convertToDrawable(InputStream is) {
        try {
            SVG svg = SVG.getFromInputStream(is);
            // Width and height are set before rendering, so they fix the size the render uses.
            svg.setDocumentWidth(30);
            svg.setDocumentHeight(30);
            Picture picture = svg.renderToPicture(null);
            PictureDrawable pictureDrawable = new PictureDrawable(picture);
            Bitmap bitmap = pictureDrawable2Bitmap(pictureDrawable);

            return bitmap;
        } catch (Exception e) {
            LogUtils.i("convertToDrawable Exception=" + e.toString());
            e.printStackTrace();
        }
        return null;
    }
}
