package com.elbenex.uavmodule;

public final class R {
    private R() {}

    public static final class color {
        public static final int bg_black = 2131099692;

        public static final int black = 2131099694;

        public static final int color_444 = 2131099732;

        public static final int color_666 = 2131099734;

        public static final int color_blue_552a6 = 2131099736;

        public static final int color_scene_mode_text = 2131099740;

        public static final int main_blue = 2131100285;

        public static final int purple_200 = 2131100539;

        public static final int purple_500 = 2131100540;

        public static final int purple_700 = 2131100541;

        public static final int select_blue = 2131100554;

        public static final int teal_200 = 2131100570;

        public static final int teal_700 = 2131100571;

        public static final int transparent = 2131100576;

        public static final int white = 2131100586;

        public static final int global_bg = 2131099811;

        private color() {}
    }

    public static final class drawable {
        public static final int contact_us = 2131230901;

        public static final int drone_forward = 2131230920;
        public static final int drone_rear = 2131230921;
        public static final int drone_vertically_downward = 2131230922;
        public static final int icon_air_terminal = 2131231011;
        public static final int icon_drone_down = 2131231039;
        public static final int icon_drone_down_selected = 2131231040;
        public static final int icon_drone_left = 2131231041;
        public static final int icon_drone_left_selected = 2131231042;
        public static final int icon_drone_right = 2131231043;
        public static final int icon_drone_right_selected = 2131231044;
        public static final int icon_drone_up = 2131231045;
        public static final int icon_drone_up_selected = 2131231046;
        public static final int icon_ground_terminal = 2131231048;
        public static final int icon_laser = 2131231049;
        public static final int icon_laser_open = 2131231051;
        public static final int icon_setting_back = 2131231117;
        public static final int icon_setting_back_pressed = 2131231118;
        public static final int pseudocolor_band_on = 2131231288;
        public static final int pseudocolor_band_select = 2131231289;
        public static final int selector_drone_down = 2131231313;
        public static final int selector_drone_left = 2131231314;
        public static final int selector_drone_right = 2131231315;
        public static final int selector_drone_up = 2131231316;
        public static final int selector_laser = 2131231319;
        public static final int selector_pseudocolor = 2131231331;
        public static final int selector_setting = 2131231334;
        public static final int selector_setting_back = 2131231335;
        public static final int selector_setting_common = 2131231336;
        public static final int selector_setting_contactus = 2131231337;
        public static final int selector_shutter = 2131231338;
        public static final int setting_common = 2131231345;
        public static final int setting_common__selected = 2131231346;
        public static final int setting_contact = 2131231347;
        public static final int setting_contact_selected = 2131231348;
        public static final int uav_icon_menu_album = 2131231414;
        public static final int uav_icon_menu_album_select = 2131231415;
        public static final int uav_icon_menu_photo = 2131231416;
        public static final int uav_icon_menu_photo_selected = 2131231417;
        public static final int uav_icon_top_shutter = 2131231420;
        public static final int uav_icon_top_shutter_select = 2131231421;
        public static final int uav_menu_setting = 2131231422;
        public static final int uav_menu_setting_select = 2131231423;
        public static final int uav_selector_album = 2131231426;
        public static final int uav_selector_take_photo = 2131231427;

        public static final int mode_bird_on = 2131231204;
        public static final int mode_bird_select = 2131231205;
        public static final int mode_city_on = 2131231206;
        public static final int mode_city_select = 2131231207;
        public static final int mode_jungle_on = 2131231208;
        public static final int mode_jungle_select = 2131231209;
        public static final int mode_normal_on = 2131231210;
        public static final int mode_normal_select = 2131231211;
        public static final int mode_rain_on = 2131231212;
        public static final int mode_rain_select = 2131231213;
        public static final int selector_mode_bird = 2131231323;
        public static final int selector_mode_city = 2131231324;
        public static final int selector_mode_jungle = 2131231325;
        public static final int selector_mode_normal = 2131231326;
        public static final int selector_mode_rain = 2131231327;

