// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.container;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages one container (profile). The device-wide app separation config is kept in memory: what
 * is set is what getAppSeparationConfig returns. The allowed and coexistent app setters update the
 * lists in that config, under the keys the app writes them with.
 */
public class KnoxContainerManager {
    private static final String KEY_APP_LIST = "APP_SEPARATION_APP_LIST";
    private static final String KEY_COEXISTENT_LIST = "APP_SEPARATION_COEXISTANCE_LIST";

    /**
     * Held in this process's memory only, so the config is gone when the process ends, whereas the
     * device keeps it as policy.
     */
    private static Bundle appSeparationConfig;

    private final ContainerConfigurationPolicy containerConfigurationPolicy;

    public KnoxContainerManager(Context context, int containerId) {
        containerConfigurationPolicy = new ContainerConfigurationPolicy(containerId);
    }

    public ContainerConfigurationPolicy getContainerConfigurationPolicy() {
        return containerConfigurationPolicy;
    }

    /** A copy of the config last set, or null when none is set. */
    public static synchronized Bundle getAppSeparationConfig() {
        return appSeparationConfig == null ? null : new Bundle(appSeparationConfig);
    }

    /** A null config removes the one set. */
    public static synchronized boolean setAppSeparationConfig(Bundle config) {
        appSeparationConfig = config == null ? null : new Bundle(config);
        return true;
    }

    /** Fails when no config is set, as there is no separation to update. */
    public static synchronized boolean setAppSeparationWhitelistedApps(List<String> apps) {
        return putList(KEY_APP_LIST, apps);
    }

    /** Fails when no config is set, as there is no separation to update. */
    public static synchronized boolean setAppSeparationCoexistentApps(List<String> apps) {
        return putList(KEY_COEXISTENT_LIST, apps);
    }

    private static boolean putList(String key, List<String> apps) {
        if (appSeparationConfig == null || apps == null) return false;
        appSeparationConfig.putStringArrayList(key, new ArrayList<>(apps));
        return true;
    }
}
