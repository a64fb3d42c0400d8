package sun.bo.lin.exoplayer;

public final class R {
    private R() {}

    public static final class attr {
        public static final int ad_marker_color = 2130903078;
        public static final int ad_marker_width = 2130903079;
        public static final int auto_show = 2130903104;
        public static final int bar_height = 2130903120;
        public static final int borderColor = 2130903135;
        public static final int borderWidth = 2130903136;
        public static final int buffered_color = 2130903154;
        public static final int controller_layout_id = 2130903280;
        public static final int default_artwork = 2130903333;
        public static final int duration = 2130903361;
        public static final int fastforward_increment = 2130903408;
        public static final int font = 2130903430;
        public static final int fontProviderAuthority = 2130903432;
        public static final int fontProviderCerts = 2130903433;
        public static final int fontProviderFetchStrategy = 2130903434;
        public static final int fontProviderFetchTimeout = 2130903435;
        public static final int fontProviderPackage = 2130903436;
        public static final int fontProviderQuery = 2130903437;
        public static final int fontStyle = 2130903439;
        public static final int fontWeight = 2130903441;
        public static final int hide_during_ads = 2130903459;
        public static final int hide_on_touch = 2130903460;
        public static final int keep_content_on_player_reset = 2130903516;
        public static final int maxAngle = 2130903649;
        public static final int played_ad_marker_color = 2130903735;
        public static final int played_color = 2130903736;
        public static final int player_layout_id = 2130903737;
        public static final int repeat_toggle_modes = 2130903762;
        public static final int resize_mode = 2130903763;
        public static final int rewind_increment = 2130903765;
        public static final int scrubber_color = 2130903776;
        public static final int scrubber_disabled_size = 2130903777;
        public static final int scrubber_dragged_size = 2130903778;
        public static final int scrubber_drawable = 2130903779;
        public static final int scrubber_enabled_size = 2130903780;
        public static final int show_buffering = 2130903809;
        public static final int show_shuffle_button = 2130903810;
        public static final int show_timeout = 2130903811;
        public static final int shutter_background_color = 2130903813;
        public static final int surface_type = 2130903856;
        public static final int touch_target_height = 2130903963;
        public static final int unplayed_color = 2130903982;
        public static final int use_artwork = 2130903986;
        public static final int use_controller = 2130903987;

        private attr() {}
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {}
    }

    public static final class color {

        public static final int color_FFDF5159 = 2131034171;
        public static final int exo_edit_mode_background_color = 2131034229;
        public static final int exo_error_message_background_color = 2131034230;
        public static final int notification_action_color_filter = 2131034326;
        public static final int notification_icon_bg_color = 2131034327;
        public static final int notification_material_background_media_default_color = 2131034328;
        public static final int primary_text_default_material_dark = 2131034333;
        public static final int ripple_material_light = 2131034340;
        public static final int secondary_text_default_material_dark = 2131034342;
        public static final int secondary_text_default_material_light = 2131034343;
        public static final int seekbar_progress = 2131034346;

        private color() {}
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131099738;
        public static final int compat_button_inset_vertical_material = 2131099739;
        public static final int compat_button_padding_horizontal_material = 2131099740;
        public static final int compat_button_padding_vertical_material = 2131099741;
        public static final int compat_control_corner_material = 2131099742;
        public static final int default_loading_border_width = 2131099755;
        public static final int exo_media_button_height = 2131099805;
        public static final int exo_media_button_width = 2131099806;
        public static final int notification_action_icon_size = 2131100037;
        public static final int notification_action_text_size = 2131100038;
        public static final int notification_big_circle_margin = 2131100039;
        public static final int notification_content_margin_start = 2131100040;
        public static final int notification_large_icon_height = 2131100041;
        public static final int notification_large_icon_width = 2131100042;
        public static final int notification_main_column_padding_top = 2131100043;
        public static final int notification_media_narrow_margin = 2131100044;
        public static final int notification_right_icon_size = 2131100045;
        public static final int notification_right_side_padding_top = 2131100046;
        public static final int notification_small_icon_background_padding = 2131100047;
        public static final int notification_small_icon_size_as_large = 2131100048;
        public static final int notification_subtext_size = 2131100049;
        public static final int notification_top_pad = 2131100050;
        public static final int notification_top_pad_large_text = 2131100051;

