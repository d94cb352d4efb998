/*
 * Route path strings grouped by module. Each nested class builds its paths as ROOT + "/" + page
 * name, giving two-segment paths such as "/setting/ZoomActivity". The first segment is the module
 * group, so a page's path changes whenever its group's ROOT changes. Callers reference these
 * constants instead of typing the paths, so a target and its route stay in step.
 */
package com.dalvitro.baselibrary.global;

public class RoutePath {

    /**
     * This group's root is "/app", not "/usb", so its pages resolve to paths such as
     * "/app/HomeActivity".
     */
    public static class BaseUsbModule {
        private static final String ROOT = "/app";
        public static final String PAGE_USB_HomeActivity = ROOT + "/HomeActivity";
        public static final String PAGE_USB_HomeMenuActivity = ROOT + "/HomeMenuActivity";
        public static final String PAGE_UsbLoadingFragment = ROOT + "/UsbLoadingFragment";
        public static final String PAGE_UsbNoDataFragment = ROOT + "/UsbNoDataFragment";
        public static final String PAGE_UsbLoadErrorFragment = ROOT + "/UsbLoadErrorFragment";
    }
    public static class SettingModule {
        private static final String ROOT = "/setting";
        public static final String PAGE_CaptureSetActivity = ROOT + "/CaptureSetActivity";
        public static final String PAGE_EnvCorrectActivity = ROOT + "/EnvCorrectActivity";
        public static final String PAGE_DisplayActivity = ROOT + "/DisplayActivity";
        public static final String PAGE_EditSaveFrameActivity = ROOT + "/EditSaveFrameActivity";
        /**
         * Has the same page name as UsbIRModule.PAGE_IspEditActivity, but the different roots keep
         * the paths distinct: "/setting/IspEditActivity" versus "/usbir/IspEditActivity".
         */
        public static final String PAGE_IspEditActivity = ROOT + "/IspEditActivity";
        public static final String PAGE_ShowOffActivity = ROOT + "/ShowOffActivity";
        public static final String PAGE_UniversalActivity = ROOT + "/UniversalActivity";
        public static final String PAGE_TempAlarmActivity = ROOT + "/TempAlarmActivity";
        public static final String PAGE_ImageSetActivity = ROOT + "/ImageSetActivity";
        public static final String PAGE_ZoomActivity = ROOT + "/ZoomActivity";
        public static final String PAGE_SettingActivity = ROOT + "/SettingActivity";
        public static final String PAGE_VersionInfoActivity = ROOT + "/VersionInfoActivity";
        public static final String PAGE_HelpActivity = ROOT + "/HelpActivity";
        public static final String PAGE_LanguageActivity = ROOT + "/LanguageActivity";
        public static final String PAGE_AppThemeActivity = ROOT + "/AppThemeActivity";
        public static final String PAGE_FeedBackActivity = ROOT + "/FeedBackActivity";
        public static final String PAGE_FeedBackCenterActivity = ROOT + "/FeedBackCenterActivity";
        public static final String PAGE_TempSetActivity = ROOT + "/TempSetActivity";
        public static final String PAGE_ContinueCaptureActivity = ROOT + "/ContinueCaptureActivity";
        public static final String PAGE_TempUnitActivity = ROOT + "/TempUnitActivity";
    }
    public static class UsbIRModule {
        private static final String ROOT = "/usbir";
        public static final String PAGE_IJpegEditActivity = ROOT + "/IJpegEditActivity";
        public static final String PAGE_IJpegDetailActivity = ROOT + "/IJpegDetailActivity";
        public static final String PAGE_IspEditActivity = ROOT + "/IspEditActivity";
        public static final String PAGE_UsbIRFragment = ROOT + "/UsbIRFragment";
        public static final String PAGE_Rs300IrFragment = ROOT + "/Rs300IrFragment";
    }
    /**
     * Two Wi-Fi pages under "/wifi": "/wifi/WifiFragment" and "/wifi/WifiNotConnectFragment".
     */
    public static class WifiModule {
        private static final String ROOT = "/wifi";
        public static final String PAGE_WifiFragment = ROOT + "/WifiFragment";
        public static final String PAGE_WifiNotConnectFragment = ROOT + "/WifiNotConnectFragment";
    }

}
