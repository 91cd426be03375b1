/*
 * Holds the generated integer identifier of one drawable resource in this package.
 */
package com.samsung.android.appseparation.provisioning;

public abstract class R$drawable {
    public static final int notification_icon = 2131230988;
}
