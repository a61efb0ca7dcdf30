/*
 * Holds a fixed table of int ids, one per named drawable, gathered in a final class that can be
 * neither subclassed nor instantiated. Most values are written inline as constant initializers,
 * while sixteen fields are declared blank and filled in by the static initializer when the class
 * is first initialized. Nothing is computed: every value is a literal, and in declaration order
 * the values rise strictly from 0x7f080033 to 0x7f0804b4, so no two fields share a value. Callers
 * only read the fields; there is no state to set and no call order to keep, since any first read
 * of a blank field triggers class initialization before the value is returned.
 */
package com.yandex.mobile.ads;

/**
 * Declared final with only a private constructor, so the class serves purely as a namespace of
 * static ids; its name contains a dollar sign, which Java allows in identifiers, and must be
 * written exactly as it stands wherever code refers to it.
 */
public final class R$drawable {

    /**
     * A field initialized with a literal, like this one, is a compile-time constant: javac copies
     * its value into every class that reads it, and reading it does not trigger initialization of
     * this class. Changing such a value here without recompiling those readers leaves them holding
     * the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080033;

    public static final int abc_action_bar_item_background_material = 0x7f080034;

    public static final int abc_btn_borderless_material = 0x7f080035;

    public static final int abc_btn_check_material = 0x7f080036;

    public static final int abc_btn_check_material_anim = 0x7f080037;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080038;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080039;

    public static final int abc_btn_colored_material = 0x7f08003a;

    public static final int abc_btn_default_mtrl_shape = 0x7f08003b;

    public static final int abc_btn_radio_material = 0x7f08003c;

    public static final int abc_btn_radio_material_anim = 0x7f08003d;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003e;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003f;

    /**
     * The 79 fields from abc_ab_share_pack_mtrl_alpha to abc_vector_test rise by exactly one each:
     * 0x7f080081 minus 0x7f080033 is 0x4e, or 78, and adding one for the first field gives 79, so
     * this run has no holes.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080040;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080041;

    public static final int abc_cab_background_internal_bg = 0x7f080042;

    public static final int abc_cab_background_top_material = 0x7f080043;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080044;

    public static final int abc_control_background_material = 0x7f080045;

    public static final int abc_dialog_material_background = 0x7f080046;

    public static final int abc_edit_text_material = 0x7f080047;

    public static final int abc_ic_ab_back_material = 0x7f080048;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080049;

    public static final int abc_ic_clear_material = 0x7f08004a;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004b;

    public static final int abc_ic_go_search_api_material = 0x7f08004c;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004d;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004e;

    public static final int abc_ic_menu_overflow_material = 0x7f08004f;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080050;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080051;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080052;

    public static final int abc_ic_search_api_material = 0x7f080053;

    public static final int abc_ic_voice_search_api_material = 0x7f080054;

    public static final int abc_item_background_holo_dark = 0x7f080055;

    public static final int abc_item_background_holo_light = 0x7f080056;

    public static final int abc_list_divider_material = 0x7f080057;

    public static final int abc_list_divider_mtrl_alpha = 0x7f080058;

    public static final int abc_list_focused_holo = 0x7f080059;

    public static final int abc_list_longpressed_holo = 0x7f08005a;

    public static final int abc_list_pressed_holo_dark = 0x7f08005b;

    public static final int abc_list_pressed_holo_light = 0x7f08005c;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005d;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f08005e;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f08005f;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080060;

    public static final int abc_list_selector_holo_dark = 0x7f080061;

    public static final int abc_list_selector_holo_light = 0x7f080062;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080063;

    public static final int abc_popup_background_mtrl_mult = 0x7f080064;

    public static final int abc_ratingbar_indicator_material = 0x7f080065;

    public static final int abc_ratingbar_material = 0x7f080066;

    public static final int abc_ratingbar_small_material = 0x7f080067;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080068;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080069;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006a;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006b;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006c;

    public static final int abc_seekbar_thumb_material = 0x7f08006d;

    public static final int abc_seekbar_tick_mark_material = 0x7f08006e;

    public static final int abc_seekbar_track_material = 0x7f08006f;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080070;

    public static final int abc_spinner_textfield_background_material = 0x7f080071;

    public static final int abc_star_black_48dp = 0x7f080072;

    public static final int abc_star_half_black_48dp = 0x7f080073;

    public static final int abc_switch_thumb_material = 0x7f080074;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080075;

    public static final int abc_tab_indicator_material = 0x7f080076;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080077;

    public static final int abc_text_cursor_material = 0x7f080078;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080079;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f08007a;

    public static final int abc_text_select_handle_right_mtrl = 0x7f08007b;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007c;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f08007d;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007e;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007f;

    public static final int abc_textfield_search_material = 0x7f080080;

    /**
     * abc_vector_test closes the contiguous run at 0x7f080081, and the next field jumps to
     * 0x7f08016b, so values are ordered but not dense across the class; nothing here relies on
     * neighbouring fields differing by one.
     */
    public static final int abc_vector_test = 0x7f080081;

