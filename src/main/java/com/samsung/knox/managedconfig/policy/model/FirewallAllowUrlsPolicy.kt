/*
 * Holds the configured allowed URLs for the firewall domain filter. apply changes nothing on the
 * device and always reports full success. toString queries the device's domain filter rules and
 * prints the first rule's allowed domains next to the configured value.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapper
import org.koin.core.component.get

/**
 * Policy holding the allowed URLs of the firewall domain filter.
 */
class FirewallAllowUrlsPolicy(
    var allowUrls: String
) : AbsPolicySet() {
    override fun apply(userId: Int): ResultType =
        ResultType.FULLY_SUCCESS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirewallAllowUrlsPolicy) return false

        if (allowUrls != other.allowUrls) return false

        return true
    }

    override fun hashCode(): Int = allowUrls.hashCode()

    /**
     * Each call queries the device through the wrapper, using "*" as the argument. When it finds
     * no rules, it prints an empty device[] field.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val enterpriseDeviceManagerWrapper = get<EnterpriseDeviceManagerWrapper>()
        val domainFilterRuleList = enterpriseDeviceManagerWrapper.getDomainFilterRules(listOf("*"))

        if (domainFilterRuleList.isNullOrEmpty())
            builder.append("\t\tsepAppAllowURLs = value[$allowUrls]  device[]\n")
        else
            builder.append("\t\tsepAppAllowURLs = value[$allowUrls]  device[" + domainFilterRuleList[0].allowDomains + "]\n")

        return builder.toString()
    }
}
