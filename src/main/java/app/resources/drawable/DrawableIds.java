/*
 * Maps drawable names to fixed int identifiers that other code passes around in place of the
 * drawable itself. Most fields are compile-time constants, so javac copies their values into each
 * class that reads them. Changing a value here therefore has no effect on already-compiled callers
 * until they are recompiled too. The two fastscroll fields are the exception: they are set in the
 * static initializer, so callers read them from this class at run time.
 */
package app.resources.drawable;

/**
 * A final class, so it cannot be subclassed. It declares no constructor, so it keeps Java's
 * implicit public no-argument constructor and holds only static state. Every field is a public
 * static final int, and all of them are read by name rather than looked up by position.
 */
public final class DrawableIds {
    /**
     * A static final primitive with a literal initializer is a constant expression. Reading it
     * from another class does not trigger initialization of DrawableIds, because the value is
     * already inlined into the caller.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230737;
    public static final int abc_action_bar_item_background_material = 2131230738;
    public static final int abc_btn_borderless_material = 2131230739;
    /**
     * The values are not contiguous. For example, this field holds 2131230740 and the next holds
     * 2131230742, so 2131230741 is not used by any field here. Code must not compute one id by
     * adding an offset to a neighbouring field.
     */
    public static final int abc_btn_check_material = 2131230740;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230742;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230743;
    public static final int abc_btn_colored_material = 2131230744;
    public static final int abc_btn_default_mtrl_shape = 2131230745;
    public static final int abc_btn_radio_material = 2131230746;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230749;
    /**
     * Each literal must fit in a Java int, whose maximum is 2147483647. The largest value in this
     * class is 2131231514, which is 16252133 below that limit. A literal above the limit would be
     * a compile error rather than a silent wrap.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230751;
    public static final int abc_cab_background_internal_bg = 2131230752;
    public static final int abc_cab_background_top_material = 2131230753;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230754;
    public static final int abc_control_background_material = 2131230755;
    public static final int abc_dialog_material_background = 2131230756;
    public static final int abc_edit_text_material = 2131230757;
    public static final int abc_ic_ab_back_material = 2131230758;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230759;
    public static final int abc_ic_clear_material = 2131230760;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230761;
    public static final int abc_ic_go_search_api_material = 2131230762;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_overflow_material = 2131230765;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230766;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230767;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230768;
    public static final int abc_ic_search_api_material = 2131230769;
    public static final int abc_ic_star_black_16dp = 2131230770;
    public static final int abc_ic_star_black_36dp = 2131230771;
    public static final int abc_ic_star_black_48dp = 2131230772;
    public static final int abc_ic_star_half_black_16dp = 2131230773;
    public static final int abc_ic_star_half_black_36dp = 2131230774;
    public static final int abc_ic_star_half_black_48dp = 2131230775;
    public static final int abc_ic_voice_search_api_material = 2131230776;
    public static final int abc_item_background_holo_dark = 2131230777;
    public static final int abc_item_background_holo_light = 2131230778;
    public static final int abc_list_divider_material = 2131230779;
    public static final int abc_list_divider_mtrl_alpha = 2131230780;
    public static final int abc_list_focused_holo = 2131230781;
    public static final int abc_list_longpressed_holo = 2131230782;
    public static final int abc_list_pressed_holo_dark = 2131230783;
    public static final int abc_list_pressed_holo_light = 2131230784;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230785;
    public static final int abc_list_selector_background_transition_holo_light = 2131230786;
    public static final int abc_list_selector_disabled_holo_dark = 2131230787;
    public static final int abc_list_selector_disabled_holo_light = 2131230788;
    public static final int abc_list_selector_holo_dark = 2131230789;
    public static final int abc_list_selector_holo_light = 2131230790;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;
    public static final int abc_popup_background_mtrl_mult = 2131230792;
    public static final int abc_ratingbar_indicator_material = 2131230793;
    public static final int abc_ratingbar_material = 2131230794;
    public static final int abc_ratingbar_small_material = 2131230795;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230800;
    public static final int abc_seekbar_thumb_material = 2131230801;
    public static final int abc_seekbar_tick_mark_material = 2131230802;
    public static final int abc_seekbar_track_material = 2131230803;
    public static final int abc_spinner_mtrl_am_alpha = 2131230804;
    public static final int abc_spinner_textfield_background_material = 2131230805;
    public static final int abc_switch_thumb_material = 2131230806;
    public static final int abc_switch_track_mtrl_alpha = 2131230807;
    public static final int abc_tab_indicator_material = 2131230808;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
    public static final int abc_text_cursor_material = 2131230810;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230811;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230812;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230814;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230815;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230816;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
    public static final int abc_textfield_default_mtrl_alpha = 2131230818;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_material = 2131230821;
    public static final int abc_vector_test = 2131230822;
    /**
     * The sequence jumps here from 2131230822 on the previous line to 2131230866. This confirms
     * that declaration order says nothing about how many values lie between two fields.
     */
    public static final int avd_hide_password = 2131230866;
    public static final int avd_show_password = 2131230867;
    public static final int btn_base = 2131230943;
    public static final int design_bottom_navigation_item_background = 2131231016;
    public static final int design_fab_background = 2131231017;
    public static final int design_ic_visibility = 2131231018;
    public static final int design_ic_visibility_off = 2131231019;
    public static final int design_password_eye = 2131231020;
    public static final int design_snackbar_background = 2131231021;
    /**
     * A blank final with no initializer. Java requires it to be definitely assigned exactly once
     * before the static initializer completes, which the block at the end of the class does.
     * Because it is not a constant expression, it cannot be used as a switch case label or an
     * annotation element. Reading it from another class forces DrawableIds to initialize first.
     */
    public static final int fastscroll_thumb_default;
    /**
     * Same rules as the field above. Deleting its assignment in the static block, or assigning it
     * twice, makes the class fail to compile.
     */
    public static final int fastscroll_thumb_pressed;
    /**
     * Resumes plain constants at 2131231027. This is just below the two values the static block
     * assigns (2131231029 and 2131231030), so numerically those blank finals sit after this field
     * and the next one.
     */
    public static final int drawer_item_icon_selector = 2131231027;
    public static final int drawer_item_text_selector = 2131231028;
    public static final int ic_mtrl_chip_checked_black = 2131231207;
    public static final int ic_mtrl_chip_checked_circle = 2131231208;
    public static final int ic_mtrl_chip_close_circle = 2131231209;
    /**
     * Declaration order is not numeric order. This value, 2131231192, is lower than the 2131231207
     * to 2131231209 declared just above. Any sorted search or range check over these ids must sort
     * the values itself.
     */
    public static final int ic_launcher_background = 2131231192;
    public static final int ic_launcher_foreground = 2131231193;
    public static final int ic_notification_default = 2131231216;
    public static final int navigation_empty_icon = 2131231366;
    public static final int notification_action_background = 2131231370;
    public static final int notification_bg = 2131231371;
    public static final int notification_bg_low = 2131231372;
    public static final int notification_bg_low_normal = 2131231373;
    public static final int notification_bg_low_pressed = 2131231374;
    public static final int notification_bg_normal = 2131231375;
    public static final int notification_bg_normal_pressed = 2131231376;
    public static final int notification_icon_background = 2131231377;
    public static final int notification_template_icon_bg = 2131231378;
    public static final int notification_template_icon_low_bg = 2131231379;
    public static final int notification_tile_bg = 2131231380;
    public static final int notify_panel_notification_icon_bg = 2131231381;
    /**
     * Together with the next line, these are the highest values in the class, 2131231513 and
     * 2131231514.
     */
    public static final int tooltip_frame_dark = 2131231513;
    public static final int tooltip_frame_light = 2131231514;
    /**
     * Drops back to 2131231358 after the larger tooltip values. This is another place where
     * reading fields top to bottom does not give ascending ids.
     */
    public static final int mtrl_tabs_default_indicator = 2131231358;
    public static final int ic_menu_edit = 2131231199;
    public static final int ic_menu_file = 2131231200;
    /**
     * The ic_drawer_ fields run from 2131231148 to 2131231157 but appear in mixed order. For
     * example, this one is 2131231155 and the next is 2131231153. Each is identified only by its
     * own literal.
     */
    public static final int ic_drawer_templates = 2131231155;
    public static final int ic_drawer_settings = 2131231153;
    public static final int ic_drawer_validator = 2131231157;
    public static final int ic_drawer_syntax_highlight = 2131231154;
    public static final int ic_drawer_right = 2131231152;
    public static final int ic_drawer_read_only = 2131231151;
    public static final int ic_drawer_insert_color = 2131231150;
    public static final int ic_drawer_buy_ultimate = 2131231149;
    public static final int ic_drawer_textures = 2131231156;
    public static final int ic_drawer_app_rate = 2131231148;
    /**
     * The ic_fexplorer_ fields cover 2131231170 to 2131231173, again declared out of numeric
     * order.
     */
    public static final int ic_fexplorer_document = 2131231170;
    public static final int ic_fexplorer_fab_folder = 2131231172;
    public static final int ic_fexplorer_fab_document = 2131231171;
    public static final int ic_fexplorer_folder = 2131231173;
    public static final int ic_shortcut_file_explorer = 2131231271;
    public static final int ic_shortcut_settings = 2131231272;
    /**
     * The ic_search_ fields hold 2131231266, 2131231265 and 2131231264, which is descending order
     * in this listing.
     */
    public static final int ic_search_replace = 2131231266;
    public static final int ic_search_goto_line = 2131231265;
    public static final int ic_search_find = 2131231264;
    public static final int ic_edit_undo = 2131231169;
    public static final int ic_edit_select_line = 2131231167;
    public static final int ic_edit_selection_line = 2131231168;
    public static final int ic_tab_close = 2131231277;
    public static final int ic_file_new = 2131231175;
    public static final int ic_file_open = 2131231176;
    public static final int ic_file_save = 2131231178;
    public static final int ic_file_properties = 2131231177;
    public static final int ic_file_close = 2131231174;
    public static final int ic_edit_select_all = 2131231166;
    public static final int ic_edit_redo = 2131231165;
    public static final int ic_edit_duplicate_line = 2131231163;
    public static final int ic_edit_delete_line = 2131231162;
    public static final int ic_edit_cut = 2131231161;
    public static final int ic_edit_copy = 2131231160;
    public static final int ic_edit_paste = 2131231164;
    /**
     * The share_bg_ fields are interleaved with the ic2_ fields. Their values are 2131231478
     * through 2131231482, with share_icon_more at 2131231483, rather than lying in one block in
     * declaration order.
     */
    public static final int share_bg_twitter = 2131231480;
    public static final int share_bg_white = 2131231482;
    /**
     * The ic2_ fields are numbered 2131231092 to 2131231096. These are lower than the share_bg_
     * values around them even though they are declared among them.
     */
    public static final int ic2_whatsapp = 2131231096;
    public static final int ic2_twitter = 2131231094;
    public static final int ic2_facebook = 2131231092;
    public static final int ic2_instagram = 2131231093;
    public static final int share_icon_more = 2131231483;
    public static final int share_bg_whatsapp = 2131231481;
    public static final int share_bg_more = 2131231479;
    /**
     * The last constant field. Any field added after it is still a compile-time constant if it is
     * given a literal initializer, unlike the two blank finals.
     */
    public static final int share_bg_fb = 2131231478;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Runs once, when DrawableIds is first initialized. Until this executes, code reached
        // during that initialization could observe the field as 0.
        fastscroll_thumb_default = 2131231029;
        // The static initializer executes in textual order after the field declarations. This
        // assignment and the one above are the only writes these fields ever receive.
        fastscroll_thumb_pressed = 2131231030;
    }
}