        private dimen() {}
    }

    public static final class drawable {
        public static final int all_exo_bg_bar = 2131165279;
        public static final int bofang = 2131165284;
        public static final int close_voice = 2131165303;
        public static final int exo_bg_bar = 2131165341;
        public static final int exo_control_bg = 2131165342;
        public static final int exo_controls_fastforward = 2131165343;
        public static final int exo_controls_fullscreen_enter = 2131165344;
        public static final int exo_controls_fullscreen_exit = 2131165345;
        public static final int exo_controls_next = 2131165346;
        public static final int exo_controls_pause = 2131165347;
        public static final int exo_controls_play = 2131165348;
        public static final int exo_controls_previous = 2131165349;
        public static final int exo_controls_repeat_all = 2131165350;
        public static final int exo_controls_repeat_off = 2131165351;
        public static final int exo_controls_repeat_one = 2131165352;
        public static final int exo_controls_rewind = 2131165353;
        public static final int exo_controls_shuffle = 2131165354;
        public static final int exo_edit_mode_logo = 2131165355;
        public static final int exo_icon_fastforward = 2131165356;
        public static final int exo_icon_next = 2131165357;
        public static final int exo_icon_pause = 2131165358;
        public static final int exo_icon_play = 2131165359;
        public static final int exo_icon_previous = 2131165360;
        public static final int exo_icon_rewind = 2131165361;
        public static final int exo_icon_stop = 2131165362;
        public static final int exo_notification_fastforward = 2131165363;
        public static final int exo_notification_next = 2131165364;
        public static final int exo_notification_pause = 2131165365;
        public static final int exo_notification_play = 2131165366;
        public static final int exo_notification_previous = 2131165367;
        public static final int exo_notification_rewind = 2131165368;
        public static final int exo_notification_small_icon = 2131165369;
        public static final int exo_notification_stop = 2131165370;
        public static final int exo_player_btn_bofang = 2131165371;
        public static final int exo_player_btn_stop = 2131165372;
        public static final int exo_thumb = 2131165373;
        public static final int exo_top_control_bg = 2131165374;
        public static final int ic_fullscreen_exit = 2131165405;
        public static final int ic_return_white = 2131165425;
        public static final int icon_ug_loading = 2131165438;
        public static final int notification_action_background = 2131165466;
        public static final int notification_bg = 2131165467;
        public static final int notification_bg_low = 2131165468;
        public static final int notification_bg_low_normal = 2131165469;
        public static final int notification_bg_low_pressed = 2131165470;
        public static final int notification_bg_normal = 2131165471;
        public static final int notification_bg_normal_pressed = 2131165472;
        public static final int notification_icon_background = 2131165473;
        public static final int notification_template_icon_bg = 2131165474;
        public static final int notification_template_icon_low_bg = 2131165475;
        public static final int notification_tile_bg = 2131165476;
        public static final int notify_panel_notification_icon_bg = 2131165477;
        public static final int open_voice = 2131165478;
        public static final int quanping = 2131165482;
        public static final int zanting = 2131165500;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 2131230768;
        public static final int action_container = 2131230776;
        public static final int action_divider = 2131230778;
        public static final int action_image = 2131230780;
        public static final int action_text = 2131230787;
        public static final int actions = 2131230790;
        public static final int always = 2131230800;
        public static final int async = 2131230804;
        public static final int back = 2131230809;
        public static final int blocking = 2131230814;
        public static final int cancel_action = 2131230828;
        public static final int chronometer = 2131230843;
        public static final int controller_ll = 2131230856;
        public static final int end_padder = 2131230912;
        public static final int exo_artwork = 2131230920;
        public static final int exo_buffering = 2131230921;
        public static final int exo_content_frame = 2131230922;
        public static final int exo_controller = 2131230923;
        public static final int exo_controller_placeholder = 2131230924;
        public static final int exo_duration = 2131230925;
        public static final int exo_error_message = 2131230926;
        public static final int exo_ffwd = 2131230927;
        public static final int exo_next = 2131230928;
        public static final int exo_overlay = 2131230929;
        public static final int exo_pause = 2131230930;
        public static final int exo_play = 2131230931;
        public static final int exo_position = 2131230932;
        public static final int exo_prev = 2131230933;
        public static final int exo_progress = 2131230934;
        public static final int exo_repeat_toggle = 2131230935;
        public static final int exo_rew = 2131230936;
        public static final int exo_shuffle = 2131230937;
        public static final int exo_shutter = 2131230938;
        public static final int exo_subtitles = 2131230939;
        public static final int exo_track_selection_view = 2131230940;
        public static final int fill = 2131230945;
        public static final int fit = 2131230949;
        public static final int fixed_height = 2131230952;
        public static final int fixed_width = 2131230953;
        public static final int forever = 2131230956;
        public static final int fullscreen_land = 2131230959;
        public static final int icon = 2131230990;
        public static final int icon_group = 2131230991;
        public static final int info = 2131231006;
        public static final int italic = 2131231009;
        public static final int line1 = 2131231029;
        public static final int line3 = 2131231030;
        public static final int media_actions = 2131231069;
        public static final int mediacontroller_progress = 2131231070;
        public static final int never = 2131231110;
        public static final int none = 2131231112;
        public static final int normal = 2131231113;
        public static final int notification_background = 2131231114;
        public static final int notification_main_column = 2131231115;
        public static final int notification_main_column_container = 2131231116;
        public static final int pause = 2131231132;
        public static final int player_error = 2131231140;
        public static final int player_loading = 2131231141;
        public static final int player_view = 2131231142;
        public static final int right_icon = 2131231167;
        public static final int right_side = 2131231168;
        public static final int root = 2131231169;
        public static final int spherical_view = 2131231218;
        public static final int status_bar_latest_event_content = 2131231235;
        public static final int stream = 2131231237;
        public static final int streamList = 2131231238;
        public static final int streamName = 2131231239;
        public static final int streamSize = 2131231240;
        public static final int sure = 2131231247;
        public static final int surface_view = 2131231248;
        public static final int tag_transition_group = 2131231259;
        public static final int text = 2131231267;
        public static final int text2 = 2131231268;
        public static final int texture_view = 2131231283;
        public static final int time = 2131231284;
        public static final int time_current = 2131231285;
        public static final int title = 2131231286;
        public static final int titleLayout = 2131231288;
        public static final int title_rl = 2131231289;
        public static final int voice = 2131231363;
        public static final int voiceSize = 2131231364;
        public static final int when_playing = 2131231366;
        public static final int zoom = 2131231375;