        public static final int uav_cross_hair_off = 2131231412;
        public static final int uav_cross_hair_on = 2131231413;
        public static final int uav_pseudo_color_cold = 2131231424;
        public static final int uav_pseudo_color_warm = 2131231425;

        private drawable() {}
    }

    public static final class id {
        public static final int cameraDragView = 2131296410;

        public static final int crossHairScaleBig = 2131296467;

        public static final int device_connect_layout = 2131296489;


        public static final int infraredScaleDragView = 2131296723;

        public static final int iv_back = 2131296769;


        public static final int land_device = 2131296788;

        public static final int land_sn_code = 2131296789;

        public static final int land_text = 2131296790;
        public static final int layer_all = 2131296793;


        public static final int layout_common_set = 2131296800;

        public static final int layout_contact_us = 2131296801;

        public static final int ltGift = 2131296871;

        public static final int mainHome = 2131296875;


        public static final int rv_position = 2131297147;

        public static final int sky_device = 2131297197;

        public static final int sky_sn_code = 2131297198;

        public static final int sky_text = 2131297199;


        public static final int tev_camera = 2131297367;

        public static final int tev_common_set = 2131297368;

        public static final int tev_contact_us = 2131297369;


        public static final int tev_device_name = 2131297371;

        public static final int tev_device_sn_code = 2131297372;

        public static final int tev_disconnect = 2131297373;

        public static final int tev_firmware_ver = 2131297374;

        public static final int tv_count_down = 2131297495;

        public static final int tv_fps = 2131297502;

        private id() {}

