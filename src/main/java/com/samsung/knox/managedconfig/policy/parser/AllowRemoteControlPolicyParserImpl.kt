/*
 * Builds an AllowRemoteControlPolicy from a managed-config Bundle for one user. It starts from an
 * allowing default and returns that default unchanged for user 0, a null bundle, or a bundle
 * without "sepAppAllowRemoteControl".
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.policy.model.AllowRemoteControlPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet

internal class AllowRemoteControlPolicyParserImpl : AbsParser() {

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        // Starting at true means every early return below yields an allowing policy.
        val policy = AllowRemoteControlPolicy(true)
        // user 0 is the device owner
        if (userId == 0) {
            history.i(tag, "parse() : SEM_USER_OWNER is disallowed")
            return policy
        }
        if (bundle == null) {
            history.i(tag, "parse() : bundle is null")
            return policy
        }
        val mandatoryKeys: Set<String> = bundle.keySet()
        if (isMandatoryKeyMissing(mandatoryKeys, setOf("sepAppAllowRemoteControl"))) {
            return policy
        }
        // Every key is logged, but only the remote-control key changes the policy.
        mandatoryKeys.forEach { key ->
            history.i(tag, "parse(), key[$key]")
            when (key) {
                "sepAppAllowRemoteControl" -> {
                    // The true default is used only when the value is absent or is not a boolean.
                    policy.setAllow(bundle.getBoolean(key, true))
                }
            }
        }

        return policy
    }

}
