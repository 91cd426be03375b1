/*
 * Holds int resource ids for three strings; each is a compile-time constant used for resource
 * lookup.
 */
package com.samsung.knox.managedconfig;

public abstract class R$string {
    public static final int sep_app_restriction_err_invalid_pkg_name_list = 2131886440;
    public static final int sep_app_restriction_err_package = 2131886449;
    public static final int sep_app_schema_version_default_value = 2131886457;
}