    /**
     * Two groups of four consecutive values follow, 0x7f08016b to 0x7f08016e and then 0x7f080174
     * to 0x7f080177, both keeping the strictly increasing order.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08016b;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08016c;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f08016d;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08016e;

    public static final int btn_radio_off_mtrl = 0x7f080174;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080175;

    public static final int btn_radio_on_mtrl = 0x7f080176;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080177;

    /**
     * These 19 fields span 0x7f0801a0 to 0x7f0801b2 with no holes, since 0x1b2 minus 0x1a0 is 18.
     */
    public static final int common_full_open_on_phone = 0x7f0801a0;

    public static final int common_google_signin_btn_icon_dark = 0x7f0801a1;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801a2;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801a3;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801a4;

    public static final int common_google_signin_btn_icon_disabled = 0x7f0801a5;

    public static final int common_google_signin_btn_icon_light = 0x7f0801a6;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f0801a7;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f0801a8;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801a9;

    public static final int common_google_signin_btn_text_dark = 0x7f0801aa;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f0801ab;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f0801ac;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801ad;

    public static final int common_google_signin_btn_text_disabled = 0x7f0801ae;

    public static final int common_google_signin_btn_text_light = 0x7f0801af;

    public static final int common_google_signin_btn_text_light_focused = 0x7f0801b0;

    public static final int common_google_signin_btn_text_light_normal = 0x7f0801b1;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801b2;

    /**
     * In this group debug_panel_icon_error and debug_panel_icon_success have no initializer; their
     * values 0x7f0801dd and 0x7f0801df come from the static block and fill the slots between their
     * inline neighbours, so the run from 0x7f0801da to 0x7f0801e4 stays unbroken.
     */
    public static final int debug_panel_icon_arrow_back = 0x7f0801da;

    public static final int debug_panel_icon_arrow_navigate = 0x7f0801db;

    public static final int debug_panel_icon_button_background = 0x7f0801dc;

    /**
     * Blank final: Java requires exactly one assignment to it by the end of the static
     * initializer, so deleting its line there or assigning it a second time is a compile error.
     * Code outside this class never sees its default of 0, because reading it first forces the
     * static block to run.
     */
    public static final int debug_panel_icon_error;

    public static final int debug_panel_icon_share = 0x7f0801de;

    /**
     * Same blank-final pattern as debug_panel_icon_error; its value 0x7f0801df sits between
     * debug_panel_icon_share at 0x7f0801de and debug_panel_icon_warning at 0x7f0801e0.
     */
    public static final int debug_panel_icon_success;

    public static final int debug_panel_icon_warning = 0x7f0801e0;

    public static final int debug_panel_item_action_button_background = 0x7f0801e1;

    public static final int debug_panel_item_mediation_adapter_background = 0x7f0801e2;

    public static final int debug_panel_item_mediation_adapter_icon_shape = 0x7f0801e3;

    public static final int debug_panel_item_navigation_background = 0x7f0801e4;

    /**
     * Two consecutive values, 0x7f080264 and 0x7f080265, are followed after a gap by six more
     * running from 0x7f08026d to 0x7f080272.
     */
    public static final int googleg_disabled_color_18 = 0x7f080264;

    public static final int googleg_standard_color_18 = 0x7f080265;

    public static final int ic_call_answer = 0x7f08026d;

    public static final int ic_call_answer_low = 0x7f08026e;

    public static final int ic_call_answer_video = 0x7f08026f;

    public static final int ic_call_answer_video_low = 0x7f080270;

    public static final int ic_call_decline = 0x7f080271;

    public static final int ic_call_decline_low = 0x7f080272;

