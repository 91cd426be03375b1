/*
 * Holds generated integer identifiers for string resources in this package. Code refers to these
 * constants rather than raw numbers, and each value must match the compiled resource table built
 * with it.
 */
package com.samsung.android.appseparation.provisioning;

public abstract class R$string {
    public static final int apps_deleted_text = 2131886131;
    public static final int configuring_apps_for_separation = 2131886172;
    public static final int contact_your_it_admin_for_help = 2131886174;
    public static final int couldnt_set_up_separated_apps = 2131886177;
    public static final int default_profile_name = 2131886184;
    public static final int separated_apps_folder_deleted = 2131886484;
    public static final int separated_apps_folder_deleted_text = 2131886485;
}
