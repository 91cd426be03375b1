/*
 * Holds dimension resource ids whose values Android reads through Resources.getDimension,
 * getDimensionPixelSize or getDimensionPixelOffset, which convert the stored unit into pixels for
 * the current display.
 */
package com.samsung.knox.launcher;

/**
 * Fields set from literals are compile-time constants, so Java copies each value into every class
 * that reads it, and a changed value reaches only the classes compiled again.
 */
public abstract class R$dimen {

    public static final int action_bar_default_height = 2131165202;
    public static final int app_label_margin_top = 2131165206;
    public static final int badge_count_double_size = 2131165208;
    public static final int badge_count_size = 2131165212;
    public static final int bottom_bar_horizontal_padding = 2131165218;
    public static final int folder_image_app_long_size = 2131165341;
    public static final int folder_image_app_margin_1 = 2131165342;
    public static final int folder_image_app_margin_2 = 2131165343;
    public static final int folder_image_app_margin_start = 2131165344;
    public static final int folder_image_app_margin_top = 2131165345;
    public static final int folder_image_app_short_size = 2131165346;
    public static final int folder_image_size = 2131165347;
    public static final int home_recyclerview_padding_top = 2131165370;
    public static final int home_recyclerview_padding_vertical = 2131165371;
    public static final int icon_margin_top = 2131165372;
    public static final int item_height = 2131165374;
    public static final int item_horizontal_spacing = 2131165375;
    public static final int item_view_margin_horizontal = 2131165379;
    public static final int item_width = 2131165380;
    /**
     * icon_size is out of alphabetical order, which has no effect because lookups use only the int
     * value, never the declaration position.
     */
    public static final int icon_size = 2131165373;
    public static final int move_to_home_button_start_end_margin = 2131165816;
    public static final int quick_arrow_height = 2131166098;
    /**
     * The four quick_menu_min_*_margin ids are separate entries, so the value for each side is
     * read and changed on its own.
     */
    public static final int quick_menu_min_right_margin = 2131166116;
    public static final int quick_menu_arrow_margin = 2131166104;
    public static final int quick_menu_container_height = 2131166105;
    public static final int quick_menu_corner_radius = 2131166106;
    public static final int quick_menu_elevation = 2131166107;
    /**
     * quick_menu_layout_max_width and quick_menu_layout_min_width are independent entries, and
     * nothing here keeps the minimum at or below the maximum, so a change to one should be checked
     * against the other.
     */
    public static final int quick_menu_layout_max_width = 2131166112;
    public static final int quick_menu_layout_min_width = 2131166113;
    public static final int quick_menu_min_bottom_margin = 2131166114;
    public static final int quick_menu_min_left_margin = 2131166115;
    public static final int quick_menu_min_top_margin = 2131166117;
    public static final int quick_menu_navigation_bar_margin = 2131166118;
    public static final int quick_popup_margin_to_icon = 2131166121;
    public static final int quick_title_layout_height = 2131166123;
    public static final int recycler_item_start_end_padding = 2131166124;
    public static final int select_all_layout_height = 2131166134;
    /**
     * getDimensionPixelSize rounds each shadow_* value to a whole pixel count of at least one for
     * a nonzero value, while getDimension keeps the fraction.
     */
    public static final int shadow_bottom = 2131166766;
    public static final int shadow_max_left = 2131166767;
    public static final int shadow_middle_bottom = 2131166768;
    public static final int shadow_middle_left = 2131166769;
    public static final int shadow_min_left = 2131166770;
    public static final int shadow_size_height = 2131166771;
    public static final int shadow_size_width = 2131166772;
    public static final int shadow_top = 2131166773;

}
