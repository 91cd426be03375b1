/*
 * Holds identifiers of two plural resources, whose text is chosen by quantity at lookup.
 */
package com.samsung.android.appseparation.provisioning;

public abstract class R$plurals {
    public static final int deleted_app_count_plurals = 2131755008;
    public static final int total_app_notification_count_plurals = 2131755012;
}
