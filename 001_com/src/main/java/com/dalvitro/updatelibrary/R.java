package com.dalvitro.updatelibrary;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int isReleaseVersion = 2131034117;

        private bool() {
        }
    }

    public static final class color {
        public static final int black = 2131099694;
        public static final int purple_200 = 2131100539;
        public static final int purple_500 = 2131100540;
        public static final int purple_700 = 2131100541;
        public static final int teal_200 = 2131100570;
        public static final int teal_700 = 2131100571;
        public static final int transparent = 2131100576;
        public static final int white = 2131100586;

        private color() {
        }
    }

    public static final class drawable {
        public static final int dialog_item_bg_selector_white_left_bottom = 2131230916;
        public static final int dialog_item_bg_selector_white_left_right_bottom = 2131230917;
        public static final int dialog_item_bg_selector_white_right_bottom = 2131230918;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ivClose = 2131296743;
        public static final int llProgress = 2131296843;
        public static final int progressView = 2131297027;
        public static final int tvCancel = 2131297428;
        public static final int tvMsg = 2131297455;
        public static final int tvTitle = 2131297476;
        public static final int tvUpdate = 2131297477;
        public static final int tvVersion = 2131297482;
        public static final int viewLine = 2131297569;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_app_update = 2131493010;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int progress = 2131689559;
        public static final int progress_tips = 2131689560;
        public static final int update_close = 2131689582;
        public static final int update_dialog_bg = 2131689583;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int apk_file_download_fail = 2131886175;
        public static final int btn_cancel_update = 2131886229;
        public static final int btn_update_now = 2131886231;
        public static final int cancel = 2131886263;
        public static final int confirm = 2131886297;
        public static final int current_is_new = 2131886330;
        public static final int debugVersionInfo = 2131886346;
        public static final int download_fail = 2131886381;
        public static final int downloading = 2131886382;
        public static final int go_to = 2131886539;
        public static final int has_download = 2131886558;
        public static final int install = 2131886626;
        public static final int installing = 2131886627;
        public static final int network_not_available = 2131886824;
        public static final int permission_to_store = 2131886870;
        public static final int tips = 2131887138;
        public static final int tips_new_version = 2131887139;
        public static final int wifi_tips = 2131887196;

        private string() {
        }
    }

    public static final class style {
        public static final int AlertDialog = 2131951618;
        public static final int Theme_Android_COMM_SDK = 2131952175;

        private style() {
        }
    }
}
