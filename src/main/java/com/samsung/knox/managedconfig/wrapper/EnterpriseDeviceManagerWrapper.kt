/*
 * Declares the device policy operations used by managed configuration: domain filter rules, the
 * force-stop block list, the notification allow list, camera, microphone and remote control
 * restrictions, and enabling or disabling apps.
 */
package com.samsung.knox.managedconfig.wrapper

import com.samsung.android.knox.net.firewall.DomainFilterRule
import com.samsung.android.knox.net.firewall.FirewallResponse

interface EnterpriseDeviceManagerWrapper {

    /**
     * In the implementation shown, a null result means the call threw or, for rule queries,
     * returned nothing, and the Boolean setters return false when the call throws.
     */
    fun addDomainFilterRules(rules: List<DomainFilterRule>): Array<FirewallResponse>?

    fun addPackagesToForceStopBlockList(packageList: List<String>): Boolean

    fun addPackagesToNotificationAllowList(packageList: List<String>): Boolean

    fun clearPackagesFromNotificationList(): Boolean

    fun clearDomainFilterRules(): Array<FirewallResponse>?

    fun getDomainFilterRules(packageNameList: List<String>): List<DomainFilterRule>?

    fun getPackagesFromForceStopBlockList(): List<String?>?

    fun isCameraEnabled(): Boolean

    fun isMicrophoneEnabled(): Boolean

    fun removePackagesFromForceStopBlockList(packageList: List<String>): Boolean

    fun setCameraState(isAllow: Boolean): Boolean

    fun setDisableApp(pkg: String): Boolean

    fun setEnableApp(pkg: String): Boolean

    fun setAllowRemoteControl(isAllow: Boolean): Boolean

    fun setMicrophoneState(isAllow: Boolean): Boolean

}
