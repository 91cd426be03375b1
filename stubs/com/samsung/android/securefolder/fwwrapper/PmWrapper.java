// Stand-in for the device maker's framework wrapper class of this name: only the members this app calls.
package com.samsung.android.securefolder.fwwrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Calls the package manager's own as-user method. */
public class PmWrapper {
    private PmWrapper() {
    }

    /** Null when the package is not installed for that user. */
    public static ApplicationInfo getApplicationInfoAsUser(Context context, String packageName,
            int flags, int userId) {
        try {
            return context.getPackageManager().getApplicationInfoAsUser(packageName, flags, userId);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
