/*
 * Holds string resource ids that Context.getString or Resources.getText resolve to text in the
 * device's current locale, using the default strings when no translation exists.
 */
package com.samsung.knox.launcher;

/**
 * A string whose text contains format specifiers needs getString(id, args) with matching
 * arguments, and the id itself carries no sign of this.
 */
public abstract class R$string {

    /**
     * The _1st, _2nd and _3rd ids are separate entries with separate values, so each must be
     * fetched on its own, and translating one does not change the others.
     */
    public static final int about_separated_apps_message_phone_1st = 2131886107;
    public static final int about_separated_apps_message_phone_2nd = 2131886108;
    public static final int about_separated_apps_message_phone_3rd = 2131886109;
    public static final int about_separated_apps_title = 2131886110;
    public static final int add_apps = 2131886114;
    public static final int add_to_home = 2131886118;
    public static final int apps = 2131886130;
    public static final int cancel = 2131886146;
    public static final int cant_disable = 2131886147;
    public static final int cant_disable_and = 2131886148;
    public static final int cant_enter_more_than_pd_characters = 2131886149;
    public static final int cant_open_this_app = 2131886150;
    public static final int changes_applied = 2131886153;
    /**
     * The color_* entries here are strings, not colors, and R$color holds the color values, so
     * passing one of these ids to getColor finds no color.
     */
    public static final int color_azure = 2131886159;
    public static final int color_dark_azure = 2131886160;
    public static final int color_dark_cyan = 2131886161;
    public static final int color_dark_orange = 2131886162;
    public static final int color_green = 2131886163;
    public static final int color_light_blue = 2131886164;
    public static final int color_light_gray = 2131886165;
    public static final int color_magenta = 2131886166;
    public static final int color_orange = 2131886167;
    public static final int color_red = 2131886168;
    public static final int color_violet = 2131886169;
    public static final int color_yellow = 2131886170;
    public static final int delete_folder = 2131886185;
    public static final int disable = 2131886188;
    public static final int disable_this_app = 2131886189;
    public static final int disclosure_in_folder = 2131886190;
    public static final int downloaded_app_disabled = 2131886193;
    public static final int full_storage_exception = 2131886208;
    public static final int hide = 2131886212;
    /**
     * Likewise the icon_* entries are text entries rather than drawables, and they are read with
     * getString, not getDrawable.
     */
    public static final int icon_basket = 2131886217;
    public static final int icon_bicycle = 2131886218;
    public static final int icon_briefcase = 2131886219;
    public static final int icon_building = 2131886220;
    public static final int icon_capital = 2131886221;
    public static final int icon_car = 2131886222;
    public static final int icon_cloud = 2131886223;
    public static final int icon_document = 2131886225;
    public static final int icon_dog = 2131886226;
    public static final int icon_flower = 2131886227;
    public static final int icon_heart = 2131886228;
    public static final int icon_image = 2131886229;
    public static final int icon_juice = 2131886230;
    public static final int icon_key = 2131886231;
    public static final int icon_message = 2131886232;
    public static final int icon_palette = 2131886233;
    public static final int icon_piggybank = 2131886234;
    public static final int icon_secure_folder_default = 2131886235;
    public static final int icon_star = 2131886236;
    public static final int icon_sunglasses = 2131886237;
    public static final int icon_wallet = 2131886238;
    public static final int invalid_character = 2131886242;
    public static final int launcher_app_uninstall = 2131886246;
    public static final int max_characters_available = 2131886291;
    public static final int move_to_secure_folder_home_title = 2131886292;
    public static final int name_this_folder_first = 2131886355;
    public static final int no_results_found = 2131886360;
    public static final int ok = 2131886363;
    /**
     * R$id also declares protect_your_files with another value: the string id goes to setText or
     * getString, and the view id goes to findViewById.
     */
    public static final int protect_your_files = 2131886372;
    public static final int remove = 2131886374;
    public static final int search_for_apps_in_ps = 2131886379;
    public static final int select = 2131886390;
    public static final int select_items = 2131886391;
    public static final int shortcut_remove_dialog_body = 2131886622;
    public static final int shortcut_remove_dialog_title = 2131886623;
    public static final int some_apps_might = 2131886626;
    public static final int the_app_below = 2131886634;
    public static final int the_apps_below = 2131886635;
    /**
     * As with every id here, a value with no matching string in the packaged resources makes
     * getString throw Resources.NotFoundException.
     */
    public static final int uninstall = 2131886643;

}
