package com.samsung.android.appseparation.provisioning.viewmodel.task

/**
 * Looks up packages by the activities they declare.
 */
interface ResolveInfoUtil {
    /**
     * Returns the packages with a launcher activity in [userId], disabled or not.
     */
    fun getLauncherPackages(userId: Int): Set<String>
}
