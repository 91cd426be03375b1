/*
 * Holds color resource ids as int constants, which Android lookups such as Context.getColor or
 * ContextCompat.getColor turn into packed ARGB color ints at run time.
 */
package com.samsung.knox.launcher;

public abstract class R$color {

    /**
     * Each value must equal the id of the same entry in the packaged resources, because a value
     * that names no color entry makes getColor throw Resources.NotFoundException.
     */
    public static final int add_apps_search_icon_color = 2131099662;
    public static final int badge_selected_item_bg_color = 2131099682;
    public static final int edittext_error_underline_color = 2131099769;
    public static final int edittext_focused_underline_color = 2131099770;
    public static final int folder_default_color = 2131099774;
    public static final int home_activity_background_color = 2131099795;
    public static final int icon_dim = 2131099806;
    public static final int launcher_search_icon_color = 2131099817;
    public static final int launcher_search_text_highlight_color = 2131099819;
    public static final int search_icon_color = 2131100536;
    public static final int text_icon_bg = 2131101032;
    public static final int translate_search_icon_color = 2131101045;
    public static final int transparent = 2131101049;

}
