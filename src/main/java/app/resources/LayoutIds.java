/*
 * Names a set of int constants that rise by one in name order, in blocks separated by gaps. Some
 * fields get literal initializers and the rest are filled in by a static block. Only the literal
 * ones are compile-time constants inlined into callers; the others are read from this class at run
 * time.
 */
package app.resources;

public final class LayoutIds {
	
	/**
	 * Blank final, so its value 2131492864 comes from the static block, and any read of it first
	 * runs class initialization.
	 */
	public final static int abc_action_bar_title_item;
	public final static int abc_action_bar_up_container = 2131492865;
	public final static int abc_action_menu_item_layout;
	public final static int abc_action_menu_layout;
	public final static int abc_action_mode_bar = 2131492868;
	public final static int abc_action_mode_close_item_material;
	public final static int abc_activity_chooser_view;
	public final static int abc_activity_chooser_view_list_item;
	public final static int abc_alert_dialog_button_bar_material = 2131492872;
	public final static int abc_alert_dialog_material = 2131492873;
	public final static int abc_alert_dialog_title_material = 2131492874;
	public final static int abc_cascading_menu_item_layout;
	public final static int abc_dialog_title_material;
	public final static int abc_expanded_menu_layout;
	public final static int abc_list_menu_item_checkbox;
	public final static int abc_list_menu_item_icon;
	public final static int abc_list_menu_item_layout;
	public final static int abc_list_menu_item_radio;
	public final static int abc_popup_menu_header_item_layout;
	public final static int abc_popup_menu_item_layout;
	public final static int abc_screen_content_include = 2131492884;
	public final static int abc_screen_simple;
	public final static int abc_screen_simple_overlay_action_mode;
	public final static int abc_screen_toolbar;
	public final static int abc_search_dropdown_item_icons_2line;
	public final static int abc_search_view;
	public final static int abc_select_dialog_material = 2131492890;
	public final static int abc_tooltip;
	/**
	 * The run from 2131492864 ends at abc_tooltip's 2131492891. This value skips to 2131492898,
	 * and the next field restarts at 2131492982.
	 */
	public final static int custom_dialog = 2131492898;
	public final static int notification_action = 2131492982;
	public final static int notification_action_tombstone = 2131492983;
	public final static int notification_template_custom_big = 2131492990;
	public final static int notification_template_icon_group = 2131492991;
	/**
	 * Follows 2131492991 with a gap, leaving 2131492992 to 2131492994 unassigned in this class.
	 */
	public final static int notification_template_part_chronometer = 2131492995;
	public final static int notification_template_part_time = 2131492996;
	public final static int select_dialog_item_material = 2131492997;
	public final static int select_dialog_multichoice_material = 2131492998;
	public final static int select_dialog_singlechoice_material = 2131492999;
	/**
	 * Continues the run after 2131492999 above, although its value 2131493000 is set in the static
	 * block rather than here.
	 */
	public final static int support_simple_spinner_dropdown_item;

	static {
		// Assigns each blank final exactly once when the class is initialized. Adding an
		// initializer to any of these fields without removing its line here would fail to compile.
		abc_action_bar_title_item = 2131492864;
		abc_action_menu_item_layout = 2131492866;
		abc_action_menu_layout = 2131492867;
		abc_action_mode_close_item_material = 2131492869;
		abc_activity_chooser_view = 2131492870;
		abc_activity_chooser_view_list_item = 2131492871;
		abc_cascading_menu_item_layout = 2131492875;
		abc_dialog_title_material = 2131492876;
		abc_expanded_menu_layout = 2131492877;
		abc_list_menu_item_checkbox = 2131492878;
		abc_list_menu_item_icon = 2131492879;
		abc_list_menu_item_layout = 2131492880;
		abc_list_menu_item_radio = 2131492881;
		abc_popup_menu_header_item_layout = 2131492882;
		abc_popup_menu_item_layout = 2131492883;
		abc_screen_simple = 2131492885;
		abc_screen_simple_overlay_action_mode = 2131492886;
		abc_screen_toolbar = 2131492887;
		abc_search_dropdown_item_icons_2line = 2131492888;
		abc_search_view = 2131492889;
		abc_tooltip = 2131492891;
		support_simple_spinner_dropdown_item = 2131493000;
	}

}
