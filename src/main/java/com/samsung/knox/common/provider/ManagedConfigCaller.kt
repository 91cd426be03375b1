/*
 * Declares reads of owner managed configurations and of default-app hide and show sets.
 */
package com.samsung.knox.common.provider

interface ManagedConfigCaller {
    fun getManagedConfigurationsOnOwner(): String
    fun getHideDefaultAppsInstallation(): Set<String>
    fun getShowDefaultAppsInstallation(): Set<String>
}
