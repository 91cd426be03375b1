/*
 * Holds id resources as int constants, which Android code passes to findViewById, or compares with
 * View.getId or MenuItem.getItemId, to pick out one view or menu item.
 */
package com.samsung.knox.launcher;

/**
 * Each field is a constant expression, so a switch statement may use these ids as case labels, but
 * no two labels in one switch may share a value.
 */
public abstract class R$id {

    /**
     * findViewById returns null when no view in the searched hierarchy carries the id, so an id
     * used with the wrong layout fails only at run time.
     */
    public static final int action_apply = 2131296313;
    /**
     * action_bar and action_bar_title belong to this package and differ in value from android.R.id
     * entries with similar names, so reading the wrong class finds another view or null.
     */
    public static final int action_bar = 2131296314;
    public static final int action_bar_title = 2131296320;
    public static final int action_cancel = 2131296321;
    public static final int action_reset = 2131296331;
    public static final int activity_contents = 2131296335;
    public static final int alphabetical_order = 2131296341;
    public static final int app_bar = 2131296348;
    public static final int app_bar_title = 2131296349;
    public static final int app_icon = 2131296352;
    public static final int app_label = 2131296353;
    public static final int app_layout = 2131296354;
    public static final int background = 2131296365;
    public static final int blur_layout = 2131296376;
    public static final int bottom_button = 2131296381;
    public static final int bottom_button_apply = 2131296382;
    public static final int bottom_round_corner = 2131296388;
    /**
     * cancel_button and action_cancel have different values, so code that handles both must test
     * each one, because a match on one never matches the other.
     */
    public static final int cancel_button = 2131296404;
    public static final int check = 2131296415;
    public static final int check_box = 2131296416;
    public static final int check_developer_code = 2131296417;
    public static final int circle = 2131296424;
    public static final int collapsing_app_bar = 2131296432;
    public static final int collapsing_appbar_extended_subtitle =
            2131296433;
    public static final int color_list = 2131296437;
    public static final int configuration_recycler_view = 2131296439;
    public static final int configuration_text_view = 2131296440;
    public static final int constraint_layout = 2131296443;
    public static final int content_area = 2131296447;
    public static final int content_layout = 2131296448;
    public static final int contents_layout = 2131296451;
    public static final int coordinator_layout = 2131296455;
    public static final int custom_order = 2131296468;
    public static final int customise = 2131296469;
    public static final int customize_bottom_bar_layout = 2131296470;
    public static final int customize_contents = 2131296471;
    public static final int customize_layout = 2131296472;
    public static final int customize_preview_layout = 2131296473;
    public static final int detail_icon = 2131296488;
    public static final int developer_code = 2131296489;
    public static final int development_recycler_view = 2131296490;
    public static final int development_text_view =  2131296491;
    public static final int disable = 2131296495;
    public static final int disable_button = 2131296500;
    public static final int down_arrow = 2131296503;
    public static final int edit_app_name = 2131296519;
    public static final int edit_folder_name_icon = 2131296520;
    public static final int edit_name = 2131296521;
    public static final int elevation_layout = 2131296526;
    public static final int empty_scroll_view = 2131296528;
    public static final int empty_view = 2131296529;
    public static final int error_case = 2131296534;
    public static final int first_letter = 2131296547;
    public static final int hidden_app_icon = 2131296582;
    public static final int hidden_app_label = 2131296583;
    public static final int hidden_dialog_title = 2131296584;
    public static final int hidden_item_recyclerview = 2131296585;
    /**
     * R$id.hide and R$string.hide share a name but not a value, so the two must not be swapped,
     * since getString given this id finds no string with that value.
     */
    public static final int hide = 2131296586;
    public static final int home_item_recycler_view = 2131296592;
    public static final int icon = 2131296596;
    public static final int icon_list = 2131296600;
    public static final int image = 2131296604;
    public static final int installation_recycler_view = 2131296612;
    public static final int installation_text_view = 2131296613;
    public static final int label = 2131296623;
    public static final int learn_more = 2131296628;
    public static final int logging_recycler_view = 2131296641;
    public static final int logging_text_view = 2131296642;
    public static final int login_developer_code = 2131296643;
    public static final int menu_item_container = 2131296675;
    public static final int move_to_home_title = 2131296689;
    public static final int no_apps = 2131296732;
    public static final int no_apps_layout = 2131296733;
    public static final int picker = 2131296774;
    public static final int preview_background = 2131296788;
    public static final int preview_icon = 2131296789;
    public static final int preview_text = 2131296790;
    public static final int protect_your_files = 2131296796;
    public static final int quick_menu_image = 2131296798;
    public static final int quick_menu_text = 2131296800;
    /**
     * recycler_view is distinct from the configuration_, development_, installation_ and
     * logging_recycler_view ids, and one id may still appear in several layouts because
     * findViewById searches only the hierarchy it is called on.
     */
    public static final int recycler_view = 2131296807;
    public static final int rounded_frame = 2131296823;
    public static final int scroll_view = 2131296836;
    public static final int search = 2131296838;
    public static final int search_content = 2131296844;
    public static final int search_empty_text = 2131296846;
    public static final int search_label = 2131296849;
    public static final int search_view = 2131296854;
    public static final int select = 2131296858;
    public static final int select_all_button_layout = 2131296859;
    public static final int select_all_check_box = 2131296860;
    public static final int select_all_text = 2131296862;
    public static final int selected_check = 2131296867;
    public static final int selected_circle = 2131296868;
    public static final int settings = 2131296927;
    public static final int sort = 2131296948;
    public static final int stub_app_check_box = 2131296973;
    public static final int stub_app_outline = 2131296974;
    public static final int stub_badge_dot = 2131296975;
    public static final int stub_badge_number = 2131296976;
    public static final int stub_folder_ring = 2131296977;
    public static final int stub_home_bottom_bar_layout = 2131296978;
    public static final int stub_item_select_all_layout = 2131296979;
    public static final int title_container = 2131297031;
    public static final int title_menu_layout = 2131297033;
    public static final int title_text = 2131297036;
    public static final int toolbar = 2131297039;
    public static final int uninstall = 2131297061;
    public static final int uninstall_button = 2131297062;
    public static final int up_arrow = 2131297068;
    /**
     * user_badge identifies a view, while R$drawable.secure_folder_user_badge and
     * separated_apps_user_badge identify images, so the view id goes to findViewById and the
     * drawable ids go to setImageResource.
     */
    public static final int user_badge = 2131297070;

}
