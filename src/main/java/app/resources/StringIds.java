/*
 * Maps names to int constants that increase by one in name order from 2131755008, with two
 * outlying values at the end. Fields with literal initializers are compile-time constants copied
 * into calling code. The blank finals get their values in the static block when the class is first
 * initialized.
 */
package app.resources;

public final class StringIds {
	
	public final static int abc_action_bar_home_description = 2131755008;
	/**
	 * Blank final set to 2131755009 by the static block, which fills the slot between the inline
	 * values on either side.
	 */
	public final static int abc_action_bar_up_description;
	public final static int abc_action_menu_overflow_description = 2131755010;
	public final static int abc_action_mode_done = 2131755011;
	public final static int abc_activity_chooser_view_see_all;
	public final static int abc_activitychooserview_choose_application;
	public final static int abc_capital_off;
	public final static int abc_capital_on;
	public final static int abc_menu_alt_shortcut_label;
	public final static int abc_menu_ctrl_shortcut_label;
	public final static int abc_menu_delete_shortcut_label;
	public final static int abc_menu_enter_shortcut_label;
	public final static int abc_menu_function_shortcut_label;
	public final static int abc_menu_meta_shortcut_label;
	public final static int abc_menu_shift_shortcut_label;
	public final static int abc_menu_space_shortcut_label;
	public final static int abc_menu_sym_shortcut_label;
	public final static int abc_prepend_shortcut_label;
	public final static int abc_search_hint = 2131755026;
	public final static int abc_searchview_description_clear = 2131755027;
	public final static int abc_searchview_description_query = 2131755028;
	public final static int abc_searchview_description_search;
	public final static int abc_searchview_description_submit = 2131755030;
	public final static int abc_searchview_description_voice = 2131755031;
	public final static int abc_shareactionprovider_share_with = 2131755032;
	public final static int abc_shareactionprovider_share_with_application = 2131755033;
	public final static int abc_toolbar_collapse_description = 2131755034;
	/**
	 * Leaves the run that ends at 2131755034; this field and the next stand apart at 2131755143
	 * and 2131755186.
	 */
	public final static int search_menu_title = 2131755143;
	public final static int status_bar_notification_info_overflow = 2131755186;

	static {
		// Each assignment targets a field declared without a value. The block runs once, and it
		// finishes before any code outside this class can read those fields.
		abc_action_bar_up_description = 2131755009;
		abc_activity_chooser_view_see_all = 2131755012;
		abc_activitychooserview_choose_application = 2131755013;
		abc_capital_off = 2131755014;
		abc_capital_on = 2131755015;
		abc_menu_alt_shortcut_label = 2131755016;
		abc_menu_ctrl_shortcut_label = 2131755017;
		abc_menu_delete_shortcut_label = 2131755018;
		abc_menu_enter_shortcut_label = 2131755019;
		abc_menu_function_shortcut_label = 2131755020;
		abc_menu_meta_shortcut_label = 2131755021;
		abc_menu_shift_shortcut_label = 2131755022;
		abc_menu_space_shortcut_label = 2131755023;
		abc_menu_sym_shortcut_label = 2131755024;
		abc_prepend_shortcut_label = 2131755025;
		abc_searchview_description_search = 2131755029;
	}

}
