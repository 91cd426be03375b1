/*
 * Implementations return a set of package names to leave out, so no name repeats.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

/**
 * Decides which system apps the new profile is created without.
 */
interface NonRequiredAppsLogic {
    fun getSystemAppsToRemove(allowListedPackages: List<String>): Set<String>
}
