package com.tradplus.ads.dravivan;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int zmMarqueeAnimDurationMs = 2130970112;
        public static final int zmMarqueeIntervalMs = 2130970113;
        public static final int zmMinTextSize = 2130970114;
        public static final int zmPrecision = 2130970115;
        public static final int zmSizeToFit = 2130970116;
    }

    public static final class bool {
        private bool() {}

        public static final int exported_flag = 2131034118;
    }

    public static final class color {
        private color() {}

        public static final int ad_close_dra_solid = 2131099675;
        public static final int black = 2131100037;
        public static final int card_view_dra_solid = 2131100052;
        public static final int co_26 = 2131100057;
        public static final int co_app_name = 2131100058;
        public static final int co_card_view_bg = 2131100059;
        public static final int co_container_video_view_bg = 2131100060;
        public static final int co_cta_ed1 = 2131100061;
        public static final int co_desc = 2131100062;
        public static final int co_desc_80 = 2131100063;
        public static final int co_end_card1_cta_dra = 2131100064;
        public static final int co_end_card1_desc = 2131100065;
        public static final int co_end_card1_title = 2131100066;
        public static final int co_endcard = 2131100067;
        public static final int co_land_scape_line = 2131100068;
        public static final int co_normal = 2131100069;
        public static final int co_press = 2131100070;
        public static final int co_tv_count = 2131100071;
        public static final int co_white = 2131100072;
        public static final int cta_button_color = 2131100103;
        public static final int end_card1_cta_button_color = 2131100156;
        public static final int no_ad_cta_button_color = 2131100937;
        public static final int purple_200 = 2131100951;
        public static final int purple_500 = 2131100952;
        public static final int purple_700 = 2131100953;
        public static final int teal_200 = 2131100967;
        public static final int teal_700 = 2131100968;
        public static final int volume_dra_solid = 2131100994;
        public static final int white = 2131100995;
        public static final int zm_loading_bg_color = 2131101000;
        public static final int zm_loading_color = 2131101001;
        public static final int zm_template_theme_color = 2131101002;
        public static final int zmoticoo_icon_solid = 2131101003;
    }

    public static final class dimen {
        private dimen() {}

        public static final int ad_100dp = 2131165265;
        public static final int ad_10dp = 2131165266;
        public static final int ad_12dp = 2131165267;
        public static final int ad_140dp = 2131165268;
        public static final int ad_14dp = 2131165269;
        public static final int ad_16dp = 2131165270;
        public static final int ad_17dp = 2131165271;
        public static final int ad_1dp = 2131165272;
        public static final int ad_200dp = 2131165273;
        public static final int ad_20dp = 2131165274;
        public static final int ad_20sp = 2131165275;
        public static final int ad_22dp = 2131165276;
        public static final int ad_235dp = 2131165277;
        public static final int ad_24dp = 2131165278;
        public static final int ad_25dp = 2131165279;
        public static final int ad_26dp = 2131165280;
        public static final int ad_28dp = 2131165281;
        public static final int ad_2dp = 2131165282;
        public static final int ad_300dp = 2131165283;
        public static final int ad_30dp = 2131165284;
        public static final int ad_320dp = 2131165285;
        public static final int ad_32dp = 2131165286;
        public static final int ad_335dp = 2131165287;
        public static final int ad_343dp = 2131165288;
        public static final int ad_34dp = 2131165289;
        public static final int ad_3dp = 2131165290;
        public static final int ad_40dp = 2131165291;
        public static final int ad_44dp = 2131165292;
        public static final int ad_48dp = 2131165293;
        public static final int ad_4dp = 2131165294;
        public static final int ad_50dp = 2131165295;
        public static final int ad_54dp = 2131165296;
        public static final int ad_5dp = 2131165297;
        public static final int ad_60dp = 2131165298;
        public static final int ad_64dp = 2131165299;
        public static final int ad_6dp = 2131165300;
        public static final int ad_75dp = 2131165301;
        public static final int ad_80dp = 2131165302;
        public static final int ad_8dp = 2131165303;
        public static final int ad_90dp = 2131165304;
        public static final int ad_close_margin_left_6dp = 2131165305;
        public static final int co_app_name_18px = 2131165597;
        public static final int cta_button_70dp = 2131165605;
        public static final int cta_button_dra = 2131165606;
        public static final int cta_button_margin_bottom12 = 2131165607;
        public static final int cta_button_margin_bottom16 = 2131165608;
        public static final int cta_button_margin_bottom_58dp = 2131165609;
        public static final int cta_button_margin_left12 = 2131165610;
        public static final int cta_button_margin_left32 = 2131165611;
        public static final int cta_button_margin_right12 = 2131165612;
        public static final int cta_button_margin_top12 = 2131165613;
        public static final int cta_button_margin_top16 = 2131165614;
        public static final int cta_button_margin_top_154dp = 2131165615;
        public static final int cta_button_max_width = 2131165616;
        public static final int cta_button_text_size16 = 2131165617;
        public static final int cta_button_text_size18 = 2131165618;
        public static final int di_tv_count = 2131165687;
        public static final int ed_icon_corners = 2131165690;
        public static final int endcard_mini_card_horizontal_margin = 2131165691;
        public static final int ic_volume_margin5 = 2131165737;
        public static final int ic_volume_margin8 = 2131165738;
        public static final int no_ad_cta_button_dra = 2131166598;
        public static final int video_bottom_app_img = 2131166631;
        public static final int video_bottom_app_margin_left12 = 2131166632;
        public static final int video_bottom_app_margin_right12 = 2131166633;
        public static final int video_bottom_app_margin_top16 = 2131166634;
        public static final int video_header_view_margin15 = 2131166635;
        public static final int video_header_view_margin16 = 2131166636;
        public static final int video_header_view_margin5 = 2131166637;
        public static final int volume_radius_dp = 2131166638;
        public static final int zmoticoo_icon_margin_right2dp = 2131166639;
        public static final int zmoticoo_icon_margin_top2dp = 2131166640;
        public static final int zmoticoo_icon_radius = 2131166641;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ad_close_dra = 2131230851;
        public static final int banner_button_ba = 2131230930;
        public static final int browser_forwrad = 2131231082;
        public static final int card_view_dra = 2131231126;
        public static final int core_icon_close = 2131231160;
        public static final int core_loading = 2131231161;
        public static final int cta_area_dra = 2131231164;
        public static final int cta_button_dra = 2131231165;
        public static final int cta_button_has_app_dra = 2131231166;
        public static final int cta_button_press_dra = 2131231167;
        public static final int cta_button_press_has_app_dra = 2131231168;
        public static final int cta_press_has_app_selector = 2131231169;
        public static final int cta_press_selector = 2131231170;
        public static final int ed1_icon_dra = 2131231223;
        public static final int ed2_icon_dra = 2131231224;
        public static final int end_card1_cta_button_dra = 2131231226;
        public static final int end_card1_cta_button_white_dra = 2131231227;
        public static final int end_card1_land_scape_cta_button_dra = 2131231228;
        public static final int end_card1_middle_dra = 2131231229;
        public static final int endcard_2601_bottom_bg = 2131231230;
        public static final int endcard_2601_copy_code_bg = 2131231231;
        public static final int endcard_2601_cta_bg = 2131231232;
        public static final int endcard_2601_land_info_bg = 2131231233;
        public static final int endcard_ad_label_bg = 2131231234;
        public static final int endcard_min_card_bg = 2131231235;
        public static final int endcard_min_cta_bg = 2131231236;
        public static final int endcard_min_selection_badge_bg = 2131231237;
        public static final int endcard_nav_button_bg = 2131231238;
        public static final int ic_sound_selector = 2131231366;
        public static final int template_1207_install_btn_bg = 2131231921;
        public static final int tp_icon = 2131231963;
        public static final int video_bottom_app_img_fra_dra = 2131232129;
        public static final int volume_dra = 2131232131;
        public static final int zm_video_progress_bar = 2131232139;
        public static final int zmaticoo_back = 2131232140;
        public static final int zmaticoo_btn_gold_bg = 2131232141;
        public static final int zmaticoo_btn_gray_bg = 2131232142;
        public static final int zmaticoo_button_bg = 2131232143;
        public static final int zmaticoo_dialog_bg = 2131232144;
        public static final int zmaticoo_dialog_header_bg = 2131232145;
        public static final int zmaticoo_icon_dra = 2131232146;
        public static final int zmaticoo_label_bg = 2131232147;
        public static final int zmaticoo_layer_1209_car_bg = 2131232148;
        public static final int zmaticoo_shape_ad_viewing = 2131232149;
        public static final int zmaticoo_shape_f5f5f5_16 = 2131232150;
        public static final int zmaticoo_shape_fafafa_12 = 2131232151;
        public static final int zmaticoo_shape_save_bg = 2131232152;
        public static final int zmaticoo_shape_white_12 = 2131232153;
        public static final int zmaticoo_shape_white_16 = 2131232154;
        public static final int zmaticoo_shape_white_20 = 2131232155;
        public static final int zmaticoo_shape_white_8 = 2131232156;
        public static final int zmaticoo_shape_white_top_20 = 2131232157;
        public static final int zmaticoo_template_1202_coupon_bg = 2131232158;
        public static final int zmaticoo_template_1202_watching_bg = 2131232159;
        public static final int zmaticoo_template_bg = 2131232160;
        public static final int zmaticoo_template_ic_google_play = 2131232161;
        public static final int zmaticoo_template_ic_star = 2131232162;
        public static final int zmaticoo_text_bg_native_close_reason = 2131232163;
    }

    public static final class id {
        private id() {}

        public static final int accessory = 2131361841;
        public static final int ad_close = 2131361876;
        public static final int app_des = 2131361923;
        public static final int app_icon = 2131361924;
        public static final int app_subtitle = 2131361927;
        public static final int app_title = 2131361928;
        public static final int bannerClosedView = 2131361964;
        public static final int banner_ad_label = 2131361965;
        public static final int banner_advertisers_choices = 2131361967;
        public static final int banner_card_view = 2131361968;
        public static final int banner_close = 2131361969;
        public static final int banner_cta_button = 2131361972;
        public static final int banner_description = 2131361973;
        public static final int banner_right_top_logo = 2131361975;
        public static final int banner_title = 2131361976;
        public static final int banner_top_right_layout = 2131361977;
        public static final int banner_video_container = 2131361978;
        public static final int banner_webview_container = 2131361979;
        public static final int blur_background = 2131362062;
        public static final int btn_close = 2131362085;
        public static final int closeReasonView = 2131362153;
        public static final int close_layout = 2131362154;
        public static final int container_end_card1_middle = 2131362181;
        public static final int container_video_view = 2131362182;
        public static final int copy_code_button = 2131362191;
        public static final int copy_code_container = 2131362192;
        public static final int couponView = 2131362196;
        public static final int coupon_container = 2131362197;
        public static final int coupon_desc = 2131362198;
        public static final int coupon_icon = 2131362199;
        public static final int cta_banner = 2131362207;
        public static final int cta_button = 2131362208;
        public static final int cta_card = 2131362209;
        public static final int cta_img = 2131362210;
        public static final int cta_install_popup_content = 2131362211;
        public static final int cta_install_popup_root = 2131362212;
        public static final int description = 2131362244;
        public static final int dialog_confirm_close = 2131362256;
        public static final int dialog_continue_watch = 2131362257;
        public static final int dialog_game_logo = 2131362258;
        public static final int dialog_message = 2131362259;
        public static final int disclaimerLayout = 2131362270;
        public static final int disclaimerMenu = 2131362271;
        public static final int ed_ad_icon = 2131362299;
        public static final int ed_bottom_icon_image = 2131362300;
        public static final int endcard_container = 2131362318;
        public static final int endcard_container_img = 2131362319;
        public static final int endcard_cta_button = 2131362320;
        public static final int endcard_cta_view = 2131362321;
        public static final int endcard_header_container = 2131362322;
        public static final int endcard_min_card_overlay = 2131362323;
        public static final int endcard_min_close = 2131362324;
        public static final int endcard_min_header_text = 2131362325;
        public static final int endcard_min_hero_image = 2131362326;
        public static final int endcard_min_icon = 2131362327;
        public static final int endcard_min_rating_row = 2131362328;
        public static final int endcard_min_rating_text = 2131362329;
        public static final int endcard_min_title = 2131362330;
        public static final int endcard_nav_button_icon = 2131362331;
        public static final int endcard_nav_button_root = 2131362332;
        public static final int endcard_nav_button_text = 2131362333;
        public static final int endcard_root_view = 2131362334;
        public static final int fl_video = 2131362413;
        public static final int fl_webview = 2131362414;
        public static final int fra_container = 2131362420;
        public static final int hybrid_template_root = 2131362477;
        public static final int ic_volume = 2131362478;
        public static final int img_safety = 2131362495;
        public static final int info_container = 2131362501;
        public static final int install_btn = 2131362505;
        public static final int iv_close_reason_back = 2131362744;
        public static final int layoutWatching = 2131362772;
        public static final int layout_ad_root = 2131362774;
        public static final int layout_app_info = 2131362775;
        public static final int layout_google_icon = 2131362778;
        public static final int layout_video_container = 2131362780;
        public static final int layout_webview_container = 2131362781;
        public static final int lea_404 = 2131362782;
        public static final int lea_description = 2131362783;
        public static final int llAbout = 2131362803;
        public static final int llCopyLink = 2131362804;
        public static final int logView = 2131362818;
        public static final int main_image = 2131362825;
        public static final int main_image_container = 2131362826;
        public static final int native_image_container = 2131363172;
        public static final int native_video_container = 2131363175;
        public static final int popup_app_icon = 2131363270;
        public static final int refresh_button = 2131363316;
        public static final int rela_main = 2131363317;
        public static final int startButton = 2131363469;
        public static final int tag_zm_view_anim = 2131363521;
        public static final int templateImage = 2131363523;
        public static final int templateTitle = 2131363524;
        public static final int template_overlay = 2131363525;
        public static final int text_lea = 2131363538;
        public static final int title = 2131363552;
        public static final int tp_drag_buttom = 2131363602;
        public static final int tp_layout_info = 2131363659;
        public static final int tp_policy_agree_view = 2131363683;
        public static final int tp_policy_content_view = 2131363684;
        public static final int tp_policy_loading_view = 2131363685;
        public static final int tp_policy_reject_view = 2131363686;
        public static final int tp_policy_webview_area = 2131363687;
        public static final int tp_tips = 2131363693;
        public static final int tp_tx_appname = 2131363707;
        public static final int tvAboutDesc = 2131363739;
        public static final int tvAdvertiserInfo = 2131363740;
        public static final int tvAppRating = 2131363741;
        public static final int tvDownloadCount = 2131363742;
        public static final int tvPrice = 2131363743;
        public static final int tvRewardTime = 2131363744;
        public static final int tvSavePrice = 2131363745;
        public static final int tvUserReviews = 2131363746;
        public static final int tvWatch = 2131363747;
        public static final int tvWatchCount = 2131363748;
        public static final int tv_close_not_interested = 2131363749;
        public static final int tv_close_title = 2131363750;
        public static final int tv_count = 2131363751;
        public static final int tv_cta_button = 2131363752;
        public static final int video_bottom_icon_image = 2131363781;
        public static final int video_header_view = 2131363784;
        public static final int video_progress = 2131363786;
        public static final int view_loading_container = 2131363788;
        public static final int volume_fra = 2131363798;
        public static final int wb_ad_close = 2131363801;
        public static final int wb_btn_back = 2131363802;
        public static final int wb_btn_forward = 2131363803;
        public static final int wb_header_view = 2131363804;
        public static final int wb_layout_function = 2131363805;
        public static final int webview_progress = 2131363806;
        public static final int zm_ad_price = 2131363832;
        public static final int zm_ad_save_price = 2131363833;
        public static final int zm_ad_sold_count_display = 2131363834;
        public static final int zm_template_image = 2131363835;
        public static final int zm_template_title = 2131363836;
        public static final int zm_watching_ad_text = 2131363837;
        public static final int zm_wb = 2131363838;
        public static final int zmaticoo_icon = 2131363839;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_adflow_component_test = 2131558429;
        public static final int activity_zm_end_card = 2131558432;
        public static final int activity_zm_end_card_land_scape = 2131558433;
        public static final int activity_zm_fullscreen_banner_vertical = 2131558434;
        public static final int activity_zm_fullscreen_endcard_banner = 2131558435;
        public static final int activity_zm_inner = 2131558436;
        public static final int activity_zm_video_land_scape = 2131558437;
        public static final int activity_zm_video_vertical = 2131558438;
        public static final int container_end_card1_land_scape_middle = 2131558634;
        public static final int container_end_card1_middle = 2131558635;
        public static final int container_end_card2_land_scape_middle = 2131558636;
        public static final int container_end_card2_middle = 2131558637;
        public static final int container_end_card_header = 2131558638;
        public static final int container_endcard_header = 2131558639;
        public static final int container_video_bottom_has_app = 2131558640;
        public static final int container_video_bottom_has_app_land_scape = 2131558641;
        public static final int container_video_header = 2131558642;
        public static final int container_video_header_land_scape = 2131558643;
        public static final int container_wb_header = 2131558644;
        public static final int layout_coupon_view = 2131558743;
        public static final int layout_watching = 2131558744;
        public static final int layout_zm_endcard_2601 = 2131558745;
        public static final int layout_zm_endcard_land_2601 = 2131558746;
        public static final int layout_zm_hybrid_template = 2131558747;
        public static final int layout_zm_hybrid_template_landscape = 2131558748;
        public static final int layout_zm_template_1200 = 2131558749;
        public static final int layout_zm_template_1200_landscape = 2131558750;
        public static final int layout_zm_template_1201 = 2131558751;
        public static final int layout_zm_template_1202 = 2131558752;
        public static final int layout_zm_template_1203 = 2131558753;
        public static final int layout_zm_template_1204 = 2131558754;
        public static final int layout_zm_template_1204_landscape = 2131558755;
        public static final int layout_zm_template_1205 = 2131558756;
        public static final int layout_zm_template_1205_landscape = 2131558757;
        public static final int layout_zm_template_1206 = 2131558758;
        public static final int layout_zm_template_1206_landscape = 2131558759;
        public static final int layout_zm_template_1207 = 2131558760;
        public static final int layout_zm_template_1207_landscape = 2131558761;
        public static final int layout_zm_template_1208 = 2131558762;
        public static final int layout_zm_template_1208_landscape = 2131558763;
        public static final int layout_zm_template_1209 = 2131558764;
        public static final int layout_zm_template_1209_landscape = 2131558765;
        public static final int layout_zm_template_1210 = 2131558766;
        public static final int layout_zm_template_1210_landscape = 2131558767;
        public static final int layout_zm_template_common_header_disclaimer = 2131558768;
        public static final int layout_zm_template_common_header_no_volume = 2131558769;
        public static final int layout_zm_template_common_landscape = 2131558770;
        public static final int layout_zm_template_common_progress = 2131558771;
        public static final int layout_zm_template_common_progress_landscape = 2131558772;
        public static final int layout_zm_template_common_volume = 2131558773;
        public static final int layout_zm_template_common_watermark = 2131558774;
        public static final int layout_zm_template_common_watermark_landscape = 2131558775;
        public static final int layout_zm_template_horizontal_landscape = 2131558776;
        public static final int mini_endcard_land_space_layout = 2131558867;
        public static final int mini_endcard_layout = 2131558868;
        public static final int tp_layout_adinfo = 2131559018;
        public static final int tp_layout_consent = 2131559024;
        public static final int tp_layout_drap = 2131559025;
        public static final int tp_privace_policy_layout = 2131559040;
        public static final int view_endcard_nav_button = 2131559050;
        public static final int zm_banner_video_layout = 2131559056;
        public static final int zm_banner_view_layout = 2131559057;
        public static final int zm_disclaimer_pop = 2131559058;
        public static final int zm_inner_layout = 2131559059;
        public static final int zm_native_image_layout = 2131559060;
        public static final int zm_native_video_layout = 2131559061;
        public static final int zmaticoo_activity_banner_ads = 2131559062;
        public static final int zmaticoo_cta_install_popup = 2131559063;
        public static final int zmaticoo_exit_confirm_dialog = 2131559064;
        public static final int zmaticoo_exit_confirm_dialog_vertical = 2131559065;
        public static final int zmaticoo_layout_close_reason_small = 2131559066;
        public static final int zmaticoo_layout_closed_small = 2131559067;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ad_choices = 2131755008;
        public static final int endcard_img = 2131755009;
        public static final int endcard_mini_badge = 2131755010;
        public static final int exit_confirm_detail = 2131755011;
        public static final int ic_endcard_mini_close = 2131755012;
        public static final int zmaticoo_about1 = 2131755015;
        public static final int zmaticoo_about2 = 2131755016;
        public static final int zmaticoo_ad_close = 2131755017;
        public static final int zmaticoo_ad_close_2 = 2131755018;
        public static final int zmaticoo_ad_icon = 2131755019;
        public static final int zmaticoo_ad_icon2 = 2131755020;
        public static final int zmaticoo_ad_large_close = 2131755021;
        public static final int zmaticoo_b_404 = 2131755022;
        public static final int zmaticoo_b_close = 2131755023;
        public static final int zmaticoo_banner_close_small = 2131755024;
        public static final int zmaticoo_banner_right_below_logo = 2131755025;
        public static final int zmaticoo_banner_zm_right_top_logo_small = 2131755026;
        public static final int zmaticoo_browser_left = 2131755027;
        public static final int zmaticoo_browser_left_disable = 2131755028;
        public static final int zmaticoo_browser_right = 2131755029;
        public static final int zmaticoo_browser_right_disable = 2131755030;
        public static final int zmaticoo_copy_link = 2131755031;
        public static final int zmaticoo_end_card_app_icon = 2131755032;
        public static final int zmaticoo_end_card_app_icon_b = 2131755033;
        public static final int zmaticoo_ic_arrow_left = 2131755034;
        public static final int zmaticoo_ic_coupon = 2131755035;
        public static final int zmaticoo_ic_download = 2131755036;
        public static final int zmaticoo_ic_volume_off = 2131755037;
        public static final int zmaticoo_ic_volume_up = 2131755038;
        public static final int zmaticoo_more = 2131755039;
        public static final int zmaticoo_nav_button = 2131755040;
        public static final int zmaticoo_place_h = 2131755041;
        public static final int zmaticoo_refresh = 2131755042;
        public static final int zmaticoo_right = 2131755043;
        public static final int zmaticoo_user_reviews = 2131755044;
    }

    public static final class raw {
        private raw() {}

        public static final int omsdk_v1 = 2131886106;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131951712;
        public static final int confirm_close = 2131951967;
        public static final int zmaticoo_ad_close_reason_not_interested_short = 2131953260;
        public static final int zmaticoo_ad_close_reason_title = 2131953261;
        public static final int zmaticoo_ad_closed_tip = 2131953262;
        public static final int zmaticoo_ad_loading = 2131953263;
        public static final int zmaticoo_ad_template_people_view = 2131953264;
        public static final int zmaticoo_ad_template_save = 2131953265;
        public static final int zmaticoo_app_rating = 2131953266;
        public static final int zmaticoo_endcard_ad_label = 2131953267;
        public static final int zmaticoo_endcard_min_close_cd = 2131953268;
        public static final int zmaticoo_endcard_min_download_fmt = 2131953269;
        public static final int zmaticoo_endcard_nav_button_cd = 2131953270;
        public static final int zmaticoo_endcard_nav_download = 2131953271;
        public static final int zmaticoo_endcard_nav_learn_more = 2131953272;
        public static final int zmaticoo_inner_failed = 2131953273;
        public static final int zmaticoo_inner_refresh = 2131953274;
        public static final int zmaticoo_reward_time = 2131953275;
        public static final int zmaticoo_user_download = 2131953276;
        public static final int zmaticoo_user_reviews = 2131953277;
    }

    public static final class styleable {
        private styleable() {}

        public static final int ZmAutofitTextView_zmMinTextSize = 0x00000000;
        public static final int ZmAutofitTextView_zmPrecision = 0x00000001;
        public static final int ZmAutofitTextView_zmSizeToFit = 0x00000002;
        public static final int ZmVerticalMarqueeTextView_android_gravity = 0x00000002;
        public static final int ZmVerticalMarqueeTextView_android_maxLines = 0x00000003;
        public static final int ZmVerticalMarqueeTextView_android_textColor = 0x00000001;
        public static final int ZmVerticalMarqueeTextView_android_textSize = 0x00000000;
        public static final int ZmVerticalMarqueeTextView_zmMarqueeAnimDurationMs = 0x00000004;
        public static final int ZmVerticalMarqueeTextView_zmMarqueeIntervalMs = 0x00000005;
        public static final int[] ZmAutofitTextView = new int[]{
                2130970114, 2130970115, 2130970116
        };
        public static final int[] ZmVerticalMarqueeTextView = new int[]{
                16842901, 16842904, 16842927, 16843091, 2130970112, 2130970113
        };
    }

    public static final class xml {
        private xml() {}

        public static final int tp_network_security_config = 2132148230;
        public static final int zm_network_security_config = 2132148231;
    }
}
