/*
 * Reads the string under sepAppAllowURLs into a FirewallAllowUrlsPolicy. The checks run in a fixed
 * order: user id, null bundle, then presence of the key. Each check that fails returns the
 * empty-string default.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.FirewallAllowUrlsPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet

internal class FirewallAllowUrlsParserImpl : AbsParser() {

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val firewallAllowUrlPolicy = FirewallAllowUrlsPolicy("")
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return firewallAllowUrlPolicy
        }
        // A null bundle is reported with the empty-field code, while a non-null bundle without the
        // key is reported with the missing-field code below.
        bundle ?: run {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppAllowURLs",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "sepAppAllowURLs"
            )
            return firewallAllowUrlPolicy
        }
        bundle.keySet().let {
            if (isMandatoryKeyMissing(it, listOf("sepAppAllowURLs"))) {
                addErrorKeyReport(
                    "sepAppAllowURLs",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppAllowURLs"
                )
                return firewallAllowUrlPolicy
            }
            // Any other key, such as a sibling entry in a shared bundle, is only logged as a
            // warning and never aborts the parse.
            it.forEach { key ->
                history.i(tag, "parse(), key[$key]")
                when (key) {
                    "sepAppAllowURLs" -> {
                        firewallAllowUrlPolicy.allowUrls =
                            bundle.getString(key, "")
                    }

                    else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
                }
            }
        }
        return firewallAllowUrlPolicy
    }
}
