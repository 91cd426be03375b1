/*
 * Turns a bundle into a DisableAppPolicy whose disabledApplications holds the string stored under
 * sepAppDisableApplication. Every exit returns a policy and never null. That policy starts from an
 * empty string, and user 0, a null bundle or a missing key all leave it that way.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.DisableAppPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet

internal class DisableAppPolicyParserImpl : AbsParser() {

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val disableAppPolicy = DisableAppPolicy("")
        // User id 0 is refused before the bundle is read, and unlike the null-bundle and
        // missing-key exits it adds no error report.
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return disableAppPolicy
        }
        bundle ?: run {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppDisableApplication",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "sepAppDisableApplication"
            )
            return disableAppPolicy
        }
        bundle.keySet().let {
            if (isMandatoryKeyMissing(it, listOf("sepAppDisableApplication"))) {
                addErrorKeyReport(
                    "sepAppDisableApplication",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppDisableApplication"
                )
                return disableAppPolicy
            }
            it.forEach { key ->
                history.i(tag, "parse(), key[$key]")
                when (key) {
                    "sepAppDisableApplication" -> {
                        // getString with a default yields an empty string when the value is
                        // absent, explicitly null or not a String, so the field is never null.
                        disableAppPolicy.disabledApplications =
                            bundle.getString(key, "")
                    }

                    else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
                }
            }
        }
        return disableAppPolicy
    }
}