    /**
     * From here to monetization_ads_internal_star_half_black_16dp the values cover 0x7f080374
     * through 0x7f0803cc one step at a time, with eleven of those slots held by blank finals that
     * the static block assigns.
     */
    public static final int monetization_ads_divkit_button_background = 0x7f080374;

    public static final int monetization_ads_divkit_cursor_drawable = 0x7f080375;

    public static final int monetization_ads_divkit_div_button_background = 0x7f080376;

    public static final int monetization_ads_divkit_div_gallery_item_border = 0x7f080377;

    /**
     * Blank final set to 0x7f080378 in the static block, the slot between div_gallery_item_border
     * at 0x7f080377 and ic_more_vert_white_24dp at 0x7f080379. Because it is not a constant
     * expression it cannot serve as a case label in a switch, unlike the inline fields around it.
     */
    public static final int monetization_ads_divkit_error_counter_background;

    public static final int monetization_ads_divkit_ic_more_vert_white_24dp = 0x7f080379;

    /**
     * This field and the next are blank finals taking 0x7f08037a and 0x7f08037b, just before
     * overflow_menu_button at 0x7f08037c.
     */
    public static final int monetization_ads_divkit_native_animation_background;

    public static final int monetization_ads_divkit_neutral_counter_background;

    public static final int monetization_ads_divkit_overflow_menu_button = 0x7f08037c;

    /**
     * The three blank finals from here take 0x7f08037d, 0x7f08037e and 0x7f08037f, and the inline
     * field after them resumes at 0x7f080380.
     */
    public static final int monetization_ads_divkit_table_cell_background;

    public static final int monetization_ads_divkit_warning_counter_background;

    public static final int monetization_ads_divkit_warning_error_counter_background;

    public static final int monetization_ads_instream_internal_advertiser = 0x7f080380;

    public static final int monetization_ads_instream_internal_advertiser_social = 0x7f080381;

    public static final int monetization_ads_instream_internal_click_button = 0x7f080382;

    public static final int monetization_ads_instream_internal_progress_display = 0x7f080383;

    public static final int monetization_ads_instream_internal_progress_display_v2 = 0x7f080384;

    public static final int monetization_ads_instream_internal_skip = 0x7f080385;

    public static final int monetization_ads_instream_internal_skip_focused = 0x7f080386;

    public static final int monetization_ads_instream_internal_skip_unfocused = 0x7f080387;

    public static final int monetization_ads_internal_adtune_control_shape = 0x7f080388;

    public static final int monetization_ads_internal_adtune_webview_container_shape = 0x7f080389;

    public static final int monetization_ads_internal_adtune_white = 0x7f08038a;

    public static final int monetization_ads_internal_call_to_action_background = 0x7f08038b;

    public static final int monetization_ads_internal_call_to_action_background_dark = 0x7f08038c;

    public static final int monetization_ads_internal_call_to_action_background_light = 0x7f08038d;

    public static final int monetization_ads_internal_call_to_action_background_shape_blue = 0x7f08038e;

    public static final int monetization_ads_internal_call_to_action_blue_solid_background = 0x7f08038f;

    public static final int monetization_ads_internal_call_to_action_blue_stroke_background = 0x7f080390;

    public static final int monetization_ads_internal_call_to_action_gradient_yellow_background = 0x7f080391;

    /**
     * Blank final assigned 0x7f080392, between 0x7f080391 above and 0x7f080393 below; another
     * class reading it fetches the value from this class at run time, so a change made in the
     * static block reaches that reader without recompiling it.
     */
    public static final int monetization_ads_internal_circular_close_progress;

    public static final int monetization_ads_internal_close_light = 0x7f080393;

    public static final int monetization_ads_internal_controls_background = 0x7f080394;

    /**
     * Blank final assigned 0x7f080395, between feedback-adjacent neighbours 0x7f080394 and
     * 0x7f080396.
     */
    public static final int monetization_ads_internal_default_adtune_feedback_icon;

    public static final int monetization_ads_internal_feed_progress = 0x7f080396;

    public static final int monetization_ads_internal_fullscreen_content_v1_background_tile = 0x7f080397;

    public static final int monetization_ads_internal_fullscreen_content_v1_close_disabled = 0x7f080398;

    public static final int monetization_ads_internal_fullscreen_content_v1_close_enabled = 0x7f080399;

