/*
 * Declares app separation configuration operations: reading the current configuration as a Bundle,
 * replacing or removing it, and setting allow-listed and coexistent app lists.
 */
package com.samsung.knox.managedconfig.wrapper

import android.os.Bundle

interface KnoxContainerManagerWrapper {

    fun getAppSeparationConfig(): Bundle?

    fun removeAppSeparationConfig(): Boolean

    fun setAppSeparationAllowListedApps(apps: List<String>): Boolean

    fun setAppSeparationCoexistentApps(coexistentApps: List<String>): Boolean

    fun setAppSeparationConfig(appSepBundle: Bundle): Boolean

}
