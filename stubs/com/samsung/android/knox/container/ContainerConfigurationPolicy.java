// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.container;

import android.content.ComponentName;

import java.util.HashSet;
import java.util.Set;

/** Configuration of one container; the shortcuts removed from the personal home are kept in memory. */
public class ContainerConfigurationPolicy {
    private final int containerId;
    private final Set<ComponentName> deletedHomeShortcuts = new HashSet<>();

    ContainerConfigurationPolicy(int containerId) {
        this.containerId = containerId;
    }

    /** True if the shortcut was there to remove, false if it was removed already. */
    public synchronized boolean deleteHomeShortcutFromPersonal(String packageName, String className) {
        // Only recorded in the set; unlike the SDK call, no shortcut is taken off the personal
        // home screen.
        if (packageName == null || className == null) return false;
        return deletedHomeShortcuts.add(new ComponentName(packageName, className));
    }
}
