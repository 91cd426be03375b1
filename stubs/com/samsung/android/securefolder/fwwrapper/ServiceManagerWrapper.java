// Stand-in for the device maker's framework wrapper class of this name: only the members this app calls.
package com.samsung.android.securefolder.fwwrapper;

import android.os.IBinder;
import android.os.ServiceManager;

/** Looks the service up in the framework's service manager; null when there is none. */
public class ServiceManagerWrapper {
    private ServiceManagerWrapper() {
    }

    public static IBinder getService(String name) {
        return ServiceManager.getService(name);
    }
}
