/*
 * Holds a table of named int constants whose values climb by one in name order, with gaps between
 * groups. Some fields get their value where declared; the rest are blank finals set once in the
 * static block. Callers read both kinds the same way, but only the declared-with-a-literal kind
 * are compile-time constants. There are no methods and no mutable state, so reading a field is the
 * only use and no call order applies.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the default one
 * remains, but an instance carries no state because every field is static.
 */
public final class DrawableIds {
	
	/**
	 * Left without an initializer, so this is a blank final that the static block must assign
	 * exactly once. It is not a constant variable, so other classes read it at run time instead of
	 * having 2131230727 copied into them. For the same reason it cannot serve as a switch case
	 * label or an annotation value.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha;
	/**
	 * Initialized with a literal, so this is a compile-time constant that javac copies into every
	 * class that reads it. Changing 2131230728 here has no effect on already-compiled users until
	 * they are rebuilt as well.
	 */
	public final static int abc_action_bar_item_background_material = 2131230728;
	public final static int abc_btn_borderless_material;
	public final static int abc_btn_check_material;
	public final static int abc_btn_check_material_anim;
	/**
	 * Values run consecutively across inline and blank fields alike: abc_btn_check_material_anim
	 * gets 2131230731 in the static block, then this field takes 2131230732. Checking for a
	 * duplicate or a skipped value therefore means looking at both places.
	 */
	public final static int abc_btn_check_to_on_mtrl_000 = 2131230732;
	public final static int abc_btn_check_to_on_mtrl_015 = 2131230733;
	public final static int abc_btn_colored_material;
	public final static int abc_btn_default_mtrl_shape;
	public final static int abc_btn_radio_material;
	public final static int abc_btn_radio_material_anim;
	public final static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
	public final static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
	public final static int abc_cab_background_internal_bg;
	public final static int abc_cab_background_top_material;
	public final static int abc_cab_background_top_mtrl_alpha;
	public final static int abc_control_background_material = 2131230745;
	public final static int abc_dialog_material_background;
	public final static int abc_edit_text_material;
	public final static int abc_ic_ab_back_material;
	public final static int abc_ic_arrow_drop_right_black_24dp = 2131230749;
	public final static int abc_ic_clear_material = 2131230750;
	public final static int abc_ic_commit_search_api_mtrl_alpha;
	public final static int abc_ic_go_search_api_material = 2131230752;
	public final static int abc_ic_menu_copy_mtrl_am_alpha;
	public final static int abc_ic_menu_cut_mtrl_alpha;
	public final static int abc_ic_menu_overflow_material = 2131230755;
	public final static int abc_ic_menu_paste_mtrl_am_alpha;
	public final static int abc_ic_menu_selectall_mtrl_alpha;
	public final static int abc_ic_menu_share_mtrl_alpha;
	public final static int abc_ic_search_api_material = 2131230759;
	public final static int abc_ic_voice_search_api_material = 2131230760;
	public final static int abc_item_background_holo_dark = 2131230761;
	public final static int abc_item_background_holo_light = 2131230762;
	public final static int abc_list_divider_material = 2131230763;
	public final static int abc_list_divider_mtrl_alpha;
	public final static int abc_list_focused_holo = 2131230765;
	public final static int abc_list_longpressed_holo = 2131230766;
	public final static int abc_list_pressed_holo_dark = 2131230767;
	public final static int abc_list_pressed_holo_light = 2131230768;
	public final static int abc_list_selector_background_transition_holo_dark = 2131230769;
	public final static int abc_list_selector_background_transition_holo_light = 2131230770;
	public final static int abc_list_selector_disabled_holo_dark = 2131230771;
	public final static int abc_list_selector_disabled_holo_light = 2131230772;
	public final static int abc_list_selector_holo_dark = 2131230773;
	public final static int abc_list_selector_holo_light = 2131230774;
	/**
	 * The five fields from here through abc_ratingbar_small_material take 2131230775 to 2131230779
	 * from the static block, and the inline run resumes at 2131230780 just below.
	 */
	public final static int abc_menu_hardkey_panel_mtrl_mult;
	public final static int abc_popup_background_mtrl_mult;
	public final static int abc_ratingbar_indicator_material;
	public final static int abc_ratingbar_material;
	public final static int abc_ratingbar_small_material;
	public final static int abc_scrubber_control_off_mtrl_alpha = 2131230780;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
	public final static int abc_scrubber_primary_mtrl_alpha = 2131230783;
	public final static int abc_scrubber_track_mtrl_alpha = 2131230784;
	public final static int abc_seekbar_thumb_material;
	public final static int abc_seekbar_tick_mark_material;
	public final static int abc_seekbar_track_material;
	public final static int abc_spinner_mtrl_am_alpha;
	public final static int abc_spinner_textfield_background_material;
	public final static int abc_star_black_48dp;
	public final static int abc_star_half_black_48dp;
	public final static int abc_switch_thumb_material;
	public final static int abc_switch_track_mtrl_alpha;
	public final static int abc_tab_indicator_material;
	public final static int abc_tab_indicator_mtrl_alpha = 2131230795;
	public final static int abc_text_cursor_material;
	public final static int abc_text_select_handle_left_mtrl;
	public final static int abc_text_select_handle_middle_mtrl;
	public final static int abc_text_select_handle_right_mtrl;
	public final static int abc_textfield_activated_mtrl_alpha;
	public final static int abc_textfield_default_mtrl_alpha;
	public final static int abc_textfield_search_activated_mtrl_alpha;
	public final static int abc_textfield_search_default_mtrl_alpha;
	public final static int abc_textfield_search_material;
	/**
	 * abc_vector_test ends the unbroken run at 2131230805. The next field jumps to 2131230813, so
	 * the seven values in between belong to no field of this class.
	 */
	public final static int abc_vector_test = 2131230805;
	public final static int btn_checkbox_checked_mtrl = 2131230813;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230814;
	public final static int btn_checkbox_unchecked_mtrl = 2131230815;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230816;
	public final static int btn_radio_off_mtrl = 2131230817;
	public final static int btn_radio_off_to_on_mtrl_animation = 2131230818;
	public final static int btn_radio_on_mtrl = 2131230819;
	public final static int btn_radio_on_to_off_mtrl_animation = 2131230820;
	/**
	 * Another jump, from 2131230820 to 2131231013, starts this run, which stays consecutive up to
	 * 2131231024 on notify_panel_notification_icon_bg.
	 */
	public final static int notification_action_background = 2131231013;
	public final static int notification_bg = 2131231014;
	public final static int notification_bg_low = 2131231015;
	public final static int notification_bg_low_normal = 2131231016;
	public final static int notification_bg_low_pressed = 2131231017;
	public final static int notification_bg_normal = 2131231018;
	public final static int notification_bg_normal_pressed = 2131231019;
	public final static int notification_icon_background = 2131231020;
	public final static int notification_template_icon_bg = 2131231021;
	public final static int notification_template_icon_low_bg = 2131231022;
	public final static int notification_tile_bg = 2131231023;
	public final static int notify_panel_notification_icon_bg = 2131231024;
	/**
	 * The last two values, 2131231094 and 2131231095, sit 70 above the preceding 2131231024,
	 * leaving a wide gap.
	 */
	public final static int tooltip_frame_dark = 2131231094;
	public final static int tooltip_frame_light = 2131231095;

