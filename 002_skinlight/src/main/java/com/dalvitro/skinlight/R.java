package com.dalvitro.skinlight;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int icon_back = 2131492864;
        public static final int infi_logo = 2131492865;
        public static final int sharp_check_white_24 = 2131492866;
        public static final int sharp_chevron_right_24 = 2131492867;

        private mipmap() {
        }
    }

    public static final class color {
        public static final int headbar_bg = 2131034204;
        public static final int headbar_title = 2131034205;
        public static final int line = 2131034208;
        public static final int main_page_bg = 2131034209;
        public static final int normal_text_color = 2131034295;
        public static final int setting_menu_bg_color = 2131034313;
        public static final int setting_menu_text_color = 2131034314;
        public static final int setting_menu_text_color_disable = 2131034315;
        public static final int switch_track_color = 2131034322;

        private color() {
        }
    }
}
