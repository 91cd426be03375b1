// Stand-in for the device's container policy service ("mum_container_policy"), which serves
// IKnoxContainerManager: in process, only the members this app calls.
package com.samsung.android.knox.container;

/**
 * A settings option reads as set through the SDK stand-ins; the app sets none there, so each one
 * reads as the default its caller passes.
 */
public class ContainerPolicyService extends IKnoxContainerManager.Stub {
    public static final String NAME = "mum_container_policy";

    @Override
    public boolean isSettingsOptionEnabledInternal(int userId, String option, boolean defaultValue) {
        return defaultValue;
    }
}
