/*
 * Lets an ImageViewTouch page keep a horizontal drag while its bitmap edge lies more than one
 * pixel past the compared edge; any other view gets the stock ViewPager check.
 */
package com.branomex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PreviewViewPager extends ViewPager {
    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A zoomed image that can still move in the drag direction takes the drag before the pager does.
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ImageViewTouch) {
            ImageViewTouch imageViewTouch = (ImageViewTouch) v;
            RectF rect = imageViewTouch.getBitmapRect();
            imageViewTouch.l(rect,imageViewTouch.v);
            Rect rect2 = new Rect();
            imageViewTouch.getGlobalVisibleRect(rect2);
            boolean isDrag;
            if(rect!=null){
                float right = rect.right;
                float right2 = rect2.right;
                // The ternary binds loosest, so the test is (right >= right2 && dx < 0). For
                // example, bitmap right 1500, visible right 1080 and dx -20 leave a gap of 420, so
                // the image keeps the drag; in every other case the left edges of the bitmap and
                // imageViewTouch.v are compared with the same one-pixel margin.
                isDrag = right >= right2 && dx < 0 ? Math.abs(right - right2)>1.f : Math.abs(rect.left - imageViewTouch.v.left)>1.0;
            }else {
                isDrag = false;
            }
            return isDrag || super.canScroll(v, checkV, dx, x, y);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
