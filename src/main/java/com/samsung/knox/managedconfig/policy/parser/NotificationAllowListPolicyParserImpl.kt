/*
 * Builds a NotificationAllowListPolicy from a managed-config Bundle for one user. It starts from
 * an empty allow list and returns that default for user 0, a null bundle, or a bundle without
 * "sepAppAddAppsToNotificationAllowlist".
 */
package com.samsung.knox.managedconfig.policy.parser

import android.os.Bundle
import com.samsung.knox.managedconfig.policy.model.NotificationAllowListPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet

internal class NotificationAllowListPolicyParserImpl : AbsParser() {

    override fun parse(bundle: Bundle?, userId: Int): PolicySet {
        // Every early return below hands back this empty-list policy.
        val policy = NotificationAllowListPolicy("")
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
        if (isMandatoryKeyMissing(mandatoryKeys, setOf("sepAppAddAppsToNotificationAllowlist"))) {
            return policy
        }
        // Each key is logged, and any key other than the allow-list key is ignored.
        mandatoryKeys.forEach { key ->
            history.i(tag, "parse(), key[$key]")
            when (key) {
                "sepAppAddAppsToNotificationAllowlist" -> {
                    // The stored string is passed through as is, and "" is used when the key maps
                    // to null.
                    policy.setNotificationAllowList(bundle.getString(key, ""))
                }
            }
        }

        return policy
    }

}
