/*
 * Keeps the device's force-stop block list in step with a comma-separated package string.
 * needToApply() compares this string with the copy stored in preferences under
 * "ForceStopBlockListPolicy". From that it chooses APPLY (add the current packages), UPDATE
 * (remove packages dropped since last time, then add the current list), REVOKE (remove the
 * previously stored packages) or SKIP. apply() refuses user 0, runs the chosen branch, reports
 * under "sepAppForceStopBlocklist" and stores this object as JSON, so the next call diffs against
 * it. Parsing goes through KnoxContainerManagerUtil and device calls through
 * EnterpriseDeviceManagerWrapper, both from Koin.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapper


import org.koin.core.qualifier.StringQualifier

class ForceStopBlockListPolicy(
    var forceStopBlockList: String = ""
) : AbsPolicySet() {

    /**
     * The status is only logged. The result depends solely on the boolean returned by the add
     * call.
     */
    private fun applyRestrictions(currentForceStopBlockList: List<String>, status: PolicyUpdateStatus) : RestrictionResult {
        getKoin().get<History>(StringQualifier("managedConfigHistory"))
            .d(tag, "applyRestrictions()  PolicyUpdateStatus[$status]")
        val removeSuccess = getKoin().get<EnterpriseDeviceManagerWrapper>().addPackagesToForceStopBlockList(currentForceStopBlockList)
        return if (removeSuccess) {
            RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppForceStopBlocklist")
        } else {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppForceStopBlocklist")
        }
    }

    private fun revokeRestrictions() : RestrictionResult {
        getKoin().get<History>(StringQualifier("managedConfigHistory")).d(tag, "revokeRestrictions()")
        val prevPolicyJson = getJsonFromPreference("ForceStopBlockListPolicy")
        // needToApply returns REVOKE or UPDATE only when a stored policy exists, so this cast
        // normally sees one. A different type throws, and apply catches that.
        val prevPolicy = getKoin().get<GsonHelper>().fromJson(prevPolicyJson) as ForceStopBlockListPolicy

        // REVOKE removes what was stored before, because the current string is empty in this case.
        val prevForceStopBlockList = getKoin().get<KnoxContainerManagerUtil>().convertStringCommaDelimitedToList(prevPolicy.forceStopBlockList).orEmpty().filterNotNull()

        val removeSuccess = removePackagesFromForceStopBlockList(prevForceStopBlockList)
        return if (removeSuccess) {
            RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppForceStopBlocklist")
        } else {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppForceStopBlocklist")
        }
    }

    private fun updateRestrictions(currentForceStopBlockList: List<String>): RestrictionResult {
        getKoin().get<History>(StringQualifier("managedConfigHistory")).d(tag, "updateRestrictions()")
        val prevPolicyJson = getJsonFromPreference("ForceStopBlockListPolicy")
        val prevPolicy = getKoin().get<GsonHelper>().fromJson(prevPolicyJson) as ForceStopBlockListPolicy

        val prevForceStopBlockList = getKoin().get<KnoxContainerManagerUtil>().convertStringCommaDelimitedToList(prevPolicy.forceStopBlockList).orEmpty().filterNotNull()

        // Stale packages are removed before the current list is added, and the removal's boolean
        // is ignored. For example, stored "a,b" and current "b,c" remove [a] and then add [b,c].
        preProcessingForRemovingPackagesFromBlockList(prevForceStopBlockList, currentForceStopBlockList)

        return applyRestrictions(currentForceStopBlockList, PolicyUpdateStatus.UPDATE)
    }

    /**
     * Used when there is no stored list or it was empty: an empty current string gives SKIP,
     * anything else gives APPLY.
     */
    private fun getPolicyUpdateStatusInCasePrevNullOrEmpty(): PolicyUpdateStatus {
        return if (this.forceStopBlockList.isEmpty()) {
            PolicyUpdateStatus.SKIP
        } else {
            PolicyUpdateStatus.APPLY
        }
    }

    override fun apply(userId: Int): ResultType {
        val history = getKoin().get<History>(StringQualifier("managedConfigHistory"))

        // Owner user 0 fails before any report or storage, so the stored state is left untouched.
        if (userId == 0) {
            history.w(tag, "apply() : key[sepAppForceStopBlocklist] is disallowed in owner user id")
            return ResultType.FAILED
        }

        // Parsed once and shared by the APPLY and UPDATE branches; REVOKE reads the stored list
        // instead.
        val forceStopBlocklist = getKoin().get<KnoxContainerManagerUtil>().convertStringCommaDelimitedToList(this.forceStopBlockList).orEmpty().filterNotNull()

        var restrictionResult : RestrictionResult
        try {
            when (val status: PolicyUpdateStatus = needToApply()) {
                PolicyUpdateStatus.APPLY ->
                    restrictionResult = applyRestrictions(forceStopBlocklist, status)
                PolicyUpdateStatus.UPDATE ->
                    restrictionResult = updateRestrictions(forceStopBlocklist)
                PolicyUpdateStatus.REVOKE ->
                    restrictionResult = revokeRestrictions()
                // SKIP returns before reporting and saving, so the previous JSON remains the
                // baseline.
                PolicyUpdateStatus.SKIP ->
                    return ResultType.FULLY_SUCCESS.also {
                        history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    }
                else -> {
                    history.e(tag, "apply() exceptional PolicyUpdateStatus")
                    restrictionResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppForceStopBlocklist")
                }
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            restrictionResult = RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppForceStopBlocklist")
        }

        addKeyReport("sepAppForceStopBlocklist", restrictionResult)
        // The saved JSON becomes the "previous" policy for needToApply, updateRestrictions and
        // revokeRestrictions on the next call.
        setJsonToPreference(restrictionResult.result, "ForceStopBlockListPolicy", getKoin().get<GsonHelper>().toJson(this))

        return restrictionResult.result
    }

    /**
     * The emptiness checks use the raw strings, so a string like "," is not empty here even if it
     * parses to no packages. An unchanged set of packages gives SKIP even if the order differs;
     * for example, "a,b" stored and "b,a" now gives SKIP.
     */
    fun needToApply(): PolicyUpdateStatus {
        val prevPolicyJson = getJsonFromPreference("ForceStopBlockListPolicy")
        val prevPolicy = getKoin().get<GsonHelper>().fromJson(prevPolicyJson)

        val status : PolicyUpdateStatus = if (prevPolicy != null) {
            prevPolicy as ForceStopBlockListPolicy
            if (prevPolicy.forceStopBlockList.isEmpty()) {
                getPolicyUpdateStatusInCasePrevNullOrEmpty()
            } else if (this.isNoPolicyChanged(prevPolicy)) {
                PolicyUpdateStatus.SKIP
            } else if (this.forceStopBlockList.isEmpty()) {
                PolicyUpdateStatus.REVOKE
            } else {
                PolicyUpdateStatus.UPDATE
            }
        } else {
            getPolicyUpdateStatusInCasePrevNullOrEmpty()
        }

        getKoin().get<History>(StringQualifier("managedConfigHistory"))
            .i(tag, "needToApply() returns PolicyUpdateStatus[$status]")
        return status
    }

    private fun isNoPolicyChanged(prevPolicy: ForceStopBlockListPolicy): Boolean {
        val containerManagerUtil = getKoin().get<KnoxContainerManagerUtil>()
        return isEqualsIgnoreOrder(
            containerManagerUtil.convertStringCommaDelimitedToList(this.forceStopBlockList).orEmpty().filterNotNull(),
            containerManagerUtil.convertStringCommaDelimitedToList(prevPolicy.forceStopBlockList).orEmpty().filterNotNull())
    }

    /**
     * Compares sizes, then the sorted lists, so duplicates count. For example, [a,a,b] and [a,b,b]
     * have equal size but sort differently, so they are not equal.
     */
    private fun isEqualsIgnoreOrder(curr: List<String>, prev: List<String>): Boolean =
        (curr.size == prev.size && curr.sorted() == prev.sorted())

    private fun preProcessingForRemovingPackagesFromBlockList(prevForceStopBlockList: List<String>, currentForceStopBlockList: List<String>) {
        val packagesToRemove = computePackagesToRemove(prevForceStopBlockList, currentForceStopBlockList)
        removePackagesFromForceStopBlockList(packagesToRemove)
    }

    private fun removePackagesFromForceStopBlockList(packagesToRemove: List<String>): Boolean {
        return getKoin().get<EnterpriseDeviceManagerWrapper>().removePackagesFromForceStopBlockList(packagesToRemove)
    }

    /**
     * Each previous package is marked false, then each current package overwrites its mark with
     * true. The keys still false are those in the previous list but not the current one. For
     * example, prev [a,b,c] and cur [b,d] give a and c. Duplicates collapse, and the output order
     * follows HashMap iteration rather than input order.
     */
    private fun computePackagesToRemove(prevPackages: List<String>, curPackages: List<String>): List<String> {
        val diffList = ArrayList<String>()
        val hashMap = HashMap<String, Boolean>()

        prevPackages.forEach {
            hashMap[it] = false
        }

        curPackages.forEach {
            hashMap[it] = true
        }

        hashMap.forEach { map ->
            if (map.value.not()) {
                diffList.add(map.key)
            }
        }

        return diffList
    }

    /**
     * Compares the raw strings, so "a,b" and "b,a" are unequal here even though isNoPolicyChanged
     * treats them as the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForceStopBlockListPolicy) return false

        if (forceStopBlockList != other.forceStopBlockList) return false
        return true
    }

    override fun hashCode(): Int {
        return forceStopBlockList.hashCode()
    }

    /**
     * Every call queries the device's current block list through the wrapper, so producing a dump
     * makes a device call.
     */
    override fun toString(): String {
        var str = ""
        str += "		sepAppForceStopBlocklist = value[" + this.forceStopBlockList + "]  device[" + getKoin().get<EnterpriseDeviceManagerWrapper>().getPackagesFromForceStopBlockList() + "]\n"
        return str
    }
}
