/*
 * Reads this app's managed-configuration bundle through RestrictionsManager and applies the
 * policies in it for the current user, but only after device setup is finished.
 * proceedAppRestrictions moves to the default dispatcher and checks three setup indicators, then
 * hands off to proceedAppRestrictionsExactly. That method rejects a null or empty bundle, clears
 * earlier reports and checks the schema version. It then picks a parser by user id, applies the
 * resulting PolicySet and sends the report. registerListener registers two non-exported receivers,
 * one for restriction changes and one for package additions.
 */
package com.samsung.knox.managedconfig

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.os.Bundle
import android.util.Log
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.util.device.SemSystemPropertiesUtil
import com.samsung.knox.common.wrapper.android.SettingsGlobalWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.managedconfig.feedback.ReportManager
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.util.ReportUtil
import com.samsung.knox.managedconfig.policy.model.PolicySet
import com.samsung.knox.managedconfig.policy.parser.ManagedConfigParser
import com.samsung.knox.managedconfig.receiver.AddPackageReceiver
import com.samsung.knox.managedconfig.receiver.ManagedConfigReceiver
import com.samsung.knox.managedconfig.util.ManagedConfigVersionChecker
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import kotlinx.coroutines.withContext
import com.samsung.android.framework.semGetMyUserId

/**
 * Every collaborator is resolved from the global Koin context through the getKoin override, so
 * that context must be started before any member of this class is used.
 */
class ManagedConfigManagerImpl : ManagedConfigManager, KoinComponent {

    private val tag = "ManagedConfigManagerImpl"

    /**
     * Each lazy field resolves its dependency on first use and then reuses that same instance.
     */
    private val context by lazy { getKoin().get<Context>() }
    private val restrictionsManager by lazy { getKoin().get<RestrictionsManager>() }
    private val userHandleWrapper by lazy { getKoin().get<UserHandleWrapper>() }
    private val reportManager by lazy { getKoin().get<ReportManager>() }
    private val reportUtil by lazy { getKoin().get<ReportUtil>() }
    /**
     * The named qualifier picks a separate History binding, so all log lines here go to the
     * managed-config history.
     */
    private val history by lazy { getKoin().get<History>(named("managedConfigHistory")) }
    private val dispatcherProvider by lazy { getKoin().get<DispatcherProvider>() }
    private val managedConfigVersionChecker by lazy { getKoin().get<ManagedConfigVersionChecker>() }

    private val semSystemPropertiesUtil by lazy { getKoin().get<SemSystemPropertiesUtil>() }
    private val settingsWrapper by lazy { getKoin().get<SettingsWrapper>() }
    private val settingsGlobalWrapper by lazy { getKoin().get<SettingsGlobalWrapper>() }

    /**
     * Read once and cached. It chooses the parser and is passed to every parse and apply call.
     */
    private val myUserId by lazy { userHandleWrapper.semGetMyUserId() }

    private val restrictionsChangedReceiver: BroadcastReceiver by lazy {
        getKoin().get<ManagedConfigReceiver>()
    }

    private val addPackageReceiver: BroadcastReceiver by lazy {
        getKoin().get<AddPackageReceiver>()
    }

    /**
     * Reports added here pile up in reportManager until the next clearAll or sendReport.
     */
    private fun addErrorKeyReport(key: String, reportCodeConst: ReportCodeConst, extraMessage: String) {
        reportManager.addErrKeyReport(key, reportUtil.createKeyReport(reportCodeConst, extraMessage))
    }

    private fun obtainAppRestrictions(): Bundle? {
        return restrictionsManager.applicationRestrictions
    }

    /**
     * A missing "sepAppInstallationPolicy" entry, or a null bundle, reaches the parser as null.
     * The parser is looked up by name on each call.
     */
    private fun parseAppInstallationRestrictions(appRestrictions: Bundle?): PolicySet {
        history.i(tag, "parseAppInstallationRestrictions()")

        val parser = getKoin().get<ManagedConfigParser>(named("AppSeparationParser"))

        return parser.parse(
            appRestrictions?.getBundle(
                "sepAppInstallationPolicy"
            ), myUserId
        )
    }

    /**
     * Works the same way as the installation parser, but reads the "sepAppProfilePolicy" entry
     * with the profile parser.
     */
    private fun parseProfileRestrictions(appRestrictions: Bundle?): PolicySet {
        history.i(tag, "parseProfileRestrictions()")

        val parser = getKoin().get<ManagedConfigParser>(named("ProfilePolicySetParser"))
        return parser.parse(
            appRestrictions?.getBundle(
                "sepAppProfilePolicy"
            ), myUserId
        )
    }

    /**
     * For example, user 0 parses the installation policy, while user 10 (or any other non-zero id)
     * parses the profile policy.
     */
    private fun parseAppRestrictions(appRestrictions: Bundle?): PolicySet {
        return when {
            myUserId == 0 -> parseAppInstallationRestrictions(appRestrictions)
            else -> parseProfileRestrictions(appRestrictions)
        }
    }

