/*
 * Forwards each device policy operation to the Knox EnterpriseDeviceManager's firewall,
 * application or restriction policy and records the call and its result in the shared History log.
 * Every method has the same shape: call the SDK, log a summary, return the SDK value, and on any
 * Throwable log the message and return a fixed value instead of throwing. That value differs by
 * method: null for rule and list results, false for changes, and true for the camera and
 * microphone queries. The manager instance is created on first use and reused for later calls.
 */
package com.samsung.knox.managedconfig.wrapper

import android.content.Context
import com.samsung.android.knox.EnterpriseDeviceManager
import com.samsung.android.knox.net.firewall.DomainFilterRule
import com.samsung.android.knox.net.firewall.FirewallResponse
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class EnterpriseDeviceManagerWrapperImpl : EnterpriseDeviceManagerWrapper, KoinComponent {
    private val tag = "EnterpriseDeviceManagerWrapperImpl"

    /**
     * Uses the same "managedConfigHistory" qualifier as the other classes here, so all their
     * entries go to one History.
     */
    private val history: History by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = StringQualifier("managedConfigHistory"))

    /**
     * Built from Koin's Context only when a policy method first runs; Kotlin's default lazy is
     * synchronized and caches the instance after the first successful getInstance call.
     */
    private val enterpriseDeviceManager: EnterpriseDeviceManager by lazy {
        EnterpriseDeviceManager.getInstance(this.getKoin().get<Context>())
    }

    @Throws
    override fun addDomainFilterRules(rules: List<DomainFilterRule>): Array<FirewallResponse>? {
        try {
            // The rules are applied before the log values are read, so the log shows only the
            // first rule's domains and the first response's result, even when several rules are
            // passed.
            val returnValue = enterpriseDeviceManager.firewall.addDomainFilterRules(rules)
            val allowUrls = rules[0].allowDomains
            val denyUrls = rules[0].denyDomains
            val result = returnValue[0].result
            history.d(
                tag,
                "addDomainFilterRules() allowURLs[$allowUrls] denyURLs[$denyUrls] returns[$result]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return null
        }
    }

    @Throws
    override fun addPackagesToForceStopBlockList(packageList: List<String>): Boolean {
        try {
            // Maps this interface's block-list naming onto the SDK's ForceStopBlackList method and
            // returns the SDK Boolean as is.
            val returnValue =
                enterpriseDeviceManager.applicationPolicy.addPackagesToForceStopBlackList(packageList)
            history.d(
                tag,
                "addPackagesToForceStopBlockList() package[$packageList] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun addPackagesToNotificationAllowList(packageList: List<String>): Boolean {
        try {
            // A thrown exception also yields false, so callers cannot tell it apart from the SDK
            // reporting false.
            val returnValue =
                enterpriseDeviceManager.applicationPolicy.addPackagesToNotificationWhiteList(packageList)
            history.d(
                tag,
                "addPackagesToNotificationAllowList() package[$packageList] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun clearPackagesFromNotificationList(): Boolean {
        try {
            val returnValue =
                enterpriseDeviceManager.applicationPolicy.clearPackagesFromNotificationList()
            history.d(
                tag,
                "clearPackagesFromNotificationList() return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun clearDomainFilterRules(): Array<FirewallResponse>? {
        try {
            // Passes DomainFilterRule.CLEAR_ALL rather than a rule list; the log names
            // removeDomainFilterRules although the interface method is clearDomainFilterRules.
            val returnValue =
                enterpriseDeviceManager.firewall.removeDomainFilterRules(DomainFilterRule.CLEAR_ALL)
            val result = returnValue[0].result
            history.d(
                tag,
                "removeDomainFilterRules() [CLEAR_ALL] returns[$result]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return null
        }
    }

    @Throws
    override fun getDomainFilterRules(packageNameList: List<String>): List<DomainFilterRule>? {
        try {
            val returnValue =
                enterpriseDeviceManager.firewall.getDomainFilterRules(packageNameList)
            // A null and an empty list are both reported as null, so callers check for one "no
            // rules" value only.
            if (returnValue == null || returnValue.isEmpty()) {
                history.d(
                    tag,
                    "getDomainFilterRules() returns null"
                )
                return null
            } else {
                // Only the first rule's domains are logged; the safe calls tolerate a null first
                // element.
                val allowUrls = returnValue[0]?.allowDomains
                val denyUrls = returnValue[0]?.denyDomains
                history.d(
                    tag,
                    "getDomainFilterRules() returns allowDomain[$allowUrls]"
                            + "  denyDomain[$denyUrls]"
                )
                return returnValue
            }
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return null
        }
    }

    @Throws
    override fun getPackagesFromForceStopBlockList(): List<String?>? {
        try {
            // Reads the SDK getter through Kotlin property syntax; the interface type allows both
            // a null list and null entries in it.
            val returnValue =
                enterpriseDeviceManager.applicationPolicy.packagesFromForceStopBlackList
            history.d(
                tag,
                "getPackagesFromForceStopBlockList() return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return null
        }
    }

    @Throws
    override fun isCameraEnabled(): Boolean {
        try {
            val returnValue =
                enterpriseDeviceManager.restrictionPolicy.isCameraEnabled(false)
            history.d(
                tag,
                "isCameraEnabled() returns[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            // Returns true here, so a failed query reports the camera as enabled rather than
            // disabled.
            return true
        }
    }

    @Throws
    override fun isMicrophoneEnabled(): Boolean {
        try {
            val returnValue =
                enterpriseDeviceManager.restrictionPolicy.isMicrophoneEnabled(false)
            history.d(
                tag,
                "isMicrophoneEnabled() return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            // Same as isCameraEnabled: a failed query reports the microphone as enabled.
            return true
        }
    }

    @Throws
    override fun removePackagesFromForceStopBlockList(packageList: List<String>): Boolean {
        try {
            val returnValue =
                enterpriseDeviceManager.applicationPolicy.removePackagesFromForceStopBlackList(
                    packageList
                )
            history.d(
                tag,
                "removePackagesFromForceStopBlockList() package[$packageList] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun setAllowRemoteControl(isAllow: Boolean): Boolean {
        try {
            // isAllow is forwarded as is, and the log records both the requested value and the SDK
            // result so a refused change is visible.
            val returnValue =
                enterpriseDeviceManager.restrictionPolicy.allowRemoteControl(isAllow)
            history.d(
                tag,
                "setAllowRemoteControl() value[$isAllow] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun setCameraState(isAllow: Boolean): Boolean {
        try {
            // Same pattern as setAllowRemoteControl; a thrown error and an SDK refusal both return
            // false.
            val returnValue =
                enterpriseDeviceManager.restrictionPolicy.setCameraState(isAllow)
            history.d(
                tag,
                "setCameraState() value[$isAllow] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun setDisableApp(pkg: String): Boolean {
        try {
            // The log text names the SDK method setDisableApplication rather than this wrapper's
            // setDisableApp.
            val returnValue =
                enterpriseDeviceManager.applicationPolicy.setDisableApplication(pkg)
            history.d(
                tag,
                "setDisableApplication() package[$pkg] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun setEnableApp(pkg: String): Boolean {
        try {
            val returnValue =
                enterpriseDeviceManager.applicationPolicy.setEnableApplication(pkg)
            history.d(
                tag,
                "setEnableApplication() package[$pkg] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }

    @Throws
    override fun setMicrophoneState(isAllow: Boolean): Boolean {
        try {
            // Like setCameraState, success is the SDK's Boolean, and false also covers any
            // exception.
            val returnValue =
                enterpriseDeviceManager.restrictionPolicy.setMicrophoneState(isAllow)
            history.d(
                tag,
                "setMicrophoneState() value[$isAllow] return[$returnValue]"
            )
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag,
                e.message.toString()
            )
            return false
        }
    }
}
