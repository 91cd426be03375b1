/*
 * Builds a ShowDefaultAppsPolicy that sorts known default-app packages into show and hide from the
 * managed-configuration bundle. parse first checks the user and the mandatory
 * sepAppShowDefaultAppInstallation key. parseInternal then maps each recognised key of the nested
 * bundle to a package and passes its value to updatePackageStatus, which overwrites that package's
 * entry in defaultPackageStatusMap. Every exit path, errors included, ends in updatePolicySet,
 * which copies that shared map into the policy.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle

import com.samsung.knox.managedconfig.constant.DefaultAppStatusType
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.PolicySet
import com.samsung.knox.managedconfig.policy.model.ShowDefaultAppsPolicy

internal class ShowDefaultAppsPolicyParserImpl : AbsParser() {
    /**
     * Map of key and package on json policy
     */
    private val defaultPackageNameMap: Map<String, String> by lazy {
        hashMapOf(
            Pair("sepAppShowDefaultAppInstallation_Chrome", "com.android.chrome"),
            Pair("sepAppShowDefaultAppInstallation_MSOffice", "com.microsoft.office.officehubrow"),
            Pair("sepAppShowDefaultAppInstallation_Calendar", "com.samsung.android.calendar"),
            Pair("sepAppShowDefaultAppInstallation_Camera", "com.sec.android.app.camera"),
            Pair("sepAppShowDefaultAppInstallation_Contacts", "com.samsung.android.app.contacts"),
            Pair("sepAppShowDefaultAppInstallation_Gallery", "com.sec.android.gallery3d"),
            Pair("sepAppShowDefaultAppInstallation_MyFiles", "com.sec.android.app.myfiles"),
            Pair("sepAppShowDefaultAppInstallation_Video", "com.samsung.android.video"),
            Pair("sepAppShowDefaultAppInstallation_GoogleMaps", "com.google.android.apps.maps")
        )
    }

    /**
     * Starts at eight packages shown and Maps hidden; parsed values replace entries, and a package
     * with no valid value keeps its current status.
     */
    private val defaultPackageStatusMap: MutableMap<String, DefaultAppStatusType> =
        mutableMapOf(
            Pair("com.android.chrome", DefaultAppStatusType.SHOW),
            Pair("com.microsoft.office.officehubrow", DefaultAppStatusType.SHOW),
            Pair("com.samsung.android.calendar", DefaultAppStatusType.SHOW),
            Pair("com.sec.android.app.camera", DefaultAppStatusType.SHOW),
            Pair("com.samsung.android.app.contacts", DefaultAppStatusType.SHOW),
            Pair("com.sec.android.gallery3d", DefaultAppStatusType.SHOW),
            Pair("com.sec.android.app.myfiles", DefaultAppStatusType.SHOW),
            Pair("com.samsung.android.video", DefaultAppStatusType.SHOW),
            Pair("com.google.android.apps.maps", DefaultAppStatusType.HIDE)
        )

    /**
     * A null nested bundle means the key holds null or a non-bundle value, since the mandatory-key
     * check has already passed; it is reported as an empty field.
     */
    private fun parseInternal(bundle: Bundle?, showDefaultAppsPolicy: ShowDefaultAppsPolicy): ShowDefaultAppsPolicy {
        if (bundle == null) {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppShowDefaultAppInstallation",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD, "sepAppShowDefaultAppInstallation"
            )
            return updatePolicySet(showDefaultAppsPolicy)
        }

        // For example, a lone key ending in _GoogleMaps with value SHOW moves
        // com.google.android.apps.maps to show, so all nine packages land in showPackages.
        for (key in bundle.keySet()) {
            history.e(tag, "parse(), key[$key]")
            if (defaultPackageNameMap.containsKey(key)) {
                val packageName: String? = defaultPackageNameMap[key]
                // A missing or non-string value comes back as null and is reported by
                // updatePackageStatus as an empty field.
                val statusType = bundle.getString(key)

                if (packageName != null) {
                    updatePackageStatus(packageName, statusType)
                }
            }
        }

        return updatePolicySet(showDefaultAppsPolicy)
    }

    /**
     * The text must match a DefaultAppStatusType constant name exactly, because valueOf is
     * case-sensitive.
     */
    private fun updatePackageStatus(packageName: String, statusType: String?) {
        if (statusType.isNullOrEmpty()) {
            addErrorKeyReport(
                "sepAppShowDefaultAppInstallation",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "Status of Package [$packageName]"
            )
        } else {
            try {
                defaultPackageStatusMap[packageName] = DefaultAppStatusType.valueOf(statusType)
            } catch (e: IllegalArgumentException) {
                history.e(tag, e.stackTraceToString())
                history.e(
                    tag, "updatePackageStatus(), IllegalArgumentException!! set package[" +
                            "$packageName] status as default [${defaultPackageStatusMap[packageName]}]"
                )
                addErrorKeyReport(
                    "sepAppShowDefaultAppInstallation",
                    ReportCodeConst.REPORT_CODE_ERROR_INVALID_FIELD,
                    packageName
                )
            }
        }
    }

    /**
     * Only adds to showPackages or hidePackages, never removes.
     */
    private fun updatePolicySet(showDefaultAppsPolicy: ShowDefaultAppsPolicy): ShowDefaultAppsPolicy {
        for ((packageName, statusType) in defaultPackageStatusMap) {
            when (statusType) {
                DefaultAppStatusType.SHOW -> showDefaultAppsPolicy.showPackages.add(packageName)
                DefaultAppStatusType.HIDE -> showDefaultAppsPolicy.hidePackages.add(packageName)
            }
        }
        return showDefaultAppsPolicy
    }

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val showDefaultAppsPolicy = ShowDefaultAppsPolicy()
        // User 0 gets the status map as it stands, with no bundle read and no report.
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return updatePolicySet(showDefaultAppsPolicy)
        }

        if (bundle == null) {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppShowDefaultAppInstallation",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD, "sepAppShowDefaultAppInstallation"
            )
            return updatePolicySet(showDefaultAppsPolicy)
        } else {
            // Without the outer key, a missing-field report is added and the status map is
            // returned unchanged.
            if (isMandatoryKeyMissing(bundle.keySet(), listOf("sepAppShowDefaultAppInstallation"))) {
                addErrorKeyReport(
                    "sepAppShowDefaultAppInstallation",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppShowDefaultAppInstallation"
                )
                return updatePolicySet(showDefaultAppsPolicy)
            }
        }

        return parseInternal(
            bundle.getBundle("sepAppShowDefaultAppInstallation"),
            showDefaultAppsPolicy
        )
    }
}
