/*
 * Keeps the crosshair style and color, stepping through eight bitmap resources and five colors
 * with wrap-around and saving each index to the default MMKV store. getGestureDirection turns a
 * touch down/up pair into a direction for the current rotation, and that result selects the step
 * in getCurrentBitmap or getCurrentColor. Both indexes are read once at construction and written
 * back on every step, so the choice survives restarts.
 */
package com.telriza.baselibrary.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.global.GestureDirection;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class CrossHairGestureHelper {
    private final ArrayList<Integer> crossHairResIds = new ArrayList<Integer>() {{
        add(R.mipmap.cross_hair1);
        add(R.mipmap.cross_hair2);
        add(R.mipmap.cross_hair3);
        add(R.mipmap.cross_hair4);
        add(R.mipmap.cross_hair5);
        add(R.mipmap.cross_hair6);
        add(R.mipmap.cross_hair7);
        add(R.mipmap.cross_hair8);
    }};

    private final ArrayList<Integer> crossHairColors = new ArrayList<Integer>() {{
        add(Color.parseColor("#65fd55"));
        add(Color.parseColor("#ffffff"));
        add(Color.parseColor("#ec23fc"));
        add(Color.parseColor("#0929e8"));
        add(Color.parseColor("#da2112"));
    }};

    /**
     * Index into crossHairResIds, loaded from MMKV in the constructor and written back by
     * getCurrentBitmap.
     */
    public int bitmapResIndex;
    private int colorIndex;
    private final MMKV mmkv;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile CrossHairGestureHelper crossHairGestureHelper;

    public static CrossHairGestureHelper getInstance() {
        if (crossHairGestureHelper == null) {
            synchronized (CrossHairGestureHelper.class) {
                if (crossHairGestureHelper == null) {
                    crossHairGestureHelper = new CrossHairGestureHelper();
                }
            }
        }
        return crossHairGestureHelper;
    }

    public CrossHairGestureHelper() {
        mmkv = MMKV.defaultMMKV();
        bitmapResIndex = mmkv.decodeInt("CROSS_HAIR_BITMAP_INDEX", 0);
        colorIndex = mmkv.decodeInt("CROSS_HAIR_DEFAULT_COLOR_INDEX", 0);
    }

    public Bitmap getBitmap(Resources resources) {
        // Reads the stored index rather than the field; a stored index past the end of the list
        // falls back to the first resource.
        int index = mmkv.decodeInt("CROSS_HAIR_BITMAP_INDEX", 0);
        if (index >= crossHairResIds.size()) {
            index = 0;
        }
        return BitmapFactory.decodeResource(resources, crossHairResIds.get(index));
    }

    public int getColor() {
        int index = mmkv.decodeInt("CROSS_HAIR_DEFAULT_COLOR_INDEX", 0);
        if (index >= crossHairColors.size()) {
            index = 0;
        }
        return crossHairColors.get(index);
    }

    public Bitmap getCurrentBitmap(Resources resources, GestureDirection orientation) {
        // RIGHT advances and any other value, null included, steps back. Example: index 7 with
        // RIGHT becomes 8, which wraps to 0.
        if (orientation == GestureDirection.RIGHT) {
            bitmapResIndex++;
            if (bitmapResIndex >= crossHairResIds.size()) {
                bitmapResIndex = 0;
            }
        } else {
            bitmapResIndex--;
            if (bitmapResIndex < 0) {
                bitmapResIndex = crossHairResIds.size() - 1;
            }
        }

        mmkv.encode("CROSS_HAIR_BITMAP_INDEX", bitmapResIndex);

        return BitmapFactory.decodeResource(resources, crossHairResIds.get(bitmapResIndex));
    }

    public int getCurrentColor(GestureDirection orientation) {
        // DOWN advances and anything else steps back; from index 0 a step back wraps to 4, the
        // last of the five colors.
        if (orientation == GestureDirection.DOWN) {
            colorIndex++;
            if (colorIndex >= crossHairColors.size()) {
                colorIndex = 0;
            }
        } else {
            colorIndex--;
            if (colorIndex < 0) {
                colorIndex = crossHairColors.size() - 1;
            }
        }
        mmkv.encode("CROSS_HAIR_DEFAULT_COLOR_INDEX", colorIndex);

        return crossHairColors.get(colorIndex);
    }

    public GestureDirection getGestureDirection(float rotate, float downX, float downY, float upX, float upY) {
        float distanceX = upX - downX;
        float distanceY = upY - downY;

        boolean isXChange = false;

        float abs_x = Math.abs(distanceX);
        float abs_y = Math.abs(distanceY);


        // Equal distances count as vertical, so an exact diagonal or a touch with no movement is
        // reported as UP or DOWN.
        if (abs_x > abs_y) {
            isXChange = true;
        }


        // Each branch maps the screen-space swipe into the rotated view. Example: rotate 90 with
        // dx 50 and dy 10 is horizontal and positive, so it yields UP. Only exactly 0, 90, 180 and
        // 270 match; any other angle returns null.
        if (rotate == 0f) {
            return isXChange ? (distanceX > 0 ? GestureDirection.RIGHT : GestureDirection.LEFT) : (distanceY > 0 ? GestureDirection.DOWN : GestureDirection.UP);
        } else if (rotate == 180f) {
            return isXChange ? (distanceX > 0 ? GestureDirection.LEFT : GestureDirection.RIGHT) : (distanceY > 0 ? GestureDirection.UP : GestureDirection.DOWN);
        } else if (rotate == 90f) {
            return isXChange ? (distanceX > 0 ? GestureDirection.UP : GestureDirection.DOWN) : (distanceY > 0 ? GestureDirection.RIGHT : GestureDirection.LEFT);
        } else if (rotate == 270f) {
            return isXChange ? (distanceX > 0 ? GestureDirection.DOWN : GestureDirection.UP) : (distanceY > 0 ? GestureDirection.LEFT : GestureDirection.RIGHT);
        }

        return null;
    }

    public boolean isScaleCrossHair(){
        // Index 7 is the eighth and last entry, cross_hair8.
        return bitmapResIndex == 7;
    }
}
