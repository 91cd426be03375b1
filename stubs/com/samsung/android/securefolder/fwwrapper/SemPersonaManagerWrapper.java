// Stand-in for the device maker's framework wrapper class of this name: only the members this app calls.
package com.samsung.android.securefolder.fwwrapper;

import android.content.Context;
import android.content.pm.UserInfo;
import android.os.UserHandle;
import android.os.UserManager;

/** On the plain framework a secure folder is a private profile. */
public class SemPersonaManagerWrapper {
    private SemPersonaManagerWrapper() {
    }

    /** The id of this user's private profile, or UserHandle.USER_NULL when it has none. */
    public static int getSecureFolderId(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        if (userManager != null) {
            for (UserInfo info : userManager.getProfiles(UserHandle.myUserId())) {
                if (info.isPrivateProfile()) return info.id;
            }
        }
        return UserHandle.USER_NULL;
    }
}
