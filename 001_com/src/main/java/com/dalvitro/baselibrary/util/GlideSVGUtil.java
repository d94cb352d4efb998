/*
 * Turns an input stream into a bitmap tinted with CYAN. convertToDrawable reads the stream into a
 * d_2 document through f_2.h, sets fields r and s of its root to new d_2.o_2(30), records a
 * Picture from it and passes that to pictureDrawable2Bitmap, which rasterises the picture at its
 * intrinsic size and recolours it. Any exception, including a null root, is logged through o_2.f
 * and yields null.
 */
package com.dalvitro.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.PictureDrawable;

import com.blankj.utilcode.util.o_2;
import com.caverock.androidsvg.d_2;
import com.caverock.androidsvg.f_2;

import java.io.InputStream;

public class GlideSVGUtil {
    public static final int CYAN = 0xFFAECACB;

    public static Bitmap convertToDrawable(InputStream inputStream) {
        try {
            f_2 svg = new f_2();
            d_2 svgDocument = svg.h(inputStream, true);
            d_2.e0_2 root = svgDocument.a_5;
            if (root==null)
                throw new IllegalArgumentException("SVG document is empty");
            root.r = new d_2.o_2(30);
            root.s = new d_2.o_2(30);
            Picture picture = svgDocument.d(null);
            Bitmap bitmap = pictureDrawable2Bitmap(new PictureDrawable(picture));
            return bitmap;
        } catch (Exception e) {
            o_2.f("convertToDrawable Exception="+e.toString());
            e.printStackTrace();
            return null;
        }
    }


    private static Bitmap pictureDrawable2Bitmap(PictureDrawable pictureDrawable) {
        // The bitmap takes the drawable's intrinsic width and height; Bitmap.createBitmap throws
        // IllegalArgumentException for a zero or negative size, and the caller's catch turns that
        // into null.
        Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(pictureDrawable.getPicture());

        // SRC_IN keeps each drawn pixel's alpha and replaces its colour with CYAN, so once the
        // bitmap is drawn over itself with this paint the picture becomes a single-colour
        // silhouette.
        PorterDuffColorFilter redColorFilter = new PorterDuffColorFilter(CYAN, PorterDuff.Mode.SRC_IN);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(redColorFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }
}
