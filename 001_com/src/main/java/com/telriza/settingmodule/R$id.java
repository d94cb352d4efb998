/*
 * Maps each id name to a fixed int value, one public static final field per name, so other code
 * can refer to an id by name instead of by number. Each field is set from a literal, which makes
 * it a compile-time constant whose value is copied into any class that reads it. Because all
 * values here differ, any of them can serve together as case labels in one switch. The class holds
 * no state, and the private constructor leaves the static fields as its only use.
 */
package com.telriza.settingmodule;

/**
 * Fields appear in ASCII order of their names, where uppercase letters sort before the underscore
 * and the underscore before lowercase letters, and the values rise in that same order; for example
 * btnSoftwareUpdate is 2131296393 and the following btn_complete is 2131296394.
 */
public final class R$id {
    /**
     * Since these values are inlined into the classes that read them, editing a number here has no
     * effect on classes already compiled against the old value until they are rebuilt.
     */
    public static final int btnConfirmChange = 2131296375;
    /**
     * btnConnectAp is one above btnConfirmChange, but the next field, btnFirmwareUpdate, is
     * 2131296381, five above 2131296376; the sequence has gaps, so no id should be computed from
     * another by adding an offset.
     */
    public static final int btnConnectAp = 2131296376;
    public static final int btnFirmwareUpdate = 2131296381;
    public static final int btnHighModelSelect = 2131296383;
    public static final int btnLocalSysUpdate = 2131296384;
    public static final int btnMidModelSelect = 2131296385;
    public static final int btnModelDefault = 2131296386;
    public static final int btnModelSelect = 2131296387;
    public static final int btnOnlineSysUpdate = 2131296388;
    public static final int btnSaveNum = 2131296391;
    public static final int btnSaveReamrks = 2131296392;
    public static final int btnSoftwareUpdate = 2131296393;
    public static final int btn_complete = 2131296394;
    /**
     * The ids from cbAGC to cbVideoTemperature happen to be consecutive, 2131296415 through
     * 2131296420, yet the gaps elsewhere mean code should name each id rather than iterate over a
     * numeric span.
     */
    public static final int cbAGC = 2131296415;
    public static final int cbDDE = 2131296416;
    public static final int cbPhotoBgInfo = 2131296417;
    public static final int cbPhotoTemperature = 2131296418;
    public static final int cbVideoBgInfo = 2131296419;
    public static final int cbVideoTemperature = 2131296420;
    public static final int condition_text = 2131296450;
    public static final int edit_phone = 2131296533;
    public static final int etBoxWifiName = 2131296550;
    public static final int etBoxWifiPassword = 2131296551;
    public static final int etEditFileRemarks = 2131296552;
    public static final int etEditSaveNum = 2131296554;
    public static final int etEmailAddressInput = 2131296555;
    public static final int etHotpotName = 2131296557;
    public static final int etHotpotPassword = 2131296558;
    public static final int etProblemInput = 2131296559;
    public static final int et_code = 2131296560;
    public static final int frameFirmwareUpdate = 2131296618;
    public static final int frameLocalSysUpdate = 2131296619;
    public static final int frameOnlineSysUpdate = 2131296620;
    public static final int frameSoftUpdate = 2131296621;
    public static final int imgAddPic = 2131296671;
    public static final int imgEditSaveNumClose = 2131296677;
    public static final int imgFeedBackClose = 2131296678;
    public static final int img_back = 2131296699;
    public static final int img_clear = 2131296700;
    public static final int img_device = 2131296704;
    public static final int img_no_device = 2131296709;
    public static final int ivLogo = 2131296750;
    public static final int iv_back = 2131296769;
    public static final int iv_rssi = 2131296780;
    public static final int iv_type = 2131296782;
    public static final int lang_root = 2131296791;
    public static final int lel_activation = 2131296813;
    public static final int lel_error_result = 2131296814;
    public static final int lel_login = 2131296815;
    public static final int lineRgBleTime = 2131296819;
    public static final int list_view = 2131296824;
    public static final int llImgList = 2131296836;
    public static final int llXClear = 2131296860;
    public static final int logoInfo = 2131296868;
    public static final int lsv_zone = 2131296870;
    public static final int next_step = 2131296963;
    public static final int pdfView = 2131297012;
    /**
     * The four cursor-theme ids run 2131297037 to 2131297040 in the alphabetical order Circle,
     * Cross, Rect, T, so their numeric order follows the spelling of the names only.
     */
    public static final int rbBleLaserCursorThemeCircle = 2131297037;
    public static final int rbBleLaserCursorThemeCross = 2131297038;
    public static final int rbBleLaserCursorThemeRect = 2131297039;
    public static final int rbBleLaserCursorThemeT = 2131297040;
    public static final int rbBleTime0 = 2131297041;
    public static final int rbBleTime1 = 2131297042;
    public static final int rbBleTime2 = 2131297043;
    public static final int rbBleTime3 = 2131297044;
    public static final int rbPixelHighSetPage = 2131297052;
    public static final int rbPixelLowSetPage = 2131297054;
    public static final int rbRadio0 = 2131297056;
    public static final int rbRadio1 = 2131297057;
    /**
     * Because names sort as text, rbRadio180 (2131297058) lands between rbRadio1 (2131297057) and
     * rbRadio2 (2131297059), and rbRadio90 follows rbRadio8; the digits in a name do not predict
     * where its value falls.
     */
    public static final int rbRadio180 = 2131297058;
    public static final int rbRadio2 = 2131297059;
    public static final int rbRadio270 = 2131297060;
    public static final int rbRadio3 = 2131297061;
    public static final int rbRadio4 = 2131297062;
    public static final int rbRadio5 = 2131297063;
    public static final int rbRadio6 = 2131297064;
    public static final int rbRadio7 = 2131297065;
    public static final int rbRadio8 = 2131297066;
    public static final int rbRadio90 = 2131297067;
    /**
     * rbRadioCustom is 2131297069, two above rbRadio90 at 2131297067, another gap that keeps the
     * radio ids from forming a range that could be indexed.
     */
    public static final int rbRadioCustom = 2131297069;
    public static final int rbScreenRadio0 = 2131297072;
    public static final int rbScreenRadio180 = 2131297073;
    /**
     * Ids with the rg prefix are values of their own, distinct from every rb id, so a comparison
     * against an rg id never matches an rb id.
     */
    public static final int rgBleLaserCursorTheme = 2131297095;
    public static final int rgBleTimeGridLayout = 2131297096;
    public static final int rgBleTimeGroup1 = 2131297097;
    public static final int rgBleTimeGroup2 = 2131297098;
    public static final int rgEMS = 2131297100;
    public static final int rgHighPiexlSetPage = 2131297103;
    public static final int rgIRRotate = 2131297104;
    public static final int rgScreenRotate = 2131297105;
    public static final int rl_search = 2131297130;
    public static final int round_info = 2131297133;
    public static final int rsbCaptureDuration = 2131297139;
    public static final int rsbDistance = 2131297140;
    public static final int rsbTemp = 2131297142;
    public static final int serach_layout = 2131297184;
    /**
     * The st names span 2131297219 to 2131297316; within them ordering again follows the
     * characters, for example stTime at 2131297295, then stTime1 through stTime4, and then
     * stTimeZone at 2131297300.
     */
    public static final int stAboutUs = 2131297219;
    public static final int stActivationQuery = 2131297220;
    public static final int stAiShutterFree = 2131297221;
    public static final int stAntiBurnProt = 2131297222;
    public static final int stAppVer = 2131297223;
    public static final int stAuto = 2131297224;
    public static final int stAutoScale = 2131297225;
    public static final int stAutoScene = 2131297226;
    public static final int stAutoShutter = 2131297227;
    public static final int stBgInfoAll = 2131297228;
    public static final int stBleLaserCursorTheme = 2131297229;
    public static final int stBleListConnect = 2131297230;
    public static final int stBleTimeSet = 2131297231;
    public static final int stBluetooth = 2131297232;
    public static final int stCaptureDuration = 2131297234;
    public static final int stCaptureSet = 2131297235;
    public static final int stCast = 2131297236;
    public static final int stChina = 2131297237;
    public static final int stContactUs = 2131297238;
    public static final int stContinueCapture = 2131297239;
    public static final int stContrast = 2131297240;
    public static final int stCursorPositionShow = 2131297241;
    public static final int stDirection = 2131297242;
    public static final int stDisplaySet = 2131297243;
    public static final int stDistance = 2131297244;
    public static final int stDutch = 2131297245;
    public static final int stEMS = 2131297246;
    public static final int stEnglish = 2131297247;
    public static final int stEnvSet = 2131297248;
    public static final int stFeedback = 2131297249;
    public static final int stFiftyHz = 2131297250;
    public static final int stFirmwareVer = 2131297251;
    public static final int stFrench = 2131297252;
    public static final int stGermany = 2131297253;
    /**
     * stHeadBar and stHeadbar differ only in the case of one letter yet are separate ids,
     * 2131297254 and 2131297255; writing one where the other is meant refers to a different id.
     */
    public static final int stHeadBar = 2131297254;
    public static final int stHeadbar = 2131297255;
    public static final int stHelp = 2131297256;
    public static final int stHelpDoc = 2131297257;
    public static final int stIR = 2131297259;
    public static final int stIRRotate = 2131297260;
    public static final int stInfraredPip = 2131297261;
    public static final int stJapanese = 2131297262;
    public static final int stLanguage = 2131297263;
    public static final int stLatLng = 2131297264;
    public static final int stLight = 2131297265;
    public static final int stLocation = 2131297266;
    public static final int stNight = 2131297267;
    public static final int stOSVersion = 2131297268;
    public static final int stPhoneHotpotModeSetting = 2131297269;
    public static final int stPhoneModel = 2131297270;
    public static final int stPhotoExtraInfo = 2131297271;
    public static final int stPip = 2131297272;
    public static final int stPolish = 2131297273;
    public static final int stPortuguese = 2131297274;
    public static final int stPrivacy = 2131297275;
    public static final int stRestoreSetting = 2131297276;
    public static final int stRussia = 2131297277;
    public static final int stSNCode = 2131297278;
    public static final int stScreenRotate = 2131297279;
    public static final int stSettingWifi = 2131297280;
    public static final int stSpanish = 2131297281;
    public static final int stSpeed = 2131297282;
    public static final int stSystemInfo = 2131297283;
    public static final int stSystemSetting = 2131297284;
    public static final int stSystemUpgrade = 2131297285;
    public static final int stTemp = 2131297286;
    public static final int stTempDisplay = 2131297287;
    public static final int stTempSet = 2131297288;
    public static final int stTempUnit = 2131297289;
    public static final int stTheme = 2131297290;
    public static final int stThemeCircle = 2131297291;
    public static final int stThemeCross = 2131297292;
    public static final int stThemeRect = 2131297293;
    public static final int stThemeT = 2131297294;
    public static final int stTime = 2131297295;
    public static final int stTime1 = 2131297296;
    public static final int stTime2 = 2131297297;
    public static final int stTime3 = 2131297298;
    public static final int stTime4 = 2131297299;
    public static final int stTimeZone = 2131297300;
    public static final int stTraditionalChina = 2131297301;
    public static final int stUnitC = 2131297302;
    public static final int stUnitF = 2131297303;
    public static final int stUnitK = 2131297304;
    public static final int stUniversal = 2131297305;
    public static final int stUserAgreement = 2131297306;
    public static final int stVideoExtraInfo = 2131297307;
    public static final int stWaterMark = 2131297309;
    public static final int stWeather = 2131297310;
    public static final int stWiFiBoxModeSetting = 2131297311;
    public static final int stWifi = 2131297312;
    public static final int stWirelessModuleSetting = 2131297313;
    public static final int stXClear = 2131297314;
    /**
     * st_item and st_selected come after every camel-case st name because the underscore sorts
     * after uppercase letters, which places them after stXClear at 2131297314.
     */
    public static final int st_item = 2131297315;
    public static final int st_selected = 2131297316;
    public static final int swipe_layout = 2131297333;
    /**
     * Names with the tev prefix sort after the st names and before tv because e comes before v;
     * tevSoftwareVer at 2131297363 is followed directly by tev_account at 2131297364.
     */
    public static final int tevFirmwareVer = 2131297356;
    public static final int tevOtaVer = 2131297360;
    public static final int tevSoftwareVer = 2131297363;
    public static final int tev_account = 2131297364;
    public static final int tev_account2 = 2131297365;
    public static final int tev_activation_time = 2131297366;
    public static final int tev_copy = 2131297370;
    public static final int tev_device_name = 2131297371;
    public static final int tev_hint = 2131297375;
    public static final int tev_sn_code = 2131297377;
    public static final int tev_title = 2131297378;
    /**
     * The tv ids start at 2131297430, well above the last tev id, 2131297378.
     */
    public static final int tvCurrentRemarks = 2131297430;
    public static final int tvCurrentSaveNum = 2131297431;
    public static final int tvEmail = 2131297437;
    public static final int tvEmailRemark = 2131297438;
    public static final int tvHighModelCurrent = 2131297441;
    public static final int tvMidModelCurrent = 2131297448;
    public static final int tvModelCurrent = 2131297452;
    public static final int tvProSign = 2131297461;
    public static final int tvProblemDescription = 2131297462;
    public static final int tvProblemLength = 2131297463;
    public static final int tvRadioCustom = 2131297464;
    public static final int tvSavePathMark = 2131297470;
    public static final int tvSubmit = 2131297475;
    public static final int tvTitle = 2131297476;
    public static final int tvUploadImg = 2131297480;
    public static final int tvUploadImgReamrk = 2131297481;
    public static final int tv_connect_status = 2131297490;
    public static final int tv_content = 2131297491;
    public static final int tv_customer = 2131297496;
    public static final int tv_login = 2131297505;
    public static final int tv_logout = 2131297506;
    public static final int tv_name = 2131297513;
    public static final int tv_rssi = 2131297526;
    public static final int tv_send_code = 2131297530;
    /**
     * The last field, wvCommon at 2131297594, holds the largest value here; every value is
     * positive and below Integer.MAX_VALUE, 2147483647, so plain signed int comparisons keep the
     * listed order.
     */
    public static final int viewLineIRRotate = 2131297573;
    public static final int viewLineScreenRotate = 2131297574;
    public static final int wvCommon = 2131297594;

    /**
     * Private and empty so no instance can be made from outside; every member is read statically.
     */
    private R$id() {
    }
}