    /**
     * Uses the default platform context, so any Koin context other than the started global one is
     * ignored here.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    /**
     * The whole body runs on dispatcherProvider.default, so the Settings and system-property reads
     * happen off the caller's thread.
     */
    override suspend fun proceedAppRestrictions() = withContext(dispatcherProvider.default) {

        history.i(tag, "proceedAppRestrictions() userId[${myUserId}]")

        // Restrictions are only applied once setup is complete by any of these indicators
        when {
            // The checks run in order and the first true one wins. For example, if the property is
            // false but user_setup_complete is 1, the global setting is never read and processing
            // goes on.
            semSystemPropertiesUtil.isSetupwizardComplete() -> {
                Log.d(tag, "semSystemPropertiesUtil.isSetupwizardComplete() is true")
            }
            settingsWrapper.getIntForSecure("user_setup_complete", 0) == 1 -> {
                Log.d(
                    tag,
                    "settingsWrapper.getIntForSecure(SettingsConstants.USER_SETUP_COMPLETE, 0) is 1 (Setup wizard complete)"
                )
            }
            settingsGlobalWrapper.getInt("device_provisioned", 0) == 1 -> {
                Log.d(
                    tag,
                    "settingsGlobalWrapper.getInt(DEVICE_PROVISIONED, 0) == 1 is 1 (Setup wizard complete)"
                )
            }
            else -> {
                Log.w(tag, "setup wizard does not complete")
                // This leaves only the withContext block. Nothing is read or applied and no report
                // is sent.
                return@withContext
            }
        }

        // The Exactly variant skips the setup check, so callers that already know setup is done
        // can call it directly.
        proceedAppRestrictionsExactly()
    }

    override suspend fun proceedAppRestrictionsExactly() {

        history.i(tag, "proceedAppRestrictionsExactly() userId[${myUserId}]")

        // A null bundle skips the block and ends in the elvis branch, which logs and returns.
        obtainAppRestrictions()?.let { appRestrictions ->

            if (appRestrictions.isEmpty)
                // This early return comes before clearAll, so reports from an earlier run are left
                // untouched and no report is sent.
                history.i(
                    tag,
                    "proceedAppRestrictions() appRestrictions is null or empty. returned."
                ).also { return }

            try {
                // Clearing first means the report sent in finally holds only the errors from this
                // run.
                reportManager.clearAll()

                // getString returns null when the key is absent. That null goes to the version
                // checker unchanged, and its toString() gives "null" in the error report.
                appRestrictions.getString("sepAppSchemaVersion").let { schemaVersion ->
                    if (managedConfigVersionChecker.isHigherSchemaVersionReceived(schemaVersion)) {
                        history.i(
                            tag,
                            "proceedAppRestrictions() appRestrictions version of schema is not matched."
                        )
                        // When the schema is newer than supported, nothing is parsed or applied.
                        // Only this error key is reported.
                        addErrorKeyReport(
                            "sepAppSchemaVersion",
                            ReportCodeConst.REPORT_CODE_ERROR_VERSION_MISMATCH,
                            schemaVersion.toString()
                        )
                    } else {
                        // The apply result is only logged, so a failed apply does not change the
                        // control flow.
                        parseAppRestrictions(appRestrictions).let { currentPolicySet ->
                            val result = currentPolicySet.apply(myUserId)
                            history.i(
                                tag,
                                "proceedAppRestrictions() - currentPolicySet[$currentPolicySet].apply() result[$result]"
                            )
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                // Both catch blocks only log the stack trace, so exceptions thrown while parsing
                // or applying never reach the caller.
                history.e(tag, e.stackTraceToString())
            } catch (e: Exception) {
                history.e(tag, e.stackTraceToString())
            } finally {
                // This runs after a success, a version mismatch or a caught exception alike, so
                // every non-empty bundle produces exactly one sendReport call.
                reportManager.sendReport()
            }
        } ?: history.i(tag, "proceedAppRestrictions() appRestrictions is null or empty. returned.")
            .also { return }
    }

    override fun registerListener() {
        /**
         * Register restrictionsChangedReceiver
         */
        getKoin().get<IntentFilter>().apply {
            // The receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps
            // are not delivered to it.
            addAction(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
        }.also { intentFilter ->
            context.registerReceiver(
                restrictionsChangedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED
            )
            history.i(
                tag,
                "registerListener() restrictionsChangedReceiver userId[${myUserId}]"
            )
        }

        /**
         * Register addPackageReceiver
         */
        getKoin().get<IntentFilter>().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            // Package-added broadcasts carry a package: URI as their data. Without this scheme the
            // filter would not match them.
            addDataScheme("package")
        }.also { intentFilter ->
            context.registerReceiver(
                addPackageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED
            )
            // Both registrations use the same lazily held receiver instances kept in this class.
            history.i(tag, "registerListener() addPackageReceiverFilter userId[${myUserId}]")
        }
    }
}
