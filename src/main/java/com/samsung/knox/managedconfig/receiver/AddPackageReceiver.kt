/*
 * Re-applies app restrictions when a package that the stored disable-app policy lists is installed
 * in the separated apps profile user. On ACTION_PACKAGE_ADDED it takes the package name from the
 * intent URI and reads the Base64-encoded JSON policy from the "AppSepRestriction" preference. It
 * splits the policy's comma-delimited disabledApplications string into a list and calls
 * ManagedConfigManager.proceedAppRestrictions() only when the new package is in that list. Other
 * actions are only logged.
 */
package com.samsung.knox.managedconfig.receiver

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.managedconfig.ManagedConfigManager
import com.samsung.knox.managedconfig.policy.model.DisableAppPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.Base64
import com.samsung.android.framework.semGetMyUserId

class AddPackageReceiver : AbstractBackgroundWorkBroadcastReceiver("provisioningHistory") {

    private val userManagerUtil by inject<UserManagerUtil>()
    private val managedConfigManager by inject<ManagedConfigManager>()

    /**
     * Prefers the applied policy under "DisableAppPolicy" and uses "DisableAppPolicyFailed" only
     * when that is empty. A null result from Gson yields an empty string, which the caller turns
     * into an empty list.
     */
    private fun getDisableAppJsonFromPreference() : String {
        val preferences = get<Preference>(named("AppSepRestriction"))
        val disabledAppJsonString = preferences.getString("DisableAppPolicy", "")
        var saveJsonString = disabledAppJsonString
        // Fall back to the policy that failed to apply when none was stored as applied
        if(saveJsonString.isEmpty()) {
            saveJsonString = preferences.getString("DisableAppPolicyFailed", "")
        }
        val gsonHelper = get<GsonHelper>()
        // Base64.getDecoder() is the basic decoder, which throws IllegalArgumentException on
        // malformed input, and nothing in this receiver catches it.
        val base64Decoded = Base64.getDecoder().decode(saveJsonString)
        val policy: PolicySet? = gsonHelper.fromJson(String(base64Decoded))
        if(policy == null) {
            return ""
        }else {
            return (policy as DisableAppPolicy).disabledApplications
        }
    }


    private fun getPackageName(intent: Intent): String {
        val data: Uri? = intent.data
        // For a URI such as package:com.example.app the scheme-specific part is com.example.app,
        // while an intent without data gives an empty name.
        val packageName = if (data == null) "" else data.schemeSpecificPart
        history.d(tag, "onPackageAdded getPackageName is : $packageName")
        return packageName
    }

    private fun isContainPackage(packageName : String, applicationList: List<String>) : Boolean {
        // Exact, case-sensitive match against each list entry.
        val result = applicationList.contains(packageName)
        history.d(tag, "isContainPackageName packageName [$packageName] applicationList is  [$applicationList] result [$result]")
        return result

    }

    private suspend fun onPackageAdded(intent: Intent) {
        // Only the separated apps profile user reacts; in any other user the method returns before
        // reading the preference.
        val userId = userHandleWrapper.semGetMyUserId()
        val profileId = userManagerUtil.getSeparatedAppsProfileUserId()
        if (userId != profileId) {
            history.d(tag, "onPackageAdded() - userId[$userId] and profileId[$profileId] not matched!!")
            return
        }

        val packageName = getPackageName(intent)
        val knoxContainerManagerUtil = get<KnoxContainerManagerUtil>()
        // The policy is read and split before the package name is checked, so a decoding failure
        // surfaces even for an intent without data.
        val disabledApplicationList = knoxContainerManagerUtil.convertStringCommaDelimitedToList(getDisableAppJsonFromPreference()).orEmpty().filterNotNull()

        if(packageName.isEmpty()){
            history.d(tag,"packageName is Empty")
            return
        }

        if(disabledApplicationList.isEmpty()){
            history.d(tag,"disabledApplicationList is Empty")
            return
        }

        if(!isContainPackage(packageName, disabledApplicationList)){
            history.d(tag,"$packageName do not contain in the disabledApplicationList")
            return
        }
        history.d(tag, "restart proceedAppRestrictions")
        // Reruns the whole restriction flow rather than acting on the single added package.
        managedConfigManager.proceedAppRestrictions()

    }

    private suspend fun processIntent(intent: Intent) {

        val isPackageAdded = action == Intent.ACTION_PACKAGE_ADDED

        if (isPackageAdded) {
            onPackageAdded(intent)
        }else
            history.w(tag, "processIntent() - don't support action[${action}]")
    }


    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        processIntent(intent)
    }
}
