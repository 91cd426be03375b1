// Stand-in for the device maker's framework wrapper class of this name: only the members this app calls.
package com.samsung.android.securefolder.fwwrapper;

import android.os.IBinder;
import android.os.ServiceManager;

import com.samsung.android.knox.container.ContainerPolicyService;

/**
 * Looks the service up in the framework's service manager; the device's container policy service,
 * which the plain framework lacks, is the in-process stand-in. Null for any other name it lacks.
 */
public class ServiceManagerWrapper {
    private static final IBinder CONTAINER_POLICY = new ContainerPolicyService();

    private ServiceManagerWrapper() {
    }

    public static IBinder getService(String name) {
        IBinder service = ServiceManager.getService(name);
        return service == null && ContainerPolicyService.NAME.equals(name) ? CONTAINER_POLICY : service;
    }
}
