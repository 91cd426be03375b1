/*
 * Turns a comma-delimited list of package names into disabled apps for a user, and keeps the
 * device in step with that list across runs. apply asks needToApply to compare the list with the
 * previous policy, which is stored as JSON under the key DisableAppPolicy, and then picks one
 * path. applyRestrictions disables every listed package; updateRestrictions first re-enables
 * packages dropped since the last run and then disables the current list; revokeRestrictions
 * re-enables everything the previous policy listed. The result is recorded as a key report and
 * this policy is saved back to preferences, so the next call compares against it.
 */
package com.samsung.knox.managedconfig.policy.model

import android.content.Context
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.managedconfig.R
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapper
import org.koin.core.component.get
import org.koin.core.qualifier.named

class DisableAppPolicy(
    var disabledApplications: String = ""
) : AbsPolicySet() {
    /**
     * Checks the format of the whole list before touching any package, so one malformed name fails
     * the run and nothing is disabled. The status argument is only logged.
     */
    private fun applyRestrictions(
        currentApplicationListToDisable: List<String>,
        userId: Int,
        status: PolicyUpdateStatus
    ): RestrictionResult {
        val history: History = get(named("managedConfigHistory"))
        history.d(tag, "applyRestrictions()  PolicyUpdateStatus[$status]")

        var errMsg = StringBuilder()
        var invalidPkgName = StringBuilder()
        val result = when {
            // isPackageNameValidFormat fills invalidPkgName with the offending names, and the else
            // branch reports that text.
            get<KnoxContainerManagerUtil>()
                .isPackageNameValidFormat(
                    currentApplicationListToDisable,
                    invalidPkgName
                ) -> {
                val packagesNotInstalled = ArrayList<String>()
                val packagesDisabled = ArrayList<String>()
                // setDisableApps fills both lists and errMsg, and handleErrorCases then reads all
                // three, so this order is required.
                setDisableApps(currentApplicationListToDisable, errMsg, packagesNotInstalled, packagesDisabled, userId)
                handleErrorCases(packagesNotInstalled, packagesDisabled, errMsg)
            }

            else -> {
                val history: History = get(named("managedConfigHistory"))
                history.i(
                    tag,
                    "applyRestrictions() Package Name Invalid!!"
                )
                errMsg.append(
                    get<Context>().getString(
                        R.string.sep_app_restriction_err_invalid_pkg_name_list, invalidPkgName.toString()
                    )
                )
                RestrictionResult(
                    ResultType.FAILED,
                    ReportCodeConst.REPORT_CODE_ERROR_INVALID_PACKAGE_NAME,
                    invalidPkgName.toString()
                )
            }
        }

        // errMsg gathers every per-package failure message, so this single warning covers all of
        // them.
        if (errMsg.isNotEmpty()) {
            val history: History = get(named("managedConfigHistory"))
            history.w(tag, "applyRestrictions() - err msg[$errMsg]")
        }

        return result
    }

    /**
     * Returns the packages in prev that are missing from cur. Because cur is written second it
     * overrides prev; for example prev [a, b] and cur [b, c] give the map a=false, b=true, c=true
     * and the result [a].
     */
    private fun computePackagesToEnable(prevPackages: List<String>, curPackages: List<String>): List<String> {
        val packageMap = HashMap<String, Boolean>()
        prevPackages.forEach { packageName ->
            // default status is false. It means the packages should be enabled if they can be found by the iterator.
            packageMap[packageName] = false
        }
        curPackages.forEach { packageName ->
            // if a package is found in the current package list, put it in the map which has the value true.
            packageMap[packageName] = true
        }
        val packagesToEnable = ArrayList<String>()
        // HashMap iteration order is unspecified, so the order of the returned packages is too.
        packageMap.forEach { (packageName, state) ->
            if (!state) packagesToEnable.add(packageName)
        }
        return packagesToEnable
    }

    /**
     * Used both to re-enable packages removed from the list and, on revoke, to re-enable every
     * previously disabled package; the return value of setEnableApp is not checked.
     */
    private fun enablePackages(packagesToEnable: List<String>) {
        val enterpriseDeviceManagerWrapper: EnterpriseDeviceManagerWrapper =
            get<EnterpriseDeviceManagerWrapper>()

        packagesToEnable.forEach { packageName ->
            enterpriseDeviceManagerWrapper.setEnableApp(packageName)
        }
    }


    /**
     * Used when there is no stored previous list: a non-empty current list needs a fresh APPLY,
     * and an empty one has nothing to do.
     */
    private fun getPolicyUpdateStatusInCasePrevNullOrEmpty(): PolicyUpdateStatus {
        if (disabledApplications.isEmpty()) {
            return PolicyUpdateStatus.SKIP
        }
        return PolicyUpdateStatus.APPLY
    }

    /**
     * The result type says whether anything was disabled, and the report code says what went
     * wrong. For example, if three packages are listed, one is not installed and two are disabled,
     * the result is PARTIALLY_SUCCESS with PACKAGE_NOT_INSTALLED and the collected messages.
     */
    private fun handleErrorCases(
        packagesNotInstalled: ArrayList<String>,
        packagesDisabled: ArrayList<String>,
        err_msg: StringBuilder
    ): RestrictionResult {
        // partial success when at least one package was disabled, otherwise failed

        val resultTmp = when (packagesDisabled.size > 0) {
            true -> {
                ResultType.PARTIALLY_SUCCESS
            }

            else -> {
                ResultType.FAILED
            }
        }

        // Not-installed takes precedence over other errors in the report code; FULLY_SUCCESS is
        // returned only when no error message was collected at all.
        return when {
            packagesNotInstalled.size > 0 ->
                RestrictionResult(
                    resultTmp,
                    ReportCodeConst.REPORT_CODE_ERROR_PACKAGE_NOT_INSTALLED,
                    err_msg.toString()
                )

            err_msg.length > 0 ->
                RestrictionResult(
                    resultTmp,
                    ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN,
                    "sepAppDisableApplication"
                )

            else -> {
                RestrictionResult(
                    ResultType.FULLY_SUCCESS,
                    ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
                    "sepAppDisableApplication"
                )
            }
        }
    }

    /**
     * Compares lists as sets of equal length, so duplicates are not counted: [a, a, b] and [a, b,
     * b] are treated as equal.
     */
    private fun isEqualsIgnoreOrder(curr: List<String>, prev: List<String>): Boolean {
        return (curr.size == prev.size && curr.toSet() == prev.toSet())
    }

    /**
     * Both strings are split the same way and nulls are dropped, so "a,b" and "b,a" count as
     * unchanged even though equals treats them as different.
     */
    private fun isNoPolicyChanged(prevPolicy: DisableAppPolicy): Boolean {
        val knoxContainerManagerUtil: KnoxContainerManagerUtil = get<KnoxContainerManagerUtil>()
        val currentApplicationListToDisable =
            knoxContainerManagerUtil.convertStringCommaDelimitedToList(
                disabledApplications
            ).orEmpty().filterNotNull()
        val prevApplicationListToDisable =
            knoxContainerManagerUtil.convertStringCommaDelimitedToList(
                prevPolicy.disabledApplications
            ).orEmpty().filterNotNull()
        val r = isEqualsIgnoreOrder(
            currentApplicationListToDisable,
            prevApplicationListToDisable
        )
        return r
    }

    /**
     * On a missing package this records the name and appends a user-facing message as a side
     * effect, besides returning false.
     */
    private fun isPackageInstalled(
        packageManagerHelper: PackageManagerHelper,
        disabledApp: String,
        userId: Int,
        packagesNotInstalled: ArrayList<String>,
        err_msg: StringBuilder
    ): Boolean {
        if (!packageManagerHelper.isPackageInstalledAsUser(
                disabledApp,
                userId
            )
        ) {
            packagesNotInstalled.add(disabledApp)
            val context = get<Context>()
            val message = context.getString(
                R.string.sep_app_restriction_err_package,
                disabledApp,
                "ERROR_APP_NOT_INSTALLED"
            )
            err_msg.append(message)

            val history: History = get(named("managedConfigHistory"))
            history.e(tag, "isPackageInstalled() Package[$disabledApp] is Not Installed ")
            return false
        }

        return true
    }

    /**
     * Must run before the current list is disabled, so that packages dropped from the policy get
     * re-enabled.
     */
    private fun preProcessingForEnablingPackages(
        prevDisabledApplicationList: List<String>,
        currentDisabledApplicationList: List<String>
    ) {
        val packagesToEnable = computePackagesToEnable(prevDisabledApplicationList, currentDisabledApplicationList)
        enablePackages(packagesToEnable)
    }

    /**
     * Re-enables every package in the stored previous policy and reports full success without
     * checking each enable call.
     */
    private fun revokeRestrictions(): RestrictionResult {
        val history: History = get(named("managedConfigHistory"))
        history.d(tag, "revokeRestrictions()")

        val prevPolicy = get<GsonHelper>().fromJson(
            getJsonFromPreference("DisableAppPolicy")
        )
        // The cast assumes the stored JSON deserializes to a DisableAppPolicy; any failure here is
        // caught in apply.
        val prevDisableApps = prevPolicy as DisableAppPolicy
        enablePackages(
            get<KnoxContainerManagerUtil>()
                .convertStringCommaDelimitedToList(prevDisableApps.disabledApplications).orEmpty().filterNotNull()
        )

        return RestrictionResult(
            ResultType.FULLY_SUCCESS,
            ReportCodeConst.REPORT_CODE_FULLY_SUCCESS,
            "sepAppDisableApplication"
        )
    }

    /**
     * Processes each package independently, so one failure does not stop the rest. Packages that
     * are not installed are skipped, and a false from setDisableApp adds an ERROR_UNKNOWN message
     * but leaves the package out of packagesDisabled.
     */
    private fun setDisableApps(
        applicationListToDisable: List<String>,
        err_msg: StringBuilder,
        packagesNotInstalled: ArrayList<String>,
        packagesDisabled: ArrayList<String>,
        userId: Int
    ) {
        val packageManagerHelper: PackageManagerHelper = get<PackageManagerHelper>()
        for (disabledApp in applicationListToDisable) {
            if (!isPackageInstalled(packageManagerHelper, disabledApp, userId, packagesNotInstalled, err_msg)) {
                continue
            }

            val disableAppState = get<EnterpriseDeviceManagerWrapper>()
                .setDisableApp(disabledApp)
            if (disableAppState) {
                packagesDisabled.add(disabledApp)
            } else {
                val context = get<Context>()
                err_msg.append(
                    context.getString(
                        R.string.sep_app_restriction_err_package,
                        disabledApp,
                        "ERROR_UNKNOWN"
                    )
                )

                val history: History = get(named("managedConfigHistory"))
                history.e(
                    tag,
                    "setDisableApps() Package[$disabledApp] failed"
                )
            }
        }
    }

    /**
     * Reads the stored previous list, re-enables the packages dropped from it, and then disables
     * the whole current list again, including packages that stay on it.
     */
    private fun updateRestrictions(currentDisabledApplicationList: List<String>, userId: Int): RestrictionResult {
        val history: History = get(named("managedConfigHistory"))
        history.d(tag, "updateRestrictions()")

        val previousPolicy = get<GsonHelper>().fromJson(
            getJsonFromPreference("DisableAppPolicy")
        )
        val prevPolicy = previousPolicy as DisableAppPolicy
        val prevDisabledApplicationList =
            get<KnoxContainerManagerUtil>()
                .convertStringCommaDelimitedToList(prevPolicy.disabledApplications).orEmpty().filterNotNull()
        preProcessingForEnablingPackages(prevDisabledApplicationList, currentDisabledApplicationList)
        return applyRestrictions(currentDisabledApplicationList, userId, PolicyUpdateStatus.UPDATE)
    }

    /**
     * The previous policy must be read by needToApply before the preferences are overwritten
     * below.
     */
    override fun apply(userId: Int): ResultType {
        val history: History = get(named("managedConfigHistory"))
        val currentApplicationListToDisable =
            get<KnoxContainerManagerUtil>()
                .convertStringCommaDelimitedToList(disabledApplications).orEmpty().filterNotNull()

        // An exception from any get() inside the branches becomes a FAILED result
        // instead of escaping apply().
        var result: RestrictionResult
        try {
            val policyUpdateStatus = needToApply()
            result = when (policyUpdateStatus) {
                PolicyUpdateStatus.APPLY -> {
                    applyRestrictions(currentApplicationListToDisable, userId, policyUpdateStatus)
                }

                PolicyUpdateStatus.UPDATE -> {
                    updateRestrictions(currentApplicationListToDisable, userId)
                }

                PolicyUpdateStatus.REVOKE -> {
                    revokeRestrictions()
                }

                // Returns early, so a skipped run writes no key report and leaves the stored
                // policy untouched.
                PolicyUpdateStatus.SKIP -> {
                    history.i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    return ResultType.FULLY_SUCCESS
                }

                else -> {
                    history.e(tag, "apply() exceptional PolicyUpdateStatus")
                    RestrictionResult(
                        ResultType.FAILED,
                        ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN,
                        "sepAppDisableApplication"
                    )
                }
            }
        } catch (e: Exception) {
            history.e(tag, e.stackTraceToString())
            result = RestrictionResult(
                ResultType.FAILED,
                ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION,
                "sepAppDisableApplication"
            )
        }
        // Every path except SKIP gets here, including the exception path, so a report is always
        // written for those runs.
        addKeyReport("sepAppDisableApplication", result)

        // Stores this policy together with the result type of this run, which the next needToApply
        // reads as the previous policy.
        setJsonToPreference(
            result.result, "DisableAppPolicy",
            get<GsonHelper>().toJson(this)
        )
        setJsonToPreference(
            ResultType.PARTIALLY_SUCCESS, "DisableAppPolicyFailed",
            get<GsonHelper>().toJson(this)
        )

        return result.result
    }

    /**
     * Equality and hashCode rely only on the raw disabledApplications string, so the order of
     * packages matters here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisableAppPolicy) return false

        if (disabledApplications != other.disabledApplications) return false

        return true
    }

    override fun hashCode(): Int {
        return disabledApplications.hashCode()
    }

    /**
     * With no previous policy or an empty stored list, the outcome is APPLY or SKIP. Otherwise, an
     * unchanged list (ignoring order) and a changed non-empty list both yield UPDATE, and an empty
     * current list yields REVOKE.
     */
    fun needToApply(): PolicyUpdateStatus {
        var policyUpdateStatus: PolicyUpdateStatus

        val previousPolicy = get<GsonHelper>().fromJson(
            getJsonFromPreference("DisableAppPolicy")
        )

        if (previousPolicy == null) {
            policyUpdateStatus = getPolicyUpdateStatusInCasePrevNullOrEmpty()
        } else {
            val prevPolicy = previousPolicy as DisableAppPolicy
            if (prevPolicy.disabledApplications.isEmpty()) {
                policyUpdateStatus = getPolicyUpdateStatusInCasePrevNullOrEmpty()
            } else {
                policyUpdateStatus = when {
                    isNoPolicyChanged(prevPolicy) -> PolicyUpdateStatus.UPDATE
                    // Only reached when the lists differ; an empty current list against a
                    // non-empty previous one always differs in size.
                    disabledApplications.isEmpty() -> PolicyUpdateStatus.REVOKE
                    else -> PolicyUpdateStatus.UPDATE
                }
            }
        }

        val history: History = get(named("managedConfigHistory"))
        history.i(tag, "needToApply() returns PolicyUpdateStatus[$policyUpdateStatus]")
        return policyUpdateStatus
    }

    /**
     * Produces one tab-indented line for a text dump of the policy.
     */
    override fun toString(): String {
        var text = ""

        text += "\t\tsepAppDisableApplication = $disabledApplications\n"

        return text
    }
}
