/*
 * Route address strings for the app's pages, grouped by module in nested static classes. Each
 * group keeps a private ROOT prefix and builds every address as ROOT plus a slash and a page name,
 * so all addresses in a group share one first segment, such as "/setting". The class holds no
 * state and no methods, and callers only read the constants. Each value is a constant expression,
 * so the compiler copies it into every class that uses it, and changing a value means rebuilding
 * those classes too.
 */
package com.telriza.baselibrary.global;

/**
 * 目的: 路由地址定义
 */
public class RoutePath {

    /**
     * Pages under the "/app" prefix; each address ends in the page name, so
     * PAGE_UsbLoadingFragment becomes "/app/UsbLoadingFragment".
     */
    public static class BaseUsbModule {
        /**
         * Private, so code outside RoutePath cannot build addresses from this prefix, and new
         * pages for this group must be added as constants here.
         */
        private static final String ROOT = "/app";

        public static final String PAGE_UsbLoadingFragment = ROOT + "/UsbLoadingFragment";
        public static final String PAGE_UsbLoadErrorFragment = ROOT + "/UsbLoadErrorFragment";
        public static final String PAGE_UsbNoDataFragment = ROOT + "/UsbNoDataFragment";
        /**
         * The field name and the value differ: the value has no "USB_" part and reads
         * "/app/HomeActivity".
         */
        public static final String PAGE_USB_HomeActivity = ROOT + "/HomeActivity";
        public static final String PAGE_USB_HomeMenuActivity = ROOT + "/HomeMenuActivity";
    }

    public static class UsbIRModule {
        private static final String ROOT = "/usbir";

        public static final String PAGE_UsbIRFragment = ROOT + "/UsbIRFragment";
        public static final String PAGE_Rs300IrFragment = ROOT + "/Rs300IrFragment";
        public static final String PAGE_Rs300X2ProIrFragment = ROOT + "/Rs300X2ProIrFragment";
        public static final String PAGE_IJpegDetailActivity = ROOT + "/IJpegDetailActivity";
        public static final String PAGE_IJpegDetailNoMapActivity = ROOT + "/IJpegDetailNoMapActivity";
        public static final String PAGE_IJpegDetailNoTouchActivity = ROOT + "/IJpegDetailNoTouchActivity";
        public static final String PAGE_IJpegEditActivity = ROOT + "/IJpegEditActivity";
        /**
         * Same field name as SettingModule.PAGE_IspEditActivity but a different address,
         * "/usbir/IspEditActivity" against "/setting/IspEditActivity", so the enclosing class must
         * be named wherever it is used.
         */
        public static final String PAGE_IspEditActivity = ROOT + "/IspEditActivity";
    }

    public static class WifiModule {

        private static final String ROOT = "/wifi";
        public static final String PAGE_WifiFragment = ROOT + "/WifiFragment";
        public static final String PAGE_WifiNotConnectFragment = ROOT + "/WifiNotConnectFragment";
    }

    public static class HelperModule{
        private static final String ROOT = "/helper";
        /**
         * Unlike the other groups, this field has no PAGE_ prefix and the value ends in "usbIr",
         * which gives "/helper/usbIr".
         */
        public static final String USB_IR = ROOT + "/usbIr";
    }

    /**
     * Every page here resolves under "/setting"; for example, PAGE_TempUnitActivity gives
     * "/setting/TempUnitActivity".
     */
    public static class SettingModule{
        private static final String ROOT="/setting";
        public static final String PAGE_SystemSettingActivity = ROOT+"/SystemSettingActivity";

        public static final String PAGE_LanguageActivity = ROOT+"/LanguageActivity";
        public static final String PAGE_TimeZoneActivity = ROOT+"/TimeZoneActivity";
        public static final String PAGE_TempSetActivity = ROOT+"/TempSetActivity";
        public static final String PAGE_TempUnitActivity = ROOT+"/TempUnitActivity";
        public static final String PAGE_ZoomActivity = ROOT+"/ZoomActivity";
        public static final String PAGE_DisplayActivity = ROOT+"/DisplayActivity";
        public static final String PAGE_WifiNameActivity = ROOT+"/WifiNameActivity";
        public static final String PAGE_ContinueCaptureActivity = ROOT+"/ContinueCaptureActivity";
        public static final String PAGE_ImageSetActivity = ROOT+"/ImageSetActivity";
        public static final String PAGE_TempAlarmActivity = ROOT+"/TempAlarmActivity";
        public static final String PAGE_EnvSetActivity  = ROOT+"/EnvSetActivity";
        public static final String PAGE_IspEditActivity = ROOT+"/IspEditActivity";
        public static final String PAGE_AppThemeActivity = ROOT+"/AppThemeActivity";
        public static final String PAGE_UniversalActivity = ROOT+"/UniversalActivity";
        public static final String PAGE_FeedBackCenterActivity = ROOT+"/FeedBackCenterActivity";
        public static final String PAGE_DisplaySetActivity = ROOT+"/DisplaySetActivity";
        public static final String PAGE_CaptureSetActivity = ROOT+"/CaptureSetActivity";
        public static final String PAGE_SettingActivity = ROOT+"/SettingActivity";
        public static final String PAGE_VersionUpdateActivity = ROOT+"/VersionUpdateActivity";
        public static final String PAGE_ShowOffActivity = ROOT+"/ShowOffActivity";
        public static final String PAGE_ActivationQueryActivity = ROOT+"/ActivationQueryActivity";
        public static final String PAGE_VersionInfoActivity = ROOT+"/VersionInfoActivity";
        public static final String PAGE_HelpActivity = ROOT+"/HelpActivity";
        public static final String PAGE_EditSaveFrameActivity = ROOT+"/EditSaveFrameActivity";
        public static final String PAGE_BLEListConnectActivity = ROOT+"/BLEListConnectActivity";

        //无线模块设置
        public static final String Page_WirelessModuleSettingsActivity = ROOT+"/WirelessModuleSettingsActivity";
        //手机热点模式
        public static final String Page_PhoneHotpotModeActivity = ROOT+"/PhoneHotpotModeActivity";
        //外置无线模组模式
        public static final String Page_WiFiBoxModeActivity = ROOT+"/WiFiBoxModeActivity";

    }

    public static class XdvModule{
        private static final String ROOT="/xdv";
        public static final String PAGE_XdvFragment = ROOT+"/XdvFragment";
        public static final String PAGE_XdvNotConnectFragment = ROOT+"/XdvNotConnectFragment";
    }

}
