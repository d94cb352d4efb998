/*
 * Holds integer style and theme handles that code passes to dialog constructors or setTheme to
 * apply the matching styling.
 */
package com.elbenex.xdvviewer;

public final class R$style {
    public static final int ActionSheetDialogStyle = 2131951616;
    public static final int MarqueeTextViewStyle = 2131951932;
    public static final int MyCheckBox = 2131951953;
    public static final int Theme_Customize = 2131952198;
    public static final int Theme_Night_Album = 2131952282;
    public static final int Theme_XDV_VIEWER = 2131952288;
    public static final int TranslucentDialogStyle = 2131952404;

    private R$style() {
    }
}