    public static final int monetization_ads_internal_google_play_icon_white = 0x7f08039a;

    /**
     * Blank final assigned 0x7f08039b, between 0x7f08039a and 0x7f08039c.
     */
    public static final int monetization_ads_internal_ic_close_gray;

    public static final int monetization_ads_internal_ic_sound_off_app_install = 0x7f08039c;

    /**
     * This field and monetization_ads_internal_ic_sound_on_default are blank finals at 0x7f08039d
     * and 0x7f0803a3, while their _focused and _unfocused neighbours are inline constants; a
     * switch over these ids can use the neighbours as case labels but must test these two with if
     * statements.
     */
    public static final int monetization_ads_internal_ic_sound_off_default;

    public static final int monetization_ads_internal_ic_sound_off_default_focused = 0x7f08039e;

    public static final int monetization_ads_internal_ic_sound_off_default_unfocused = 0x7f08039f;

    public static final int monetization_ads_internal_ic_sound_off_fullscreen_content_v1 = 0x7f0803a0;

    public static final int monetization_ads_internal_ic_sound_off_fullscreen_content_v2 = 0x7f0803a1;

    public static final int monetization_ads_internal_ic_sound_on_app_install = 0x7f0803a2;

    public static final int monetization_ads_internal_ic_sound_on_default;

    public static final int monetization_ads_internal_ic_sound_on_default_focused = 0x7f0803a4;

    public static final int monetization_ads_internal_ic_sound_on_default_unfocused = 0x7f0803a5;

    public static final int monetization_ads_internal_ic_sound_on_fullscreen_content_v1 = 0x7f0803a6;

    public static final int monetization_ads_internal_ic_sound_on_fullscreen_content_v2 = 0x7f0803a7;

    /**
     * From here the inline values again step by one, from 0x7f0803a8 up to 0x7f0803cc at the last
     * star field.
     */
    public static final int monetization_ads_internal_icon_empty = 0x7f0803a8;

    public static final int monetization_ads_internal_icon_grey_solid_background_small_corners = 0x7f0803a9;

    public static final int monetization_ads_internal_instream_adtune_control_v2 = 0x7f0803aa;

    public static final int monetization_ads_internal_instream_adtune_control_v2_focused = 0x7f0803ab;

    public static final int monetization_ads_internal_instream_adtune_control_v2_unfocused = 0x7f0803ac;

    public static final int monetization_ads_internal_instream_advertiser_block_background = 0x7f0803ad;

    public static final int monetization_ads_internal_instream_advertiser_block_background_focused = 0x7f0803ae;

    public static final int monetization_ads_internal_instream_advertiser_block_background_unfocused = 0x7f0803af;

    public static final int monetization_ads_internal_instream_call_to_action_background = 0x7f0803b0;

    public static final int monetization_ads_internal_instream_ic_sound_off_v2 = 0x7f0803b1;

    public static final int monetization_ads_internal_instream_ic_sound_off_v2_focused = 0x7f0803b2;

    public static final int monetization_ads_internal_instream_ic_sound_on_v2 = 0x7f0803b3;

    public static final int monetization_ads_internal_instream_ic_sound_on_v2_focused = 0x7f0803b4;

    public static final int monetization_ads_internal_instream_skip_arrow = 0x7f0803b5;

    public static final int monetization_ads_internal_instream_trademark_icon = 0x7f0803b6;

    public static final int monetization_ads_internal_landscape_close_button = 0x7f0803b7;

    public static final int monetization_ads_internal_multibanner_left_button_icon = 0x7f0803b8;

    public static final int monetization_ads_internal_multibanner_right_button_icon = 0x7f0803b9;

    public static final int monetization_ads_internal_mute_checkable_app_install = 0x7f0803ba;

    public static final int monetization_ads_internal_mute_checkable_default = 0x7f0803bb;

    public static final int monetization_ads_internal_mute_checkable_fullscreen_content_v1 = 0x7f0803bc;

    public static final int monetization_ads_internal_qrcode_container_background = 0x7f0803bd;

    public static final int monetization_ads_internal_qrcode_view_background = 0x7f0803be;

    public static final int monetization_ads_internal_rating_bar = 0x7f0803bf;

    public static final int monetization_ads_internal_rewarded_close = 0x7f0803c0;

    public static final int monetization_ads_internal_rewarded_close_verification_background = 0x7f0803c1;

