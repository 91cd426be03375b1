// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.application;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the force-stop block list, the notification allow list, the changed names and icons and
 * the disabled apps in memory; enabling and disabling also go to the package manager, as the plain
 * framework does it.
 */
public class ApplicationPolicy {
    private final Context context;
    private final Set<String> forceStopBlockList = new LinkedHashSet<>();
    private final Set<String> disabledApps = new LinkedHashSet<>();
    private final Set<String> notificationAllowList = new LinkedHashSet<>();
    private final Map<String, String> applicationNames = new HashMap<>();
    private final Map<String, byte[]> applicationIcons = new HashMap<>();

    public ApplicationPolicy(Context context) {
        this.context = context;
    }

    /**
     * The list is only recorded and read back by the getter; unlike the SDK, listing a package
     * here does not stop the user from force-stopping it.
     */
    public synchronized boolean addPackagesToForceStopBlackList(List<String> packageList) {
        if (packageList == null) return false;
        forceStopBlockList.addAll(packageList);
        return true;
    }

    public synchronized boolean removePackagesFromForceStopBlackList(List<String> packageList) {
        if (packageList == null) return false;
        forceStopBlockList.removeAll(packageList);
        return true;
    }

    public synchronized List<String> getPackagesFromForceStopBlackList() {
        return new ArrayList<>(forceStopBlockList);
    }

    public synchronized boolean addPackagesToNotificationWhiteList(List<String> packageList) {
        if (packageList == null) return false;
        notificationAllowList.addAll(packageList);
        return true;
    }

    public synchronized boolean clearPackagesFromNotificationList() {
        notificationAllowList.clear();
        return true;
    }

    public synchronized boolean setDisableApplication(String packageName) {
        if (!setEnabledSetting(packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)) return false;
        disabledApps.add(packageName);
        return true;
    }

    public synchronized boolean setEnableApplication(String packageName) {
        if (!setEnabledSetting(packageName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)) return false;
        disabledApps.remove(packageName);
        return true;
    }

    /** A null name takes the change back. */
    public synchronized boolean changeApplicationName(String packageName, String name) {
        // Names, like icons below, are only stored and nothing reads them back, so the launcher
        // keeps the app's own label and icon, whereas the SDK call changes what it shows.
        if (packageName == null) return false;
        if (name == null) applicationNames.remove(packageName); else applicationNames.put(packageName, name);
        return true;
    }

    /** A null icon takes the change back. */
    public synchronized boolean changeApplicationIcon(String packageName, byte[] icon) {
        if (packageName == null) return false;
        if (icon == null) applicationIcons.remove(packageName); else applicationIcons.put(packageName, icon.clone());
        return true;
    }

    private boolean setEnabledSetting(String packageName, int state) {
        if (packageName == null) return false;
        try {
            context.getPackageManager().setApplicationEnabledSetting(packageName, state, 0);
            return true;
        } catch (IllegalArgumentException | SecurityException e) {
            return false;
        }
    }
}
