/*
 * Holds generated integer identifiers for two array resources in this package.
 */
package com.samsung.android.appseparation.provisioning;

public abstract class R$array {
    public static final int default_apps = 2130903040;
    public static final int nonrequired_apps = 2130903043;
}