        private id() {}
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int status_bar_notification_info_maxnum = 2131296279;

        private integer() {}
    }

    public static final class layout {
        public static final int all_exo_player_media_controller = 2131427365;
        public static final int all_exo_player_video_root = 2131427366;
        public static final int empty_player_video = 2131427407;
        public static final int exo_list_divider = 2131427408;
        public static final int exo_playback_control_view = 2131427409;
        public static final int exo_player_control_view = 2131427410;
        public static final int exo_player_media_controller = 2131427411;
        public static final int exo_player_video_root = 2131427412;
        public static final int exo_player_view = 2131427413;
        public static final int exo_simple_player_view = 2131427414;
        public static final int exo_track_selection_dialog = 2131427415;
        public static final int notification_action = 2131427468;
        public static final int notification_action_tombstone = 2131427469;
        public static final int notification_media_action = 2131427470;
        public static final int notification_media_cancel_action = 2131427471;
        public static final int notification_template_big_media = 2131427472;
        public static final int notification_template_big_media_custom = 2131427473;
        public static final int notification_template_big_media_narrow = 2131427474;
        public static final int notification_template_big_media_narrow_custom = 2131427475;
        public static final int notification_template_custom_big = 2131427476;
        public static final int notification_template_icon_group = 2131427477;
        public static final int notification_template_lines_media = 2131427478;
        public static final int notification_template_media = 2131427479;
        public static final int notification_template_media_custom = 2131427480;
        public static final int notification_template_part_chronometer = 2131427481;
        public static final int notification_template_part_time = 2131427482;
        public static final int stream_select_adapter_item_layout = 2131427491;
        public static final int stream_select_dialog_layout = 2131427492;

