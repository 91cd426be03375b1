/*
 * Holds layout resource ids that Android code hands to LayoutInflater.inflate or
 * Activity.setContentView to build a view tree from the matching layout.
 */
package com.samsung.knox.launcher;

public abstract class R$layout {

    /**
     * Each inflate call builds a fresh view tree, so views found inside one inflation of an id are
     * never shared with another inflation of the same id.
     */
    public static final int activity_login = 2131492873;
    public static final int add_apps_alert_dialog = 2131492874;
    public static final int badge_number = 2131492878;
    public static final int color_grid_cell = 2131492879;
    public static final int customize_activity = 2131492881;
    public static final int debug_screen = 2131492886;
    public static final int hidden_item_fragment = 2131492904;
    public static final int hidden_item_view = 2131492905;
    public static final int home_activity = 2131492906;
    public static final int home_fragment = 2131492908;
    public static final int icon_grid_cell = 2131492909;
    public static final int item_view = 2131492914;
    public static final int move_to_home_view = 2131492935;
    public static final int quick_menu_item = 2131493011;
    public static final int quick_menu_layout = 2131493012;
    public static final int rv_search_item = 2131493013;
    public static final int search_activity = 2131493014;

}
