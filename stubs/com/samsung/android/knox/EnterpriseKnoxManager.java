// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import com.samsung.android.knox.container.KnoxContainerManager;

public class EnterpriseKnoxManager {
    private static EnterpriseKnoxManager instance;

    private EnterpriseKnoxManager() {
    }

    public static synchronized EnterpriseKnoxManager getInstance() {
        if (instance == null) instance = new EnterpriseKnoxManager();
        return instance;
    }

    /** The manager of the given container, or null when no profile of this user has that id. */
    public KnoxContainerManager getKnoxContainerManager(Context context, int containerId) {
        UserManager userManager = context.getSystemService(UserManager.class);
        if (userManager == null || !userManager.getUserProfiles().contains(UserHandle.of(containerId))) {
            return null;
        }
        return new KnoxContainerManager(context, containerId);
    }
}