        private layout() {}
    }

    public static final class string {
        public static final int exo_controls_fastforward_description = 2131755100;
        public static final int exo_controls_fullscreen_description = 2131755101;
        public static final int exo_controls_next_description = 2131755102;
        public static final int exo_controls_pause_description = 2131755103;
        public static final int exo_controls_play_description = 2131755104;
        public static final int exo_controls_previous_description = 2131755105;
        public static final int exo_controls_repeat_all_description = 2131755106;
        public static final int exo_controls_repeat_off_description = 2131755107;
        public static final int exo_controls_repeat_one_description = 2131755108;
        public static final int exo_controls_rewind_description = 2131755109;
        public static final int exo_controls_shuffle_description = 2131755110;
        public static final int exo_controls_stop_description = 2131755111;
        public static final int exo_download_completed = 2131755112;
        public static final int exo_download_description = 2131755113;
        public static final int exo_download_downloading = 2131755114;
        public static final int exo_download_failed = 2131755115;
        public static final int exo_download_notification_channel_name = 2131755116;
        public static final int exo_download_removing = 2131755117;
        public static final int exo_item_list = 2131755118;
        public static final int exo_track_bitrate = 2131755119;
        public static final int exo_track_mono = 2131755120;
        public static final int exo_track_resolution = 2131755121;
        public static final int exo_track_selection_auto = 2131755122;
        public static final int exo_track_selection_none = 2131755123;
        public static final int exo_track_selection_title_audio = 2131755124;
        public static final int exo_track_selection_title_text = 2131755125;
        public static final int exo_track_selection_title_video = 2131755126;
        public static final int exo_track_stereo = 2131755127;
        public static final int exo_track_surround = 2131755128;
        public static final int exo_track_surround_5_point_1 = 2131755129;
        public static final int exo_track_surround_7_point_1 = 2131755130;
        public static final int exo_track_unknown = 2131755131;
        public static final int status_bar_notification_info_overflow = 2131755286;

        private string() {}
    }

    public static final class style {
        public static final int Dialog = 2131820781;
        public static final int ExoMediaButton = 2131820783;
        public static final int ExoMediaButton_FastForward = 2131820784;
        public static final int ExoMediaButton_Next = 2131820785;
        public static final int ExoMediaButton_Pause = 2131820786;
        public static final int ExoMediaButton_Play = 2131820787;
        public static final int ExoMediaButton_Previous = 2131820788;
        public static final int ExoMediaButton_Rewind = 2131820789;
        public static final int ExoMediaButton_Shuffle = 2131820790;
        public static final int TextAppearance_Compat_Notification = 2131820916;
        public static final int TextAppearance_Compat_Notification_Info = 2131820917;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820918;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820919;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820920;
        public static final int TextAppearance_Compat_Notification_Media = 2131820921;
        public static final int TextAppearance_Compat_Notification_Time = 2131820922;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820923;
        public static final int TextAppearance_Compat_Notification_Title = 2131820924;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820925;
        public static final int Widget_Compat_NotificationActionContainer = 2131821158;
        public static final int Widget_Compat_NotificationActionText = 2131821159;

        private style() {}
    }