        public static final int bgView = 2131296358;
        public static final int chronometer = 2131296437;
        public static final int clJoystickViewContainer = 2131296439;
        public static final int closeJoystickView = 2131296444;
        public static final int closeLaserCtrlDisk = 2131296445;
        public static final int container = 2131296454;
        public static final int crossHairScaleSmall = 2131296468;
        public static final int divideNinja = 2131296509;
        public static final int dragCrossDivision = 2131296513;
        public static final int dragLaserCtrlDisk = 2131296516;
        public static final int dragShowPosition = 2131296519;
        public static final int flLaserCtrlDisk = 2131296609;
        public static final int flPseudoBg = 2131296610;
        public static final int frame_bottom_layout = 2131296622;
        public static final int frlCrossHairScaleBig = 2131296623;
        public static final int frlCrossHairScaleSmall = 2131296624;
        public static final int frlSelectDown = 2131296625;
        public static final int frlSelectUp = 2131296626;
        public static final int gd_80_horiz = 2131296631;
        public static final int gl_1 = 2131296636;
        public static final int guide_line_1 = 2131296645;
        public static final int guidelineTop = 2131296648;
        public static final int handScollView = 2131296649;
        public static final int imgDroneLeft = 2131296674;
        public static final int imgDroneRight = 2131296675;
        public static final int imgMenuAlbum = 2131296682;
        public static final int imgMenuGreenEye = 2131296683;
        public static final int imgMenuNinja = 2131296684;
        public static final int imgMenuRedEye = 2131296685;
        public static final int imgMenuTakePhoto = 2131296686;
        public static final int imgMenuTakeVideo = 2131296687;
        public static final int imgPseudo = 2131296689;
        public static final int imgSceneForGround = 2131296692;
        public static final int img_common_set = 2131296702;
        public static final int img_contact_us = 2131296703;
        public static final int img_device = 2131296704;
        public static final int img_hint = 2131296705;
        public static final int img_logo = 2131296707;
        public static final int infraredScaleView = 2131296724;
        public static final int ivBaseMainSet = 2131296737;
        public static final int ivBottomDistancePlus = 2131296740;
        public static final int ivBottomLaser = 2131296741;
        public static final int ivBottomLaserPlus = 2131296742;
        public static final int ivCrossHair = 2131296744;
        public static final int ivDrone = 2131296745;
        public static final int ivLaser = 2131296749;
        public static final int ivMediaMenu = 2131296751;
        public static final int ivModel = 2131296753;
        public static final int ivPositionClose = 2131296755;
        public static final int ivPseudoColorColdWarm = 2131296756;
        public static final int ivScene = 2131296762;
        public static final int ivTopShutter = 2131296766;
        public static final int ivXuan = 2131296767;
        public static final int joystickView = 2131296784;
        public static final int laserCtrlDisk = 2131296792;
        public static final int layer_menu_right = 2131296794;
        public static final int layout_back = 2131296798;
        public static final int layout_uav_no_data = 2131296802;
        public static final int lelContactUs = 2131296811;
        public static final int lelVideoTiming = 2131296812;
        public static final int linea_camera = 2131296820;
        public static final int llAdjustAngle = 2131296825;
        public static final int llBleMenu = 2131296828;
        public static final int llBottomMenu = 2131296829;
        public static final int llCrossHairSelectPoint = 2131296831;
        public static final int llCrossHairZoom = 2131296832;
        public static final int llEyeNinjaMenu = 2131296833;
        public static final int llIRRotate = 2131296835;
        public static final int llMediaMenu = 2131296840;
        public static final int llOthersSetting = 2131296841;
        public static final int llStartMenu = 2131296856;
        public static final int llVersion = 2131296858;
        public static final int parent = 2131297004;
        public static final int rbRadio0 = 2131297056;
        public static final int rbRadio180 = 2131297058;
        public static final int rbRadio270 = 2131297060;
        public static final int rbRadio90 = 2131297067;
        public static final int rgIRRotate = 2131297104;
        public static final int rightContainer = 2131297110;
        public static final int right_guide_line = 2131297113;
        public static final int rlMainView = 2131297121;
        public static final int rlMiddleView = 2131297122;
        public static final int rlPseudoColorPick = 2131297123;
        public static final int rlScenePick = 2131297124;
        public static final int rtsp_view = 2131297145;
        public static final int selectDown = 2131297179;
        public static final int selectUp = 2131297180;
        public static final int stAutoShutter = 2131297227;
        public static final int stBurnProtect = 2131297233;
        public static final int stIR = 2131297259;
        public static final int stIRRotate = 2131297260;
        public static final int stTime = 2131297295;
        public static final int tevAppVer = 2131297351;
        public static final int tevDroneAngle = 2131297355;
        public static final int tevLandSnCode = 2131297357;
        public static final int tevOSVersion = 2131297359;
        public static final int tevPhoneModel = 2131297361;
        public static final int tevSkySnCode = 2131297362;
        public static final int tvShowPositionH = 2131297471;
        public static final int tvShowPositionName = 2131297472;
        public static final int tvShowPositionTitle = 2131297473;
        public static final int tvShowPositionV = 2131297474;
        public static final int tv_select_name = 2131297529;
        public static final int tv_toast = 2131297538;
        public static final int tv_zoom_multiplier = 2131297539;
        public static final int verticalLine = 2131297561;
        public static final int viewBottomAnchor = 2131297568;
        public static final int viewLine3 = 2131297572;
        public static final int viewLineScreenRotate = 2131297574;
        public static final int viewTopAnchor = 2131297575;
        public static final int zoomScaleTextView = 2131297598;
    }

    public static final class layout {
        public static final int activity_uav_preview = 2131492932;
        public static final int activity_uav_setting = 2131492933;
        public static final int fragment_base_uav = 2131492969;
        public static final int fragment_common_set = 2131492970;
        public static final int fragment_contact_us = 2131492971;
        public static final int fragment_uav = 2131492979;
        public static final int fragment_uav_not_connect = 2131492980;
        public static final int item_scene_menu = 2131493008;
        public static final int layout_my_custom_controller = 2131493036;

        private layout() {}
    }

    public static final class style {
        public static final int Theme_XDV_VIEWER = 2131952288;

        private style() {}
    }

}
