package com.samsung.knox.managedconfig.policy.model

import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.managedconfig.feedback.ReportManager
import com.samsung.knox.managedconfig.feedback.constant.ResultType
import com.samsung.knox.managedconfig.feedback.model.RestrictionResult
import com.samsung.knox.managedconfig.feedback.util.ReportUtil

import java.util.Base64

/**
 * Represents a generic set of policies.
 */
abstract class AbsPolicySet : KoinComponent, PolicySet {

    /**
     * Resolved from the runtime class, so subclasses log under their own name.
     */
    val tag: String = this::class.java.simpleName

    /**
     * Clears the stored value of policy objects.
     */
    fun clearPreference() {
        val managedConfigHistory: History = getKoin().get(qualifier = named("managedConfigHistory"))
        managedConfigHistory.i(tag, "clearPreference()")
        // Clears the whole "AppSepRestriction" preference, not only the keys written by this
        // class.
        getKoin().get<Preference>(qualifier = named("AppSepRestriction")).clear()
    }

    /**
     * Returns stored result of previously applied policy.
     *
     * @param key      policy key
     * @return json string or empty string in case of key not found
     */
    fun getJsonFromPreference(key: String): String {
        getKoin().get<History>(qualifier = named("managedConfigHistory")).i(tag, "getJsonFromPreference() : key[$key]")
        val base64String: String =
            getKoin().get<Preference>(qualifier = named("AppSepRestriction")).getString(key,
                "")
        // An absent key yields the default empty string, which decodes to zero bytes and so
        // returns an empty string rather than null; callers must handle that case themselves.
        return String(Base64.getDecoder().decode(base64String), Charsets.UTF_8)
    }

    /**
     * Store json string from json to preference.
     *
     * @param result result of applying policy
     * @param key    json key
     * @param json   json string
     */
    fun setJsonToPreference(result: ResultType, key: String, json: String) {
        // A failed apply leaves the previous stored value in place, so the next needToApply()
        // still compares against the last policy that was actually applied.
        if (result == ResultType.FAILED) {
            getKoin().get<History>(qualifier = named("managedConfigHistory"))
                .e(tag, "setJsonToPreference() : Failure case while applying configuration key[$key]. Skip storing data in pref.")
            return
        }
        getKoin().get<History>(qualifier = named("managedConfigHistory")).i(tag, "setJsonToPreference() : key[$key]")
        // Stored values are Base64 of the UTF-8 bytes, matching the decoding in
        // getJsonFromPreference(); both sides must change together.
        val base64ByteArray: ByteArray = json.toByteArray(Charsets.UTF_8)
        val encodedString: String = Base64.getEncoder().encodeToString(base64ByteArray)
        getKoin().get<Preference>(qualifier = named("AppSepRestriction")).setString(key, encodedString)
    }

    /**
     * Adds key report in report manager.
     *
     * @param managedConfigKey managed config key
     * @param result restriction result
     */
    fun addKeyReport(managedConfigKey: String, result: RestrictionResult) {
        getKoin().get<ReportManager>().addKeyReport(
            managedConfigKey,
            getKoin().get<ReportUtil>().createKeyReport(
                result.errorCode,
                result.arg
            )
        )
    }
}
