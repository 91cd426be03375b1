/*
 * Holds drawable resource ids that Android turns into Drawable objects through calls such as
 * Context.getDrawable or ImageView.setImageResource.
 */
package com.samsung.knox.launcher;

public abstract class R$drawable {

    public static final int ic_quick_add_to_home = 2131230911;
    public static final int ic_quick_check_box = 2131230913;
    public static final int ic_quick_disable = 2131230914;
    public static final int ic_quick_remove = 2131230915;
    public static final int ic_quick_uninstall = 2131230917;
    public static final int secure_folder_user_badge = 2131231039;
    public static final int separated_apps_user_badge = 2131231043;

}
