/*
 * Builds the allowed-apps part of app separation for the owner user from a nested bundle: where
 * separated apps live, which apps go to the separated side and which run on both sides. After the
 * owner, null-bundle and mandatory-key gates, an enabled flag that is false returns a disabled set
 * early. Otherwise each known key fills one field of the policy, and a bad location is reported
 * without stopping the parse.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.common.constant.AppLocationType
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.AllowListPolicySet
import com.samsung.knox.managedconfig.policy.model.PolicySet

class AllowListParserImpl : AbsParser() {
    /**
     * Also true when the flag holds a non-boolean value, since getBoolean then returns the false
     * default; the mandatory-key check has already ruled out absence.
     */
    private fun isDisabled(bundle: Bundle): Boolean {
        return !bundle.getBoolean("sepAppAllowedAppsPolicy_enabled", false)
    }

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val policy = AllowListPolicySet(false)

        // Only the owner user (0) is handled by this parser.
        if (userId != 0) {
            history.i(tag, "parse() : AllowListParser is disallowed in profile user id")
            return policy
        }

        if (bundle == null) {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport("sepAppAllowedAppsPolicy", ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD, "sepAppAllowedAppsPolicy")
            return policy
        }

        // Check Mandatory Key.
        val bundleKeySet = bundle.keySet()

        val mandatoryKeys = setOf(
            "sepAppSetSeparateLocation",
            "sepAppAllowedAppsPolicy_enabled"
        )

        if (isMandatoryKeyMissing(bundleKeySet, mandatoryKeys)) {
            // Both mandatory names go into one report argument, whichever of them is missing.
            addErrorKeyReport("sepAppAllowedAppsPolicy", ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD, "sepAppSetSeparateLocation , sepAppAllowedAppsPolicy_enabled")
            return policy
        }

        //    if SepappAllowedAppsPolicyEnabled is disabled, should skip whole key value pair under the KEY.
        if (isDisabled(bundle)) {
            history.i(tag, "parse(), Allowed apps policy is turned off. stop parsing.")
            return AllowListPolicySet(false)
        }

        for (key in bundleKeySet) {
            history.e(tag, "parse(), key[$key]")
            when (key) {
                "sepAppSetSeparateLocation" -> {
                    // getString also yields null for a non-string value, so that case is reported
                    // as an empty field.
                    val location = bundle.getString(key)
                    if (location.isNullOrEmpty()) {
                        history.i(tag, "parse(), location is null. set default value[OutSide]")

                        addErrorKeyReport(
                            "sepAppAllowedAppsPolicy",
                            ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                            "sepAppSetSeparateLocation"
                        )
                    } else {
                        try {
                            // valueOf needs the exact enum constant name, case included; any other
                            // text throws, is reported as invalid and leaves appLocationType
                            // unchanged.
                            policy.appLocationType = AppLocationType.valueOf(location)
                        } catch (e: IllegalArgumentException) {
                            history.e(tag, e.stackTraceToString())
                            // set as Default value.
                            history.e(tag, "parse(), IllegalArgumentException!! set location as Default[OutSide]")

                            addErrorKeyReport("sepAppAllowedAppsPolicy", ReportCodeConst.REPORT_CODE_ERROR_INVALID_FIELD, "sepAppSetSeparateLocation")
                        }
                    }
                }

                "sepAppAllowedAppsPolicy_enabled" -> {
                    // Only reached once isDisabled is false, so the flag is known to be true here.
                    policy.isEnabled = true
                }

                "sepAppAddAllowedAppsToSeparate" -> {
                    // The empty-string default also covers an explicit null value; the string is
                    // stored as given, without splitting.
                    val apps = bundle.getString(key, "")
                    policy.allowedApps = apps
                }

                "sepAppAddAllowedAppsForBothSides" -> {
                    val coexistentApps = bundle.getString(key, "")
                    policy.coexistentApps = coexistentApps
                }

                else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
            }
        }

        return policy
    }
}
