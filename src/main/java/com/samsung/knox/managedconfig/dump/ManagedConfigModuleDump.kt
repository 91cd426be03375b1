/*
 * Writes a module dump: a heading, then one stored policy set read from preferences. The stored
 * set is Base64-decoded to text and passed through GsonHelper.fromJson before printing. Which set
 * is read depends on the current user id. dump wraps both steps so that any exception ends in a
 * single failure line instead of propagating.
 */
package com.samsung.knox.managedconfig.dump

import com.samsung.knox.common.debug.dump.AbstractModuleDump
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.managedconfig.policy.util.GsonHelper

import org.koin.core.component.inject

import org.koin.core.qualifier.StringQualifier

import java.io.PrintWriter
import java.util.Base64
import com.samsung.android.framework.semGetMyUserId

class ManagedConfigModuleDump: AbstractModuleDump() {
    private val tag = "ManagedConfigModuleDump"

    private val userHandlerWrapper : UserHandleWrapper by inject()
    private val gsonHelper : GsonHelper by inject()
    /**
     * Resolved on first access in writeBody and cached for the object's lifetime.
     */
    private val myUserId: Int by lazy {
        userHandlerWrapper.semGetMyUserId()
    }

    override fun writeSummary(writer: PrintWriter) {
        writer.println()
        writer.println("Managed Configurations module dump : ")
    }

    override fun writeBody(writer: PrintWriter) {
        // User 0 holds the app separation policy set, other users hold the profile policy set
        if (myUserId == 0) {
            writer.println(gsonHelper.fromJson(getJsonFromPreference("AppSeparationPolicySet")))
        } else {
            writer.println(gsonHelper.fromJson(getJsonFromPreference("ProfilePolicySet")))
        }
    }

    /**
     * Looks up the preference store by the AppSepRestriction qualifier on each call, reads the
     * given key and decodes it from Base64 to a UTF-8 string. Malformed Base64 makes the decoder
     * throw IllegalArgumentException, which dump catches.
     */
    private fun getJsonFromPreference(policySetKeySmae: String): String {
        val preference = getKoin().get<Preference>(StringQualifier("AppSepRestriction"))
        val encodedPresetPolicy = preference.getString(policySetKeySmae, "")
        return Base64.getDecoder().decode(encodedPresetPolicy).toString(Charsets.UTF_8)
    }

    /**
     * Anything already written before a failure stays in the writer, and the failure line is
     * appended after it.
     */
    override fun dump(writer: PrintWriter) = try {
        writeSummary(writer)
        writeBody(writer)
    } catch (e: Exception) {
        writer.println()
        writer.println("FAILED WRITE MODULE DUMP!! - [${tag}]")
    }
}
