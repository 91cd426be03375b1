// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox;

import android.content.Context;

import com.samsung.android.knox.application.ApplicationPolicy;
import com.samsung.android.knox.net.firewall.Firewall;
import com.samsung.android.knox.restriction.RestrictionPolicy;

/** One per process, like the device's policy service; each policy keeps what was set on it in memory. */
public class EnterpriseDeviceManager {
    private static EnterpriseDeviceManager instance;

    private final ApplicationPolicy applicationPolicy;
    private final RestrictionPolicy restrictionPolicy = new RestrictionPolicy();
    private final Firewall firewall = new Firewall();

    private EnterpriseDeviceManager(Context context) {
        applicationPolicy = new ApplicationPolicy(context);
    }

    public static synchronized EnterpriseDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new EnterpriseDeviceManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return applicationPolicy;
    }

    public RestrictionPolicy getRestrictionPolicy() {
        return restrictionPolicy;
    }

    public Firewall getFirewall() {
        return firewall;
    }
}