	static {
		// Runs once during class initialization, triggered by the first read of any blank final
		// here. Each assignment must target a field declared without an initializer; a second
		// assignment or a missing one fails to compile. No assignment reads another field, so
		// their order does not change any value.
		abc_ab_share_pack_mtrl_alpha = 2131230727;
		abc_btn_borderless_material = 2131230729;
		abc_btn_check_material = 2131230730;
		abc_btn_check_material_anim = 2131230731;
		abc_btn_colored_material = 2131230734;
		abc_btn_default_mtrl_shape = 2131230735;
		abc_btn_radio_material = 2131230736;
		abc_btn_radio_material_anim = 2131230737;
		abc_cab_background_internal_bg = 2131230742;
		abc_cab_background_top_material = 2131230743;
		abc_cab_background_top_mtrl_alpha = 2131230744;
		abc_dialog_material_background = 2131230746;
		abc_edit_text_material = 2131230747;
		abc_ic_ab_back_material = 2131230748;
		abc_ic_commit_search_api_mtrl_alpha = 2131230751;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
		abc_ic_menu_cut_mtrl_alpha = 2131230754;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
		abc_ic_menu_selectall_mtrl_alpha = 2131230757;
		abc_ic_menu_share_mtrl_alpha = 2131230758;
		abc_list_divider_mtrl_alpha = 2131230764;
		abc_menu_hardkey_panel_mtrl_mult = 2131230775;
		abc_popup_background_mtrl_mult = 2131230776;
		abc_ratingbar_indicator_material = 2131230777;
		abc_ratingbar_material = 2131230778;
		abc_ratingbar_small_material = 2131230779;
		abc_seekbar_thumb_material = 2131230785;
		abc_seekbar_tick_mark_material = 2131230786;
		abc_seekbar_track_material = 2131230787;
		abc_spinner_mtrl_am_alpha = 2131230788;
		abc_spinner_textfield_background_material = 2131230789;
		abc_star_black_48dp = 2131230790;
		abc_star_half_black_48dp = 2131230791;
		abc_switch_thumb_material = 2131230792;
		abc_switch_track_mtrl_alpha = 2131230793;
		abc_tab_indicator_material = 2131230794;
		abc_text_cursor_material = 2131230796;
		abc_text_select_handle_left_mtrl = 2131230797;
		abc_text_select_handle_middle_mtrl = 2131230798;
		abc_text_select_handle_right_mtrl = 2131230799;
		abc_textfield_activated_mtrl_alpha = 2131230800;
		abc_textfield_default_mtrl_alpha = 2131230801;
		abc_textfield_search_activated_mtrl_alpha = 2131230802;
		abc_textfield_search_default_mtrl_alpha = 2131230803;
		// This is the last blank final assigned. Its value 2131230804 sits just below
		// abc_vector_test's 2131230805, so the sequence stays unbroken across the two kinds of
		// field.
		abc_textfield_search_material = 2131230804;
	}

}
