/*
 * Pairs attribute arrays with index constants in the usual Android styleable layout. Each int[]
 * lists attribute IDs, and each Prefix_name constant is the position of that attribute in the
 * array with the same prefix, for picking values out of the TypedArray that obtainStyledAttributes
 * returns. For example, CircleViewByImage_left is 5, and CircleViewByImage[5] is 2130969407.
 */
package com.gartelor.reslibrary;

public final class R$styleable {
    public static final int CircleViewByImage_background = 0;
    public static final int CircleViewByImage_centerOff = 1;
    public static final int CircleViewByImage_centerOn = 2;
    public static final int CircleViewByImage_down = 3;
    public static final int CircleViewByImage_foreground = 4;
    public static final int CircleViewByImage_left = 5;
    public static final int CircleViewByImage_needLongClick = 6;
    public static final int CircleViewByImage_right = 7;
    public static final int CircleViewByImage_showCenter = 8;
    public static final int CircleViewByImage_up = 9;
    public static final int CustomRangeNumberEditText_maxDouble = 0;
    public static final int CustomRangeNumberEditText_minDouble = 1;
    public static final int CustomRatioRelativeLayout_sizeRatio = 0;
    public static final int[] CircleViewByImage;
    public static final int[] CustomRangeNumberEditText;
    public static final int[] CustomRatioRelativeLayout;

    static {
        // The ten IDs are in ascending order, matching the alphabetical order of the index
        // constants 0 to 9; reordering either side would make an index select the wrong attribute.
        CircleViewByImage = new int[]{2130968654, 2130968844, 2130968845, 2130969065, 2130969209, 2130969407,
                2130969588, 2130969705, 2130970007, 2130970283};
        CustomRangeNumberEditText = new int[]{2130969510, 2130969523};
        CustomRatioRelativeLayout = new int[]{2130970030};
    }

    private R$styleable() {
    }
}
