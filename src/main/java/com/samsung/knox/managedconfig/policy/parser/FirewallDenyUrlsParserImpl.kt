/*
 * Copies the string under sepAppDenyURLs into a FirewallDenyUrlsPolicy. Failed checks return a
 * policy built with an empty string. User id 0 adds no report. A null bundle or a missing key each
 * add one report under sepAppDenyURLs.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.FirewallDenyUrlsPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet

internal class FirewallDenyUrlsParserImpl : AbsParser() {

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val firewallDenyUrlPolicy = FirewallDenyUrlsPolicy("")
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return firewallDenyUrlPolicy
        }
        // The policy name doubles as the reported field here because there is no bundle to name a
        // key from.
        bundle ?: run {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport(
                "sepAppDenyURLs",
                ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD,
                "sepAppDenyURLs"
            )
            return firewallDenyUrlPolicy
        }
        bundle.keySet().let {
            if (isMandatoryKeyMissing(it, listOf("sepAppDenyURLs"))) {
                addErrorKeyReport(
                    "sepAppDenyURLs",
                    ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD,
                    "sepAppDenyURLs"
                )
                return firewallDenyUrlPolicy
            }
            it.forEach { key ->
                history.i(tag, "parse(), key[$key]")
                when (key) {
                    "sepAppDenyURLs" -> firewallDenyUrlPolicy.denyUrls =
                        bundle.getString(key, "")
                    else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
                }
            }
        }
        return firewallDenyUrlPolicy
    }
}