    public static final int monetization_ads_internal_rewarded_close_verification_button_close_background = 0x7f0803c2;

    public static final int monetization_ads_internal_rewarded_close_verification_button_dismiss_background = 0x7f0803c3;

    public static final int monetization_ads_internal_rewarded_close_with_padding = 0x7f0803c4;

    public static final int monetization_ads_internal_rewarded_feedback = 0x7f0803c5;

    public static final int monetization_ads_internal_rewarded_feedback_with_padding = 0x7f0803c6;

    public static final int monetization_ads_internal_rewarded_timer_background = 0x7f0803c7;

    public static final int monetization_ads_internal_sponsored_container_background = 0x7f0803c8;

    public static final int monetization_ads_internal_star_black = 0x7f0803c9;

    public static final int monetization_ads_internal_star_black_16dp = 0x7f0803ca;

    public static final int monetization_ads_internal_star_half_black = 0x7f0803cb;

    public static final int monetization_ads_internal_star_half_black_16dp = 0x7f0803cc;

    /**
     * The last three blank finals take 0x7f0803cd, 0x7f0803ce and 0x7f0803cf, straight after the
     * 0x7f0803cc of the field above and below the 0x7f080406 of the field that follows.
     */
    public static final int monetization_ads_mediation_api_feedback_icon;

    public static final int monetization_ads_video_ic_replay;

    public static final int monetization_ads_video_progress_bar_background;

    /**
     * The remaining fields are inline constants with gaps between groups, for example 0x7f080406
     * then 0x7f080409, and 0x7f080424 then 0x7f0804b2; the last, tooltip_frame_light, holds the
     * largest value in the class, 0x7f0804b4.
     */
    public static final int notification_action_background = 0x7f080406;

    public static final int notification_bg = 0x7f080409;

    public static final int notification_bg_low = 0x7f08040a;

    public static final int notification_bg_low_normal = 0x7f08040b;

    public static final int notification_bg_low_pressed = 0x7f08040c;

    public static final int notification_bg_normal = 0x7f08040d;

    public static final int notification_bg_normal_pressed = 0x7f08040e;

    public static final int notification_icon_background = 0x7f08041b;

    public static final int notification_oversize_large_icon_bg = 0x7f08041e;

    public static final int notification_template_icon_bg = 0x7f080421;

    public static final int notification_template_icon_low_bg = 0x7f080422;

    public static final int notification_tile_bg = 0x7f080423;

    public static final int notify_panel_notification_icon_bg = 0x7f080424;

    public static final int test_level_drawable = 0x7f0804b2;

    public static final int tooltip_frame_dark = 0x7f0804b3;

    public static final int tooltip_frame_light = 0x7f0804b4;

    // Assigned here rather than inline, so these ids are not compile-time constants
    static {
        // The sixteen assignments here pair one-to-one with the sixteen fields declared without an
        // initializer, so a new blank field needs its own line here or the class does not compile.
        // They run once, in the order written, and since none reads another field their order
        // among themselves does not change any result.
        debug_panel_icon_error = 0x7f0801dd;
        debug_panel_icon_success = 0x7f0801df;
        monetization_ads_divkit_error_counter_background = 0x7f080378;
        monetization_ads_divkit_native_animation_background = 0x7f08037a;
        monetization_ads_divkit_neutral_counter_background = 0x7f08037b;
        monetization_ads_divkit_table_cell_background = 0x7f08037d;
        monetization_ads_divkit_warning_counter_background = 0x7f08037e;
        monetization_ads_divkit_warning_error_counter_background = 0x7f08037f;
        monetization_ads_internal_circular_close_progress = 0x7f080392;
        monetization_ads_internal_default_adtune_feedback_icon = 0x7f080395;
        monetization_ads_internal_ic_close_gray = 0x7f08039b;
        monetization_ads_internal_ic_sound_off_default = 0x7f08039d;
        monetization_ads_internal_ic_sound_on_default = 0x7f0803a3;
        monetization_ads_mediation_api_feedback_icon = 0x7f0803cd;
        monetization_ads_video_ic_replay = 0x7f0803ce;
        monetization_ads_video_progress_bar_background = 0x7f0803cf;
    }

    /**
     * Private and empty, so no instance can be created from outside and the fields are reached
     * only through the class name.
     */
    private R$drawable() {
    }
}
