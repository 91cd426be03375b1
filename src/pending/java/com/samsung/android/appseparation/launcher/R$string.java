/*
 * Holds the generated integer identifier of one string resource in this package.
 */
package com.samsung.android.appseparation.launcher;

public abstract class R$string {
    public static final int separated_apps_app_name = 2131886483;
}
