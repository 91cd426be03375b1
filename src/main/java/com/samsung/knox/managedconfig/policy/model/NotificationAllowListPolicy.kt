/*
 * Keeps a comma-separated list of packages allowed to post notifications and syncs it to the
 * device through the Knox wrapper for any user but 0. apply() splits the list and asks
 * needToApply() how it differs from the JSON copy saved in preferences. It then replaces the
 * device list, clears it, or stops. Each path except SKIP and the user-0 check ends by adding a
 * key report and saving this policy as JSON with the result, which becomes the baseline for the
 * next comparison.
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

import org.koin.core.component.get
import org.koin.core.qualifier.named

data class NotificationAllowListPolicy(
    private var notificationAllowList: String = "" // comma delimited string
) : AbsPolicySet() {

    /**
     * Clears the current notification allow list and adds the given packages.
     */
    private fun applyRestrictions(currentNotificationAllowList: List<String>,
                                  update: PolicyUpdateStatus): RestrictionResult {
        get<History>(named("managedConfigHistory")).d(tag, "applyRestrictions()  PolicyUpdateStatus[$update]")

        // The device list is cleared first so packages dropped from the new list do not stay
        // allowed; the clear call's own result is ignored, and only the add call decides the
        // reported outcome.
        clearPackagesFromNotificationList()
        return toRestrictionResult(
            get<EnterpriseDeviceManagerWrapper>().addPackagesToNotificationAllowList(currentNotificationAllowList))
    }

    private fun toRestrictionResult(isSuccess: Boolean): RestrictionResult = if (isSuccess) {
        RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppAddAppsToNotificationAllowlist")
    } else {
        RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppAddAppsToNotificationAllowlist")
    }

    /**
     * revoke previous setting
     */
    private fun clearPackagesFromNotificationList(): Boolean {
        return get<EnterpriseDeviceManagerWrapper>().clearPackagesFromNotificationList()
    }

    /**
     * In case of prev is null or prev value is default value(empty string):
     * SKIP if the current value is empty too, APPLY otherwise.
     */
    private fun getPolicyUpdateStatusInCasePrevNullOrEmpty(): PolicyUpdateStatus =
        when (notificationAllowList.length) {
            0 -> PolicyUpdateStatus.SKIP
            else -> PolicyUpdateStatus.APPLY
        }

    /**
     * Even though the two arrays are in different order, they are considered the same
     */
    private fun isEqualsIgnoreOrder(curr: List<String>, prev: List<String>): Boolean =
        curr.size == prev.size && curr.sorted() == prev.sorted()

    private fun isNoPolicyChanged(prevPolicy: NotificationAllowListPolicy): Boolean {
        val knoxContainerManagerUtil = get<KnoxContainerManagerUtil>()
        // orEmpty() turns a null result from the split into an empty list, and filterNotNull()
        // drops null entries, so the comparison works on plain strings.
        val currList = knoxContainerManagerUtil.convertStringCommaDelimitedToList(notificationAllowList).orEmpty().filterNotNull()
        val prevList = knoxContainerManagerUtil.convertStringCommaDelimitedToList(prevPolicy.notificationAllowList).orEmpty().filterNotNull()
        return isEqualsIgnoreOrder(currList, prevList)
    }

    private fun revokeRestrictions(): RestrictionResult {
        get<History>(named("managedConfigHistory")).d(tag, "revokeRestrictions()")
        return toRestrictionResult(clearPackagesFromNotificationList())
    }

    override fun apply(userId: Int): ResultType {
        val history = get<History>(named("managedConfigHistory"))
        if (userId == 0) {
            history.w(
                tag, "apply() : key[sepAppAddAppsToNotificationAllowlist] is disallowed in owner user id"
            )
            return ResultType.FAILED
        }

        // The list is split once up front; only the APPLY and UPDATE branches use it.
        val appPackageList = get<KnoxContainerManagerUtil>()
            .convertStringCommaDelimitedToList(notificationAllowList).orEmpty().filterNotNull()

        val restrictionResult = try {
            when (val status = needToApply()) {
                PolicyUpdateStatus.APPLY, PolicyUpdateStatus.UPDATE ->
                    applyRestrictions(appPackageList, status)
                // REVOKE only clears the device list and adds nothing.
                PolicyUpdateStatus.REVOKE -> revokeRestrictions()
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    // This early return skips the report and the save, so the stored copy stays as
                    // it was.
                    return ResultType.FULLY_SUCCESS
                }
                else -> {
                    // Any status other than APPLY, UPDATE, REVOKE or SKIP is reported as an
                    // unknown failure.
                    history.e(tag, "apply() exceptional PolicyUpdateStatus")
                    RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppAddAppsToNotificationAllowlist")
                }
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppAddAppsToNotificationAllowlist")
        }

        this.addKeyReport("sepAppAddAppsToNotificationAllowlist", restrictionResult)
        setJsonToPreference(restrictionResult.result, "NotificationAllowListPolicy", get<GsonHelper>().toJson(this))
        return restrictionResult.result
    }

    /**
     * Compares with the previously stored policy to decide how to apply the current one.
     */
    fun needToApply(): PolicyUpdateStatus {
        // A stored value of another type makes this cast throw, which apply() catches and reports
        // as a device exception failure.
        val prevPolicy = get<GsonHelper>().fromJson(
            getJsonFromPreference("NotificationAllowListPolicy")
        ) as NotificationAllowListPolicy?
        return when {
            prevPolicy == null -> {
                getPolicyUpdateStatusInCasePrevNullOrEmpty()
            }
            // An empty stored list is treated as if nothing were stored: a current "" gives SKIP,
            // and a current "a,b" gives APPLY.
            prevPolicy.notificationAllowList.isEmpty() -> {
                getPolicyUpdateStatusInCasePrevNullOrEmpty()
            }
            isNoPolicyChanged(prevPolicy) -> PolicyUpdateStatus.SKIP
            // Sameness is checked before emptiness, so REVOKE comes only when the stored list is
            // non-empty, the current one is empty, and the two did not compare equal. For example,
            // a stored "a,b" with a current "b,a" gives SKIP, and with a current "a,c" gives
            // UPDATE.
            this.notificationAllowList.isEmpty() -> PolicyUpdateStatus.REVOKE
            else -> PolicyUpdateStatus.UPDATE
        }.also {
            get<History>(named("managedConfigHistory")).i(tag, "needToApply() returns PolicyUpdateStatus[${it}]")
        }
    }

    fun setNotificationAllowList(notificationAllowList: String) {
        this.notificationAllowList = notificationAllowList
    }
}
