/*
 * Holds lists of packages to show and to hide. When applied, it always records a fully successful
 * report under sepAppShowDefaultAppInstallation and saves its JSON, without using the user id or
 * comparing any earlier state.
 */
package com.samsung.knox.managedconfig.policy.model

import androidx.annotation.Keep
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.policy.util.GsonHelper

/**
 * Both lists default to empty and, in this file, are only carried through serialization and the
 * dump.
 */
@Keep
data class ShowDefaultAppsPolicy(
    val showPackages: MutableList<String> = ArrayList(),
    val hidePackages: MutableList<String> = ArrayList()
) : AbsPolicySet() {

    override fun apply(userId: Int): ResultType {
        val restrictionResult = RestrictionResult(
            ResultType.FULLY_SUCCESS,
            ReportCodeConst.REPORT_CODE_FULLY_SUCCESS, "sepAppShowDefaultAppInstallation"
        )
        addKeyReport("sepAppShowDefaultAppInstallation", restrictionResult)
        // Stored under the class simple name, ShowDefaultAppsPolicy.
        setJsonToPreference(
            restrictionResult.result, ShowDefaultAppsPolicy::class.java.simpleName,
            getKoin().get<GsonHelper>().toJson(this)
        )
        return restrictionResult.result
    }

    /**
     * Prints both lists on a single line indented two tabs, each in the list's own string form.
     */
    override fun toString(): String {
        val showPackageList = showPackages
        val hidePackageList = hidePackages
        return "\t\tsepAppShowDefaultAppInstallation = showPackages[" + showPackageList + "] hidePackages[" + hidePackageList + "]\n"
    }
}
