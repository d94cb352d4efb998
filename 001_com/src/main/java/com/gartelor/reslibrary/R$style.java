/*
 * Holds integer IDs for style and theme resources, written in decimal rather than hex. They decode
 * the same way as hex IDs: 2131951616 is 0x7f130000, so ActionSheetDialogStyle is entry 0 of type
 * 0x13, and AlertDialog, at 2131951618, is entry 2. Four fields are blank finals set in the static
 * block, so they are not compile-time constants and are read at run time.
 */
package com.gartelor.reslibrary;

public final class R$style {
    public static final int ActionSheetDialogStyle;
    public static final int AlertDialog = 2131951618;
    public static final int AppTheme_AppBarOverlay = 2131951631;
    public static final int AppTheme_PopupOverlay = 2131951632;
    public static final int CollapsedTitleTextAppearance = 2131951913;
    public static final int CustomRadioBtn = 2131951916;
    public static final int CustomRadioBtnWithFocus = 2131951918;
    public static final int DialogActivityTheme = 2131951919;
    public static final int ExpandedTitleTextAppearance = 2131951929;
    public static final int MarqueeTextViewStyle = 2131951932;
    public static final int MyCheckBox = 2131951953;
    public static final int SwitchButtonStyle = 2131952049;
    public static final int Theme_Customize = 2131952198;
    public static final int Theme_Guide = 2131952205;
    public static final int Theme_Home = 2131952206;
    public static final int Theme_Night_Album;
    public static final int Theme_P2Plus;
    public static final int Theme_Splash = 2131952287;
    public static final int TranslucentDialogStyle;
    public static final int actionsheetdialoganimation = 2131952782;
    public static final int contextMenuAnim = 2131952783;
    public static final int dialog_activity_style = 2131952784;
    public static final int dot_style = 2131952785;
    public static final int focusBgAttr = 2131952788;
    public static final int focusBgAttr2 = 2131952789;
    public static final int focusRectAttr = 2131952792;

    static {
        ActionSheetDialogStyle = 2131951616;
        Theme_Night_Album = 2131952282;
        Theme_P2Plus = 2131952283;
        TranslucentDialogStyle = 2131952404;
    }

    private R$style() {
    }
}
