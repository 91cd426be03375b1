/*
 * Models the app-separation allow-list policy: an enabled flag, a comma-delimited allowed-app
 * string, a location type and a comma-delimited coexistent-app string. apply() asks needToApply()
 * to compare this set with the one saved as JSON under the class's simple name and with the config
 * already on the device. It then routes to an apply, update or revoke step that calls the Knox
 * container helpers. Every outcome except SKIP is reported under one key, and this set is
 * serialized back through setJsonToPreference, so the next call compares against it.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.knox.common.constant.AppLocationType
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.common.util.knox.SfwIKnoxContainerManager
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.wrapper.KnoxContainerManagerWrapper
import org.koin.core.component.get
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

/**
 * Both app fields hold comma-delimited package lists that are parsed by KnoxContainerManagerUtil
 * each time they are used, and an empty string counts as no apps in the emptiness checks.
 */
data class AllowListPolicySet(
    var isEnabled: Boolean = false,
    var allowedApps: String = "",
    var appLocationType: AppLocationType = AppLocationType.OUTSIDE,
    var coexistentApps: String = ""
) : AbsPolicySet() {
    companion object {
        /**
         * Appended to the allowed list when the location type is OUTSIDE; see
         * addCloudDPCPackageIfNeeded.
         */
        private const val CLOUD_DPC_PACKAGE_NAME = "com.google.android.apps.work.clouddpc"
        /**
         * Report key used for every RestrictionResult and for the addKeyReport call of this
         * policy.
         */
        private const val REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY = "sepAppAllowedAppsPolicy"
    }

    /**
     * Apply policy.
     */
    override fun apply(userId: Int): ResultType {
        val history: History = get(named("managedConfigHistory"))
        val knoxContainerManagerUtil: KnoxContainerManagerUtil = get()
        // Built before the status is known, so for OUTSIDE it already carries the cloud DPC
        // package; this parsing runs outside the try, so an exception thrown here is not turned
        // into a result below.
        val allowedAppList: List<String> = getAllowedAppList()
        // A null parse result becomes an empty list, and null entries are dropped.
        val coexistentAppList: List<String> = knoxContainerManagerUtil.convertStringCommaDelimitedToList(coexistentApps).orEmpty().filterNotNull()
        // Any exception thrown while deciding or applying becomes a FAILED result with the
        // device-exception code, which is still reported and saved afterwards.
        val result = try {
            when (needToApply()) {
                PolicyUpdateStatus.APPLY -> {
                    applyRestrictions(allowedAppList, coexistentAppList)
                }
                PolicyUpdateStatus.UPDATE -> {
                    updateRestrictions(allowedAppList, coexistentAppList)
                }
                PolicyUpdateStatus.REVOKE -> {
                    revokeRestrictions()
                }
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    // SKIP returns before addKeyReport and setJsonToPreference, so the stored
                    // previous set stays as it was.
                    return ResultType.FULLY_SUCCESS
                }
                else -> {
                    // Reached by any PolicyUpdateStatus value not handled above.
                    history.e(tag, "apply() exceptional PolicyUpdateStatus")
                    RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY)
                }
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY)
        }
        addKeyReport(REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY, result)
        // Serializes this object after the branch has run, so after a revoke the stored JSON has
        // isEnabled set to false.
        setJsonToPreference(result.result, AllowListPolicySet::class.java.simpleName, get<GsonHelper>().toJson(this))
        return result.result
    }

    private fun applyRestrictions(
        allowedAppList: List<String>,
        coexistentAppList: List<String>
    ): RestrictionResult {
        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "apply() : PolicyUpdateStatus[APPLY]")
        // This path is used when the device has no app-separation config. Location, allowed list
        // and coexistent list are all written in one setAppSeparationConfig call, after the
        // container-manager call.
        initiateDPMByCallingContainerConfigurationPolicy()
        val isSuccess = get<KnoxContainerManagerUtil>().setAppSeparationConfig(
            appLocationType,
            ArrayList(allowedAppList),
            ArrayList(coexistentAppList)
        )
        return if (isSuccess) {
            RestrictionResult(
                ResultType.FULLY_SUCCESS,
                ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
                REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY
            )
        } else {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY)
        }
    }

    private fun updateRestrictions(
        allowedAppList: List<String>,
        coexistentAppList: List<String>
    ): RestrictionResult {
        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "apply() : PolicyUpdateStatus[UPDATE]")
        val knoxContainerManagerWrapper: KnoxContainerManagerWrapper = get()
        initiateDPMByCallingContainerConfigurationPolicy()
        // This path is used when a config already exists. The coexistent list is set first, and
        // because of && the allow list is set only if that call succeeded; appLocationType is not
        // passed on this path.
        val isSuccess = knoxContainerManagerWrapper.setAppSeparationCoexistentApps(coexistentAppList) &&
                knoxContainerManagerWrapper.setAppSeparationAllowListedApps(allowedAppList)
        return if (isSuccess) {
            RestrictionResult(
                ResultType.FULLY_SUCCESS,
                ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
                REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY
            )
        } else {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY)
        }
    }

    private fun revokeRestrictions(): RestrictionResult {
        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "apply() : PolicyUpdateStatus[REVOKE]")
        // Cleared before the device call, so the JSON saved by apply() records the policy as
        // disabled even if removal fails.
        isEnabled = false
        val isSuccess = get<KnoxContainerManagerWrapper>().removeAppSeparationConfig()
        return if (isSuccess) {
            // Preferences are cleared only after a successful removal.
            clearPreference()
            RestrictionResult(
                ResultType.FULLY_SUCCESS,
                ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
                REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY
            )
        } else {
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY)
        }
    }
    /**
     * Confirm if policy needs to be applied.
     */
    fun needToApply(): PolicyUpdateStatus {
        // Decision table: if there is no saved set or it is disabled, a disabled current set gives
        // SKIP and an enabled one gives APPLY or UPDATE depending on the device config. If both
        // are enabled, getPolicyUpdateStatusInCasePrevEnabled decides. If the saved set is enabled
        // and this one is disabled, the result is REVOKE.
        val prevPolicySet = get<GsonHelper>().fromJson(
            getJsonFromPreference(AllowListPolicySet::class.java.simpleName)
        ) as AllowListPolicySet?
        val policyUpdateStatus: PolicyUpdateStatus =
            if (prevPolicySet == null || !prevPolicySet.isEnabled) {
                getPolicyUpdateStatusInCasePrevDisabled()
            } else if (isEnabled) {
                getPolicyUpdateStatusInCasePrevEnabled(prevPolicySet)
            } else {
                PolicyUpdateStatus.REVOKE
            }
        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "needToApply() returns PolicyUpdateStatus[$policyUpdateStatus]")
        return policyUpdateStatus
    }

    private fun getPolicyUpdateStatusInCasePrevDisabled(): PolicyUpdateStatus =
        if (!isEnabled) {
            PolicyUpdateStatus.SKIP
        } else {
            getPolicyUpdateStatusWithCheckingPreAppliedConfig()
        }

    private fun getPolicyUpdateStatusInCasePrevEnabled(prevPolicySet: AllowListPolicySet): PolicyUpdateStatus =
        if (isNoPolicyChanged(prevPolicySet)) {
            PolicyUpdateStatus.SKIP
        } else if (isAllCurrentAllowListEmpty()) {
            PolicyUpdateStatus.REVOKE
        } else if (isAllPrevAllowListEmpty(prevPolicySet)) {
            getPolicyUpdateStatusWithCheckingPreAppliedConfig()
        } else {
            PolicyUpdateStatus.UPDATE
        }

    private fun getPolicyUpdateStatusWithCheckingPreAppliedConfig(): PolicyUpdateStatus {
        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "getPolicyUpdateStatusWithCheckingPreAppliedConfig()")
        val knoxContainerManagerUtil: KnoxContainerManagerUtil = get()
        // A null bundle from getAppSeparationConfig selects APPLY; any bundle selects UPDATE.
        return if (knoxContainerManagerUtil.getAppSeparationConfig() == null) {
            PolicyUpdateStatus.APPLY
        } else {
            PolicyUpdateStatus.UPDATE
        }
    }

    /**
     * Parses all four strings the way apply() does, but without the cloud DPC addition, and
     * compares the allowed and coexistent lists separately, each ignoring order.
     */
    private fun isNoPolicyChanged(prevPolicySet: AllowListPolicySet): Boolean {
        val knoxContainerManagerUtil: KnoxContainerManagerUtil = get()
        val currentAllowedApps = knoxContainerManagerUtil.convertStringCommaDelimitedToList(allowedApps).orEmpty().filterNotNull()
        val prevAllowedApps = knoxContainerManagerUtil.convertStringCommaDelimitedToList(prevPolicySet.allowedApps).orEmpty().filterNotNull()
        val currentCoexistentApps = knoxContainerManagerUtil.convertStringCommaDelimitedToList(coexistentApps).orEmpty().filterNotNull()
        val prevCoexistentApps = knoxContainerManagerUtil.convertStringCommaDelimitedToList(prevPolicySet.coexistentApps).orEmpty().filterNotNull()

        return isEqualsIgnoreOrder(currentAllowedApps, prevAllowedApps) &&
                isEqualsIgnoreOrder(currentCoexistentApps, prevCoexistentApps)
    }

    /**
     * These check the raw strings, not the parsed lists, so only an exactly empty string counts as
     * empty.
     */
    private fun isAllCurrentAllowListEmpty(): Boolean = allowedApps.isEmpty() && coexistentApps.isEmpty()
    private fun isAllPrevAllowListEmpty(prevPolicySet: AllowListPolicySet): Boolean = prevPolicySet.allowedApps.isEmpty() && prevPolicySet.coexistentApps.isEmpty()

    /**
     * Duplicates count: [a, a, b] and [a, b, b] have the same size but different sorted lists, so
     * they are unequal. The size check rejects lists of different length before sorting.
     */
    private fun isEqualsIgnoreOrder(curr: List<String>, prev: List<String>): Boolean =
        curr.size == prev.size && curr.sorted() == prev.sorted()

    private fun initiateDPMByCallingContainerConfigurationPolicy() {
        val sfwIKnoxContainerManager: SfwIKnoxContainerManager = get()
        val userHandleWrapper: UserHandleWrapper = get()
        // The returned value is discarded, and the call is made with the caller's own user id from
        // semGetMyUserId.
        sfwIKnoxContainerManager.isCallerToShowEnabled(userHandleWrapper.semGetMyUserId())
    }

    private fun getAllowedAppList(): List<String> {
        val knoxContainerManagerUtil: KnoxContainerManagerUtil = get()
        // For OUTSIDE the cloud DPC package is ensured in the list, while other location types use
        // the parsed list as it is.
        when (appLocationType) {
            AppLocationType.OUTSIDE -> {
                return addCloudDPCPackageIfNeeded(knoxContainerManagerUtil.convertStringCommaDelimitedToList(allowedApps).orEmpty().filterNotNull())
            }
            else -> {
                return knoxContainerManagerUtil.convertStringCommaDelimitedToList(allowedApps).orEmpty().filterNotNull()
            }
        }
    }

    // Add cloud dpc package name if not included in allowedApps
    private fun addCloudDPCPackageIfNeeded(list: List<String>): List<String> {
        // Works on a copy, so the caller's list is not changed. For example, [a, b] becomes [a, b,
        // com.google.android.apps.work.clouddpc], and a list that already contains the package
        // keeps the same content.
        val workingList = list.toMutableList()
        if (!workingList.contains(CLOUD_DPC_PACKAGE_NAME)) {
            workingList.add(CLOUD_DPC_PACKAGE_NAME)
        }
        return workingList
    }

    override fun toString(): String {
        // Reads the live device config; when it is null, every device[...] value prints as null.
        val bundle = get<KnoxContainerManagerUtil>().getAppSeparationConfig()
        val separateLocation = bundle?.getBoolean("APP_SEPARATION_OUTSIDE")
        val allowedAppsOnDevice = bundle?.getStringArrayList("APP_SEPARATION_APP_LIST")
        val coexistentAppsOnDevice = bundle?.getStringArrayList("APP_SEPARATION_COEXISTANCE_LIST")
        return buildString {
            appendLine("\t$REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY {")
            appendLine("\t\t${REPORT_KEY_SEP_APP_ALLOWED_APPS_POLICY}_enabled = $isEnabled")
            appendLine("\t\tsepAppSetSeparateLocation = value[$appLocationType]  device[OUTSIDE = $separateLocation]")
            appendLine("\t\tsepAppAddAllowedAppsToSeparate = value[$allowedApps]  device[$allowedAppsOnDevice]")
            appendLine("\t\tsepAppAddAllowedAppsForBothSides = value[$coexistentApps]  device[$coexistentAppsOnDevice]")
            append("\t}\n")
        }
    }
}
