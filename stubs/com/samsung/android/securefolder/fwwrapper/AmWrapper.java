// Stand-in for the device maker's framework wrapper class of this name: only the members this app calls.
package com.samsung.android.securefolder.fwwrapper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.UserHandle;

/** Calls the framework's own as-user methods. */
public class AmWrapper {
    private AmWrapper() {
    }

    public static Context createPackageContextAsUser(Context context, String packageName, int flags,
            UserHandle user) throws PackageManager.NameNotFoundException {
        return context.createPackageContextAsUser(packageName, flags, user);
    }

    public static void startActivityAsUser(Context context, Intent intent, Bundle options, int userId) {
        context.startActivityAsUser(intent, options, UserHandle.of(userId));
    }
}
