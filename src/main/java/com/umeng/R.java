package com.umeng;

public final class R {

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131166182;
        public static final int umeng_socialize_btn_bg = 2131166183;
        public static final int umeng_socialize_copy = 2131166184;
        public static final int umeng_socialize_copyurl = 2131166185;
        public static final int umeng_socialize_delete = 2131166186;
        public static final int umeng_socialize_edit_bg = 2131166187;
        public static final int umeng_socialize_menu_default = 2131166189;
        public static final int umeng_socialize_more = 2131166190;
        public static final int umeng_socialize_share_music = 2131166193;
        public static final int umeng_socialize_share_video = 2131166194;
        public static final int umeng_socialize_share_web = 2131166195;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131231589;
        public static final int root = 2131231655;
        public static final int socialize_image_view = 2131231748;
        public static final int socialize_text_view = 2131231749;
        public static final int umeng_back = 2131232175;
        public static final int umeng_del = 2131232176;
        public static final int umeng_image_edge = 2131232177;
        public static final int umeng_share_btn = 2131232178;
        public static final int umeng_share_icon = 2131232179;
        public static final int umeng_socialize_follow = 2131232180;
        public static final int umeng_socialize_follow_check = 2131232181;
        public static final int umeng_socialize_share_bottom_area = 2131232182;
        public static final int umeng_socialize_share_edittext = 2131232183;
        public static final int umeng_socialize_share_titlebar = 2131232184;
        public static final int umeng_socialize_share_word_num = 2131232185;
        public static final int umeng_socialize_titlebar = 2131232186;
        public static final int umeng_title = 2131232187;
        public static final int umeng_web_title = 2131232188;
        public static final int webView = 2131232233;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131427722;
        public static final int umeng_socialize_oauth_dialog = 2131427752;
        public static final int umeng_socialize_share = 2131427753;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755042;
        public static final int umeng_socialize_sharetodouban = 2131755413;
        public static final int umeng_socialize_sharetolinkin = 2131755414;
        public static final int umeng_socialize_sharetorenren = 2131755415;
        public static final int umeng_socialize_sharetosina = 2131755416;
        public static final int umeng_socialize_sharetotencent = 2131755417;
        public static final int umeng_socialize_sharetotwitter = 2131755418;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131821030;
        public static final int umeng_socialize_popup_dialog = 2131821292;

        private style() {
        }
    }

    private R() {
    }
}
