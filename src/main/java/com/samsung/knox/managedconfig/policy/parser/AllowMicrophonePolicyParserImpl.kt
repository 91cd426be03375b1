/*
 * Reads the microphone permission for a profile user from a managed-config bundle into an
 * AllowMicrophonePolicy whose default allows the microphone. The owner user, a null bundle or a
 * bundle lacking sepAppAllowMicrophone each return that default; the last two first file an
 * empty-field or missing-field report. Otherwise the loop copies the one known key and only logs
 * any others.
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.policy.model.AllowMicrophonePolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet

class AllowMicrophonePolicyParserImpl : AbsParser() {

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        val policy = AllowMicrophonePolicy(true)

        // Owner user (0) is not handled by this parser.
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return policy
        }

        if (bundle == null) {
            history.i(tag, "parse() : bundle is null")
            addErrorKeyReport("sepAppAllowMicrophone", ReportCodeConst.REPORT_CODE_ERROR_EMPTY_FIELD, "sepAppAllowMicrophone")
            return policy
        }

        // Check Mandatory Key.
        val bundleKeySet = bundle.keySet()

        if (isMandatoryKeyMissing(bundleKeySet, setOf("sepAppAllowMicrophone"))) {
            addErrorKeyReport("sepAppAllowMicrophone", ReportCodeConst.REPORT_CODE_ERROR_MISSING_FIELD, "sepAppAllowMicrophone")
            return policy
        }

        for (key in bundleKeySet) {
            history.e(tag, "parse(), key[$key]")
            when (key) {
                "sepAppAllowMicrophone" -> {
                    // getBoolean falls back to true if the value is not a boolean, so a malformed
                    // entry keeps the microphone allowed.
                    policy.isAllow = bundle.getBoolean(key, true)
                }

                else -> history.w(tag, "parse() : Unknown key[$key] was found while parsing data in parser")
            }
        }

        return policy
    }

}
