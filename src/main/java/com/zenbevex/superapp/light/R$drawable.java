/*
 * Maps each drawable resource name to the int id that Android resource APIs such as
 * Resources.getDrawable or ImageView.setImageResource accept. The class holds only public static
 * final int constants and no methods. A caller reads a field and passes the number to the
 * platform, which resolves it to the drawable at runtime. Values rise with the names in
 * alphabetical order but skip numbers in places, so each id is an opaque key and should not be
 * computed from another. The fields are compile-time constants, so callers embed their values when
 * compiled.
 */
package com.zenbevex.superapp.light;

/**
 * The class is final and has no explicit constructor, so the Java default constructor applies. An
 * instance would carry nothing, because every member is static and is read through the class name.
 */
public final class R$drawable {
    /**
     * Each constant is initialised with an int literal, so javac inlines the number into every
     * class that reads it. A class compiled against an older value keeps that old number until it
     * is recompiled. A mismatched number makes the lookup throw Resources.NotFoundException or
     * load a different drawable.
     */
    public static final int activity_main_bottom_navigation_rounded_edges = 2131230850;
    /**
     * The value here is 2131230855, which skips the four numbers after 2131230850. Even the first
     * entries are not consecutive.
     */
    public static final int adverti_file_icon = 2131230855;
    public static final int advertiser_sign_stroke_bg = 2131230856;
    public static final int analytics = 2131230857;
    public static final int analytics_file_icon = 2131230858;
    public static final int anr_file_icon = 2131230859;
    public static final int apk_file_icon = 2131230860;
    public static final int app_manager_delete_icon = 2131230861;
    public static final int app_manager_open_store_icon = 2131230862;
    public static final int app_manager_settings_icon = 2131230863;
    public static final int app_manager_start_icon = 2131230864;
    public static final int app_manager_trust_icon = 2131230865;
    public static final int app_version_icon = 2131230866;
    /**
     * The jump from app_version_icon at 2131230866 to 2131230915 leaves 48 numbers that no field
     * in this class names. Iterating over a numeric range would hit values that match no constant
     * here.
     */
    public static final int apps_data_func = 2131230915;
    public static final int apps_manager_func = 2131230916;
    public static final int apps_manager_icon = 2131230917;
    public static final int arrow_down_setup_onboarding_icon = 2131230918;
    public static final int arrow_right = 2131230919;
    public static final int back_arrow = 2131230922;
    public static final int backspace = 2131230923;
    public static final int badge_advanced_bg = 2131230924;
    public static final int badge_container = 2131230925;
    public static final int badge_danger = 2131230926;
    public static final int badge_done_bg = 2131230927;
    public static final int badge_not_done_bg = 2131230928;
    public static final int badge_security_bg = 2131230929;
    /**
     * bg_onboarding_button is 2131230931 and skips 2131230930. This is another single gap inside
     * an otherwise tight run.
     */
    public static final int bg_onboarding_button = 2131230931;
    public static final int big_files_func = 2131230932;
    /**
     * blue_btn at 2131231077 follows big_files_func at 2131230932, a gap of 145. Ordering by name
     * holds across such gaps, so in this class a later name always has a larger value.
     */
    public static final int blue_btn = 2131231077;
    public static final int blue_btn_squired = 2131231078;
    public static final int blue_empty_rounded_rect_btn = 2131231079;
    public static final int blue_rounded_rect_btn = 2131231080;
    public static final int blur = 2131231081;
    public static final int btn_continue_bg_disabled = 2131231087;
    public static final int btn_continue_bg_enabled = 2131231088;
    public static final int btn_continue_bg_filled_warning = 2131231089;
    public static final int btn_continue_bg_white = 2131231090;
    public static final int btn_continue_big_files = 2131231091;
    /**
     * The digit entries come in groups of three per digit (plain, _dark and _selector), so the
     * plain ids step by 3. For example, button_0 is 2131231096, button_1 is 2131231099, and
     * button_9 is 2131231096 + 9 × 3 = 2131231123, matching its field below. That arithmetic only
     * reflects the current set of names.
     */
    public static final int button_0 = 2131231096;
    /**
     * Each _dark id is exactly one above its plain partner, e.g. 2131231097 against 2131231096. A
     * caller choosing between the two needs its own condition, since nothing in this class links
     * the pair.
     */
    public static final int button_0_dark = 2131231097;
    /**
     * Each _selector id sits two above its plain digit id, e.g. 2131231098 for button_0. It is a
     * separate constant and is loaded on its own.
     */
    public static final int button_0_selector = 2131231098;
    public static final int button_1 = 2131231099;
    public static final int button_1_dark = 2131231100;
    public static final int button_1_selector = 2131231101;
    public static final int button_2 = 2131231102;
    public static final int button_2_dark = 2131231103;
    public static final int button_2_selector = 2131231104;
    public static final int button_3 = 2131231105;
    public static final int button_3_dark = 2131231106;
    public static final int button_3_selector = 2131231107;
    public static final int button_4 = 2131231108;
    public static final int button_4_dark = 2131231109;
    public static final int button_4_selector = 2131231110;
    public static final int button_5 = 2131231111;
    public static final int button_5_dark = 2131231112;
    public static final int button_5_selector = 2131231113;
    public static final int button_6 = 2131231114;
    public static final int button_6_dark = 2131231115;
    public static final int button_6_selector = 2131231116;
    public static final int button_7 = 2131231117;
    public static final int button_7_dark = 2131231118;
    public static final int button_7_selector = 2131231119;
    public static final int button_8 = 2131231120;
    public static final int button_8_dark = 2131231121;
    public static final int button_8_selector = 2131231122;
    public static final int button_9 = 2131231123;
    public static final int button_9_dark = 2131231124;
    public static final int button_9_selector = 2131231125;
    public static final int check = 2131231127;
    public static final int check_btn_bg = 2131231128;
    public static final int check_mark = 2131231129;
    public static final int check_mark_notif_enable = 2131231130;
    /**
     * checkbox_disabled and checkbox_enabled differ by one, 2131231131 and 2131231132. Passing the
     * wrong one still compiles and silently shows the other state.
     */
    public static final int checkbox_disabled = 2131231131;
    public static final int checkbox_enabled = 2131231132;
    public static final int cleaning_status_progress = 2131231133;
    public static final int cleanings_counter_informer_icon = 2131231134;
    public static final int code_cache = 2131231135;
    /**
     * contacts_func sorts between contacts_full_duplicates and contacts_name_duplicates because
     * names are compared character by character. The five contacts entries fill 2131231155 to
     * 2131231159 without a gap.
     */
    public static final int contacts_email_duplicates = 2131231155;
    public static final int contacts_full_duplicates = 2131231156;
    public static final int contacts_func = 2131231157;
    public static final int contacts_name_duplicates = 2131231158;
    public static final int contacts_telephony_duplicates = 2131231159;
    /**
     * cross and cross_white are two separate ids, 2131231162 and 2131231163. Neither is derived
     * from the other.
     */
    public static final int cross = 2131231162;
    public static final int cross_white = 2131231163;
    public static final int danger_app_dialog_bg = 2131231171;
    public static final int danger_app_dialog_header_bg = 2131231172;
    public static final int danger_app_icon = 2131231173;
    public static final int danger_bg = 2131231174;
    /**
     * The dangerous_apps_* group runs unbroken from 2131231175 to 2131231193, nineteen ids. The
     * *_type_icon entries are interleaved with background and mark entries by name, so they do not
     * form a range of their own.
     */
    public static final int dangerous_apps_camera_type_icon = 2131231175;
    public static final int dangerous_apps_cleaning_end_logo = 2131231176;
    public static final int dangerous_apps_contacts_type_icon = 2131231177;
    public static final int dangerous_apps_counter_informer_icon = 2131231178;
    public static final int dangerous_apps_current_lock_bg = 2131231179;
    public static final int dangerous_apps_danger_lock_bg = 2131231180;
    public static final int dangerous_apps_danger_type_icon = 2131231181;
    public static final int dangerous_apps_func = 2131231182;
    public static final int dangerous_apps_icon_white = 2131231183;
    public static final int dangerous_apps_location_type_icon = 2131231184;
    public static final int dangerous_apps_main_cont_btn_bg = 2131231185;
    public static final int dangerous_apps_messages_type_icon = 2131231186;
    public static final int dangerous_apps_microphone_type_icon = 2131231187;
    public static final int dangerous_apps_next_btn_bg = 2131231188;
    public static final int dangerous_apps_not_locked_bg = 2131231189;
    public static final int dangerous_apps_not_locked_danger_bg = 2131231190;
    public static final int dangerous_apps_not_locked_danger_mark = 2131231191;
    public static final int dangerous_apps_not_locked_mark = 2131231192;
    public static final int dangerous_apps_other_type_icon = 2131231193;
    /**
     * delete at 2131231205 follows the dangerous_apps group after a gap of 12.
     */
    public static final int delete = 2131231205;
    public static final int dialog_bg = 2131231211;
    public static final int dialog_header_bg = 2131231212;
    public static final int dialog_premium_bg_dark = 2131231213;
    /**
     * dot_filled and dot_not_filled form a two-state pair at 2131231214 and 2131231215. The caller
     * alone decides which one applies.
     */
    public static final int dot_filled = 2131231214;
    public static final int dot_not_filled = 2131231215;
    public static final int down_arrow = 2131231217;
    public static final int download_cache_file_icon = 2131231218;
    public static final int droid = 2131231219;
    public static final int dublicate_photos_func = 2131231220;
    public static final int dublicate_videos_func = 2131231221;
    public static final int duplicate_contacts_junk_not_found = 2131231222;
    public static final int empty_folder_icon = 2131231225;
    public static final int error_message = 2131231239;
    public static final int external_storage_icon = 2131231319;
    public static final int file = 2131231320;
    /**
     * The six first_scan_*_logo ids are consecutive, 2131231321 to 2131231326, in the name order
     * device, engine, internet, os, screen, storage.
     */
    public static final int first_scan_device_logo = 2131231321;
    public static final int first_scan_engine_logo = 2131231322;
    public static final int first_scan_internet_logo = 2131231323;
    public static final int first_scan_os_logo = 2131231324;
    public static final int first_scan_screen_logo = 2131231325;
    public static final int first_scan_storage_logo = 2131231326;
    public static final int freed = 2131231327;
    public static final int func_btn_bg = 2131231328;
    public static final int func_premium_bg = 2131231329;
    public static final int general_icon = 2131231330;
    public static final int good_all_apps_added_to_trusted_list = 2131231331;
    public static final int grey_btn = 2131231334;
    public static final int grey_btn_stroke = 2131231335;
    public static final int hidden_cache = 2131231336;
    public static final int home = 2131231337;
    /**
     * ic_close and the two launcher entries below are the only names with the ic_ prefix. The
     * launcher background and foreground ids differ by one but are separate resources, each looked
     * up on its own.
     */
    public static final int ic_close = 2131231349;
    public static final int ic_launcher_background = 2131231351;
    public static final int ic_launcher_foreground_light = 2131231352;
    public static final int icon_premium = 2131231367;
    public static final int image_file_icon = 2131231368;
    public static final int image_selected_overlay = 2131231369;
    public static final int important_screen_screenshots_bg = 2131231370;
    public static final int info = 2131231372;
    public static final int internal_storage_icon = 2131231374;
    public static final int item_attention_bg = 2131231375;
    public static final int item_selected_bg = 2131231376;
    public static final int junk_func = 2131231377;
    public static final int junk_not_found = 2131231378;
    public static final int language_icon = 2131231388;
    public static final int left_arrow = 2131231389;
    public static final int linux_file_icon = 2131231392;
    public static final int list = 2131231393;
    /**
     * loader and loader_anim are distinct ids, 2131231394 and 2131231395. Passing one where the
     * other is expected still compiles, since both are plain int.
     */
    public static final int loader = 2131231394;
    public static final int loader_anim = 2131231395;
    public static final int lock = 2131231396;
    public static final int log_file_icon = 2131231397;
    public static final int log_folder_icon = 2131231398;
    public static final int logo = 2131231399;
    public static final int logo_rounded = 2131231401;
    public static final int lost_dir_file_icon = 2131231402;
    public static final int macos_file_icon = 2131231414;
    public static final int main_back_color_rounded_bg = 2131231415;
    public static final int main_header_bg = 2131231416;
    /**
     * media_sketches at 2131231582 follows main_header_bg at 2131231416, a gap of 166. This is the
     * largest gap between neighbouring fields here.
     */
    public static final int media_sketches = 2131231582;
    public static final int memory_analysis_func = 2131231583;
    public static final int memory_analyzer_delete_icon = 2131231584;
    public static final int memory_category_app_icon = 2131231585;
    public static final int memory_file = 2131231586;
    public static final int memory_folder = 2131231587;
    public static final int memory_system_data_icon = 2131231588;
    public static final int memory_user_data_icon = 2131231589;
    /**
     * music_file_icon at 2131231733 follows memory_user_data_icon at 2131231589, a gap of 144.
     */
    public static final int music_file_icon = 2131231733;
    public static final int nav_bar_bg = 2131231734;
    public static final int no_ads = 2131231736;
    public static final int no_apps_found = 2131231737;
    /**
     * The eleven no_permissions_action_* ids run from 2131231738 to 2131231748 without a gap. The
     * hint_logo entry is sorted among the feature entries by name.
     */
    public static final int no_permissions_action_apps_data = 2131231738;
    public static final int no_permissions_action_apps_manager = 2131231739;
    public static final int no_permissions_action_big_files = 2131231740;
    public static final int no_permissions_action_contacts = 2131231741;
    public static final int no_permissions_action_dangerous_apps = 2131231742;
    public static final int no_permissions_action_duplicate_photos = 2131231743;
    public static final int no_permissions_action_duplicate_videos = 2131231744;
    public static final int no_permissions_action_hint_logo = 2131231745;
    public static final int no_permissions_action_junk = 2131231746;
    public static final int no_permissions_action_screenshots = 2131231747;
    public static final int no_permissions_action_system = 2131231748;
    public static final int no_permissions_head_logo = 2131231749;
    /**
     * The notification_* ids start at 2131231751 but are not contiguous. The numbers 2131231753 to
     * 2131231758, 2131231771 and 2131231774 have no field here.
     */
    public static final int notification_apps_data_icon = 2131231751;
    public static final int notification_apps_manager_icon = 2131231752;
    public static final int notification_bin_icon = 2131231759;
    public static final int notification_check_btn_bg = 2131231760;
    public static final int notification_dialog_apps_data_logo = 2131231761;
    public static final int notification_dialog_apps_manager_logo = 2131231762;
    public static final int notification_dialog_big_files_logo = 2131231763;
    public static final int notification_dialog_duplicate_photos_logo = 2131231764;
    public static final int notification_dialog_junk_logo = 2131231765;
    public static final int notification_dialog_memory_analysis_logo = 2131231766;
    public static final int notification_dialog_screen_shots_logo = 2131231767;
    public static final int notification_dialog_system_logo = 2131231768;
    public static final int notification_dphotos_icon = 2131231769;
    public static final int notification_duplicate_icon = 2131231770;
    public static final int notification_junk_icon = 2131231772;
    public static final int notification_offer_icon = 2131231773;
    public static final int notification_security_icon = 2131231775;
    public static final int notification_system_icon = 2131231776;
    public static final int offline_cache = 2131231781;
    /**
     * onboarding_pic_1 to onboarding_pic_3 are 2131231784 to 2131231786. Only for these three does
     * index n map to 2131231783 + n.
     */
    public static final int onboarding_pic_1 = 2131231784;
    public static final int onboarding_pic_2 = 2131231785;
    public static final int onboarding_pic_3 = 2131231786;
    public static final int onboarding_scanning_cross = 2131231787;
    public static final int onboarding_scanning_mark = 2131231788;
    /**
     * paywall_bg_image_1 through _8 have no _5 field, so the ids for _6 to _8 sit one below where
     * index arithmetic from _1 would put them. For example, _6 is 2131231793, not 2131231789 + 5 =
     * 2131231794.
     */
    public static final int paywall_bg_image_1 = 2131231789;
    public static final int paywall_bg_image_2 = 2131231790;
    public static final int paywall_bg_image_3 = 2131231791;
    public static final int paywall_bg_image_4 = 2131231792;
    public static final int paywall_bg_image_6 = 2131231793;
    public static final int paywall_bg_image_7 = 2131231794;
    public static final int paywall_bg_image_8 = 2131231795;
    public static final int paywall_bottom_bg = 2131231796;
    public static final int paywall_cont_btn = 2131231797;
    public static final int paywall_no_ad_icon = 2131231798;
    /**
     * paywall_non_selected_option and paywall_selected_option are not adjacent, because
     * paywall_premium_support_icon at 2131231800 sorts between them. The two option states
     * therefore differ by 2.
     */
    public static final int paywall_non_selected_option = 2131231799;
    public static final int paywall_premium_support_icon = 2131231800;
    public static final int paywall_selected_option = 2131231801;
    public static final int paywall_unlimited_cleaning_icon = 2131231802;
    /**
     * permission_granted_icon and permission_non_granted_icon are adjacent ids. Which one shows
     * depends entirely on the caller's own check.
     */
    public static final int permission_granted_icon = 2131231803;
    public static final int permission_non_granted_icon = 2131231804;
    /**
     * personalized_tips_* covers 2131231805 to 2131231824, twenty ids with no gap. The _cta_*_bg
     * entries and their _current_bg variants alternate by name.
     */
    public static final int personalized_tips_apps_data_icon = 2131231805;
    public static final int personalized_tips_big_files_icon = 2131231806;
    public static final int personalized_tips_completed_cleaning = 2131231807;
    public static final int personalized_tips_completed_security = 2131231808;
    public static final int personalized_tips_cont_btn_bg = 2131231809;
    public static final int personalized_tips_cta_cleaning_bg = 2131231810;
    public static final int personalized_tips_cta_cleaning_current_bg = 2131231811;
    public static final int personalized_tips_cta_security_bg = 2131231812;
    public static final int personalized_tips_cta_security_current_bg = 2131231813;
    public static final int personalized_tips_dangerous_apps_icon = 2131231814;
    public static final int personalized_tips_duplicate_contacts_icon = 2131231815;
    public static final int personalized_tips_duplicate_photos_icon = 2131231816;
    public static final int personalized_tips_duplicate_videos_icon = 2131231817;
    public static final int personalized_tips_element_bg = 2131231818;
    public static final int personalized_tips_junk_icon = 2131231819;
    public static final int personalized_tips_notifications_icon = 2131231820;
    public static final int personalized_tips_protection_icon = 2131231821;
    public static final int personalized_tips_screenshots_icon = 2131231822;
    public static final int personalized_tips_system_icon = 2131231823;
    public static final int personalized_tips_trash_icon = 2131231824;
    public static final int placeholder_gallery = 2131231825;
    /**
     * premium_btn at 2131231827 skips 2131231826. In the run from 2131231784 to 2131231926, the
     * only other skipped numbers are 2131231921 to 2131231924.
     */
    public static final int premium_btn = 2131231827;
    public static final int premium_crown_icon = 2131231828;
    public static final int premium_crown_icon_purple = 2131231829;
    public static final int premium_dialog_bg = 2131231830;
    public static final int premium_dialog_dark_bg = 2131231831;
    public static final int premium_feature_icon = 2131231832;
    public static final int premium_icon = 2131231833;
    public static final int premium_informer_icon = 2131231834;
    public static final int premium_logo = 2131231835;
    /**
     * premium_not_selected_check and premium_selected_check are 2131231836 and 2131231839, three
     * apart. premium_rounded_bg and premium_sale_informer_icon are sorted between them.
     */
    public static final int premium_not_selected_check = 2131231836;
    public static final int premium_rounded_bg = 2131231837;
    public static final int premium_sale_informer_icon = 2131231838;
    public static final int premium_selected_check = 2131231839;
    public static final int premium_start_ripple_bg = 2131231840;
    public static final int premium_stroke_bg = 2131231841;
    public static final int prepared_cleaning_plan_arrow = 2131231842;
    public static final int prepared_cleaning_plan_box_stroke = 2131231843;
    public static final int prepared_cleaning_plan_dialog_logo = 2131231844;
    public static final int privacy_fragment_big_files_logo = 2131231845;
    public static final int privacy_fragment_duplicates_logo = 2131231846;
    public static final int privacy_fragment_risky_apps_logo = 2131231847;
    public static final int privacy_policy_icon = 2131231848;
    public static final int privacy_start_btn_bg_disabled = 2131231849;
    public static final int privacy_start_btn_bg_enabled = 2131231850;
    public static final int protection_days_counter_informer_icon = 2131231851;
    public static final int public_default_cache = 2131231852;
    /**
     * push_screen_* holds ten *_bg_image entries and push_screen_bottom_container_bg, 2131231853
     * to 2131231863. The container entry falls fourth by name, so the images do not form one
     * contiguous range.
     */
    public static final int push_screen_apps_data_bg_image = 2131231853;
    public static final int push_screen_apps_manager_bg_image = 2131231854;
    public static final int push_screen_big_files_bg_image = 2131231855;
    public static final int push_screen_bottom_container_bg = 2131231856;
    public static final int push_screen_dangerous_apps_bg_image = 2131231857;
    public static final int push_screen_duplicate_contacts_bg_image = 2131231858;
    public static final int push_screen_duplicate_photos_bg_image = 2131231859;
    public static final int push_screen_duplicate_videos_bg_image = 2131231860;
    public static final int push_screen_junk_bg_image = 2131231861;
    public static final int push_screen_screenshots_bg_image = 2131231862;
    public static final int push_screen_system_files_bg_image = 2131231863;
    public static final int quick_scan_element_bg = 2131231864;
    public static final int quick_scan_memory = 2131231865;
    public static final int quick_scan_security = 2131231866;
    public static final int quick_scan_time = 2131231867;
    public static final int quick_scan_tips = 2131231868;
    public static final int quick_start_btn_bg = 2131231869;
    /**
     * radio_btn_not_selected and radio_btn_selected are separate from the two settings_radio_btn_*
     * entries further down. That makes four ids in all for two states.
     */
    public static final int radio_btn_not_selected = 2131231870;
    public static final int radio_btn_selected = 2131231871;
    public static final int rate_dialog_bg = 2131231872;
    /**
     * rating_dialog_bar_selectors, rating_dialog_star_off and rating_dialog_star_on take the
     * consecutive ids 2131231873 to 2131231875.
     */
    public static final int rating_dialog_bar_selectors = 2131231873;
    public static final int rating_dialog_star_off = 2131231874;
    public static final int rating_dialog_star_on = 2131231875;
    public static final int rating_screen_edit_text_bg = 2131231876;
    public static final int recent_task_file_icon = 2131231877;
    public static final int red_btn = 2131231878;
    public static final int red_rounded_rect_bg = 2131231879;
    public static final int restore_icon = 2131231880;
    public static final int rounded_bg = 2131231881;
    /**
     * rounded_progress_bar_bg and rounded_progress_bar_scale are two resources, 2131231882 and
     * 2131231883, each referenced on its own.
     */
    public static final int rounded_progress_bar_bg = 2131231882;
    public static final int rounded_progress_bar_scale = 2131231883;
    public static final int rounded_white_line = 2131231884;
    public static final int sale_background_technical_default = 2131231885;
    public static final int scheduler_func = 2131231886;
    public static final int screenshots_func = 2131231887;
    public static final int security_func_btn_bg = 2131231888;
    public static final int sensetive_permissions_icon = 2131231889;
    public static final int setting_premium_icon = 2131231890;
    public static final int settings = 2131231891;
    public static final int settings_radio_btn_not_selected = 2131231892;
    public static final int settings_radio_btn_selected = 2131231893;
    public static final int settings_support_icon = 2131231894;
    public static final int settings_tos_icon = 2131231895;
    /**
     * setup_is_complete and setup_is_not_complete differ by one, with complete first. Swapping
     * them flips the state shown with no compile error.
     */
    public static final int setup_is_complete = 2131231896;
    public static final int setup_is_not_complete = 2131231897;
    /**
     * The two shadow entries are adjacent ids whose names differ only in direction. Each must be
     * referenced by its own field.
     */
    public static final int shadow_from_bottom_to_top = 2131231898;
    public static final int shadow_from_top_to_bottom = 2131231899;
    /**
     * The five shortcut_*_icon ids run from 2131231900 to 2131231904.
     */
    public static final int shortcut_clean_cache_icon = 2131231900;
    public static final int shortcut_clean_memory_icon = 2131231901;
    public static final int shortcut_quickstart_icon = 2131231902;
    public static final int shortcut_remove_duplicates_icon = 2131231903;
    public static final int shortcut_scan_for_threats_icon = 2131231904;
    public static final int splash_logo = 2131231905;
    public static final int stars = 2131231906;
    public static final int stars_for_paywall = 2131231907;
    public static final int start_screen_circle_btn_bg = 2131231908;
    public static final int start_screen_free_memory_icon = 2131231909;
    public static final int start_screen_used_memory_icon = 2131231910;
    public static final int stroke_warninig_bg = 2131231911;
    /**
     * The switch entries take 2131231912 to 2131231916. Thumb and track each have a _selector
     * entry, but only the thumb has separate on and off entries.
     */
    public static final int switch_thumb_off = 2131231912;
    public static final int switch_thumb_on = 2131231913;
    public static final int switch_thumb_selector = 2131231914;
    public static final int switch_track = 2131231915;
    public static final int switch_track_selector = 2131231916;
    public static final int system_crash_file_icon = 2131231917;
    public static final int system_func = 2131231918;
    public static final int system_journal_file_icon = 2131231919;
    public static final int temp_file_icon = 2131231920;
    /**
     * total_cleanings_counter_informer_icon at 2131231925 comes after temp_file_icon at
     * 2131231920. The four numbers between them have no field.
     */
    public static final int total_cleanings_counter_informer_icon = 2131231925;
    public static final int total_cleared_counter_informer_icon = 2131231926;
    /**
     * trash_bin_onboarding_dialog_icon at 2131232009 begins a run after a gap of 83. The trash_*
     * entries continue to trash_is_not_active_icon at 2131232014.
     */
    public static final int trash_bin_onboarding_dialog_icon = 2131232009;
    public static final int trash_files = 2131232010;
    public static final int trash_func = 2131232011;
    public static final int trash_func_ongoing = 2131232012;
    public static final int trash_is_empty_icon = 2131232013;
    public static final int trash_is_not_active_icon = 2131232014;
    /**
     * trust, trust_look_logo, trusted_list and the trustlook entries run consecutively from
     * 2131232015 to 2131232022. untrust, at 2131232127, sorts after all of them.
     */
    public static final int trust = 2131232015;
    public static final int trust_look_logo = 2131232016;
    public static final int trusted_list = 2131232017;
    public static final int trusted_list_empty_icon = 2131232018;
    public static final int trustlook_malicious_icon = 2131232019;
    public static final int trustlook_privacy_icon = 2131232020;
    public static final int trustlook_suspicious_icon = 2131232021;
    public static final int trustlook_virus_icon = 2131232022;
    public static final int untrust = 2131232127;
    public static final int usage_stat_file_icon = 2131232128;
    public static final int video_file_icon = 2131232130;
    public static final int warning = 2131232132;
    public static final int web_view_files = 2131232133;
    public static final int white_circle = 2131232134;
    public static final int widget_cross = 2131232135;
    /**
     * widget_status_progress_high and widget_status_progress_low are adjacent, 2131232136 and
     * 2131232137, with high first by name.
     */
    public static final int widget_status_progress_high = 2131232136;
    public static final int widget_status_progress_low = 2131232137;
    /**
     * windows_file_icon holds the highest value, 2131232138, and the first field holds the lowest,
     * 2131230850. Every value lies in that range, fits a positive int and is never 0, so a 0 check
     * tells "no drawable" apart from any entry here.
     */
    public static final int windows_file_icon = 2131232138;
}