    public static final class styleable {
        public static final int AspectRatioFrameLayout_resize_mode = 0;
        public static final int DefaultTimeBar_ad_marker_color = 0;
        public static final int DefaultTimeBar_ad_marker_width = 1;
        public static final int DefaultTimeBar_bar_height = 2;
        public static final int DefaultTimeBar_buffered_color = 3;
        public static final int DefaultTimeBar_played_ad_marker_color = 4;
        public static final int DefaultTimeBar_played_color = 5;
        public static final int DefaultTimeBar_scrubber_color = 6;
        public static final int DefaultTimeBar_scrubber_disabled_size = 7;
        public static final int DefaultTimeBar_scrubber_dragged_size = 8;
        public static final int DefaultTimeBar_scrubber_drawable = 9;
        public static final int DefaultTimeBar_scrubber_enabled_size = 10;
        public static final int DefaultTimeBar_touch_target_height = 11;
        public static final int DefaultTimeBar_unplayed_color = 12;
        public static final int EmptyPlayerLayout_resize_mode = 0;
        public static final int ExoPlayerLayout_resize_mode = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int MyULCLoadingView_borderColor = 0;
        public static final int MyULCLoadingView_borderWidth = 1;
        public static final int MyULCLoadingView_duration = 2;
        public static final int MyULCLoadingView_maxAngle = 3;
        public static final int PlayerControlView_controller_layout_id = 0;
        public static final int PlayerControlView_fastforward_increment = 1;
        public static final int PlayerControlView_repeat_toggle_modes = 2;
        public static final int PlayerControlView_rewind_increment = 3;
        public static final int PlayerControlView_show_shuffle_button = 4;
        public static final int PlayerControlView_show_timeout = 5;
        public static final int PlayerView_auto_show = 0;
        public static final int PlayerView_controller_layout_id = 1;
        public static final int PlayerView_default_artwork = 2;
        public static final int PlayerView_fastforward_increment = 3;
        public static final int PlayerView_hide_during_ads = 4;
        public static final int PlayerView_hide_on_touch = 5;
        public static final int PlayerView_keep_content_on_player_reset = 6;
        public static final int PlayerView_player_layout_id = 7;
        public static final int PlayerView_repeat_toggle_modes = 8;
        public static final int PlayerView_resize_mode = 9;
        public static final int PlayerView_rewind_increment = 10;
        public static final int PlayerView_show_buffering = 11;
        public static final int PlayerView_show_shuffle_button = 12;
        public static final int PlayerView_show_timeout = 13;
        public static final int PlayerView_shutter_background_color = 14;
        public static final int PlayerView_surface_type = 15;
        public static final int PlayerView_use_artwork = 16;
        public static final int PlayerView_use_controller = 17;

        public static final int[] AspectRatioFrameLayout = {
                2130903763
        };
        public static final int[] DefaultTimeBar = {
                2130903078, 2130903079, 2130903120,
                2130903154, 2130903735, 2130903736,
                2130903776, 2130903777, 2130903778,
                2130903779, 2130903780, 2130903963,
                2130903982};
        public static final int[] EmptyPlayerLayout = {
                2130903763
        };
        public static final int[] ExoPlayerLayout = {
                2130903763
        };
        public static final int[] FontFamily = {
                2130903432, 2130903433, 2130903434,
                2130903435, 2130903436, 2130903437,
                2130903438
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095,
                16844143, 16844144, 2130903430, 2130903439, 2130903440, 2130903441, 2130903981
        };
        public static final int[] MyULCLoadingView = {
                2130903135,
                2130903136,
                2130903361,
                2130903649
        };
        public static final int[] PlayerControlView = {
                2130903280,
                2130903408,
                2130903762,
                2130903765,
                2130903810,
                2130903811
        };
        public static final int[] PlayerView = {
                2130903104,
                2130903280,
                2130903333,
                2130903408,
                2130903459,
                2130903460,
                2130903516,
                2130903737,
                2130903762,
                2130903763,
                2130903765,
                2130903809,
                2130903810,
                2130903811,
                2130903813,
                2130903856,
                2130903986,
                2130903987
        };

        private styleable() {}
    }
}
