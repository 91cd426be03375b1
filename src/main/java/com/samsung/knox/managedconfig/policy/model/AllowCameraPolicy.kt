/*
 * Applies a camera allow/deny setting through EnterpriseDeviceManagerWrapper only when it differs
 * from the last stored copy of this policy. `apply` calls `needToApply`, which reads the stored
 * JSON, turns it back into an `AllowCameraPolicy` with GsonHelper and compares `isAllow`. A SKIP
 * result returns at once. Otherwise `applyInternal` sets the camera state, and `apply` reports the
 * outcome under "sepAppAllowCamera" and stores this object's JSON through the base class.
 */
package com.samsung.knox.managedconfig.policy.model

import org.koin.core.qualifier.named

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.constant.PolicyUpdateStatus
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapper

/**
 * Defines a list of settings to be applied for allowing camera.
 *
 * @property isAllow Flag to enable/disable camera
 */
class AllowCameraPolicy(
    var isAllow: Boolean = true
) : AbsPolicySet() {

    override fun apply(userId: Int): ResultType {
        val managedConfigHistory: History = getKoin().get(qualifier = named("managedConfigHistory"))

        // Any exception from `needToApply` or `applyInternal` becomes a FAILED result with the
        // device-exception code, so it is still reported below instead of being thrown to the
        // caller.
        val resultObject: RestrictionResult = try {
            when (val status = needToApply()) {
                // This early return skips both `addKeyReport` and `setJsonToPreference`, so a
                // skipped policy adds no report and leaves the stored JSON as it was.
                PolicyUpdateStatus.SKIP -> {
                    managedConfigHistory
                        .i(tag, "apply() : PolicyUpdateStatus[SKIP] return.")
                    return ResultType.FULLY_SUCCESS
                }
                else -> applyInternal(status)
            }
        } catch (e: Exception) {
            managedConfigHistory.e(tag, e.stackTraceToString())
            RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_DEVICE_EXCEPTION, "sepAppAllowCamera")
        }

        // The report is added for failures as well as successes, but `setJsonToPreference`
        // discards FAILED results. A failed apply therefore keeps the older stored policy, and the
        // next call compares against that older value again.
        addKeyReport("sepAppAllowCamera", resultObject)
        setJsonToPreference(
            resultObject.result,
            "AllowCameraPolicy",
            getKoin().get<GsonHelper>().toJson(this)
        )

        return resultObject.result
    }

    private fun applyInternal(status: PolicyUpdateStatus): RestrictionResult {
        val managedConfigHistory: History = getKoin().get(qualifier = named("managedConfigHistory"))
        managedConfigHistory.i(tag, "applyInternal() : PolicyUpdateStatus[$status] setCameraState[$isAllow]")

        val emDeviceManagerWrapper: EnterpriseDeviceManagerWrapper = getKoin().get()
        // The wrapper's Boolean is mapped directly: true gives FULLY_SUCCESS and false gives
        // FAILED with the unknown-error code.
        return emDeviceManagerWrapper.setCameraState(isAllow).let {
            if (it) {
                RestrictionResult(ResultType.FULLY_SUCCESS, ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppAllowCamera")
            } else {
                RestrictionResult(ResultType.FAILED, ReportCodeConst.REPORT_CODE_ERROR_UNKNOWN, "sepAppAllowCamera")
            }
        }
    }

    private fun isNoPolicyChanged(prevPolicy: AllowCameraPolicy): Boolean {
        // Only `isAllow` is compared, since it is the only field this policy carries.
        return isAllow == prevPolicy.isAllow
    }

    /**
     * Returns previously applied AllowCameraPolicy object.
     *
     * @return @AllowCameraPolicy object from storage
     */
    private fun getPreviouslyAppliedAllowCameraPolicy(): AllowCameraPolicy? {
        val gsonHelper: GsonHelper = getKoin().get()
        return gsonHelper.fromJson(getJsonFromPreference("AllowCameraPolicy")) as AllowCameraPolicy?
    }

    /**
     * Checks if new values for allow camera are different than previously applied.
     */
    fun needToApply(): PolicyUpdateStatus {
        val prevPolicy: AllowCameraPolicy? = getPreviouslyAppliedAllowCameraPolicy()
        // For example, a stored value of isAllow=true with a new value of false gives UPDATE, a
        // stored true with a new true gives SKIP, and no parsed stored policy gives APPLY.
        val status: PolicyUpdateStatus = when {
            prevPolicy == null -> PolicyUpdateStatus.APPLY
            isNoPolicyChanged(prevPolicy) -> PolicyUpdateStatus.SKIP
            else -> PolicyUpdateStatus.UPDATE
        }
        getKoin().get<History>(qualifier = named("managedConfigHistory")).i(
            tag,
            "needToApply() returns PolicyUpdateStatus[$status]"
        )
        return status
    }

    /**
     * The device's current camera state is queried on each call, so the output shows the
     * configured value next to the real state.
     */
    override fun toString(): String {
        var value = ""
        value += StringBuilder()
            .append("\t\t")
            .append("sepAppAllowCamera")
            .append(" = value[")
            .append(isAllow)
            .append("]")
            .append(" device[")
            .append(getKoin().get<EnterpriseDeviceManagerWrapper>().isCameraEnabled())
            .append("]")
            .appendLine()
            .toString()
        return value
    }

    /**
     * Equality and `hashCode` both depend only on `isAllow`, so they stay consistent with each
     * other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllowCameraPolicy) return false
        return isAllow == other.isAllow
    }

    override fun hashCode(): Int {
        return isAllow.hashCode()
    }
}
