/*
 * Launches the launcher's "more options" screens and actions. Most start methods build an explicit
 * Intent, obtained from Koin through get<Intent>(), for an activity in this app's own package, and
 * pass it to startActivityAsUser for the current user. The contact-us action is the exception: it
 * uses an implicit Intent and launches as user 0. Launch failures are caught and written to the
 * launcher history rather than thrown, so callers get no failure signal. createCustomizeIntent
 * only builds its Intent, and lockContainer calls the trust manager instead of starting an
 * activity.
 */
package com.samsung.knox.launcher.home.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.reflection.android.TrustManagerWrapper
import com.samsung.knox.common.util.device.PackageInfoUtil
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

internal class MoreOptionHelperImpl : KoinComponent, MoreOptionHelper {

    /**
     * Prefix for every history log entry written by this helper.
     */
    private val TAG = "MoreOptionHelperImpl"
    private val history by inject<History>(named("launcherHistory"))
    private val context by inject<Context>()
    private val contextWrapper by inject<ContextWrapper>()
    private val sfwTrustManager by inject<TrustManagerWrapper>()
    private val packageInfoUtil by inject<PackageInfoUtil>()
    /**
     * Resolved on first use and then cached, so every launch and lockContainer target the same
     * user for this helper's lifetime.
     */
    private val userId by lazy {
        get<UserHandleWrapper>().semGetMyUserId()
    }
    /**
     * Decides which settings activity settingsActivityIntent targets, based only on this app's
     * package name.
     */
    private val isSecureFolder by lazy {
        context.packageName == "com.samsung.knox.securefolder"
    }

    private fun addAppsIntent(parentId: Int): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.securefolder.launcher.addapps.view.AddAppsActivity"
            )
            // The receiving activity must read this exact key spelling, so renaming it here alone
            // would lose the parent id.
            putExtra("ParendId", parentId)
        }
    }

    private fun addFilesIntent(): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.securefolder.rcpcomponents.addfiles.view.AddFilesActivity"
            )
        }
    }

    private fun debugScreenIntent(): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.launcher.debugscreen.view.DebugScreenActivity"
            )
        }
    }

    private fun encryptIntent(): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.settings.securefolder.view.activity.EncryptActivity"
            )
        }
    }

    private fun getSamsungMembersVersion(): Long {
        // The version is looked up in user 0, the same user that startSamsungMembers launches
        // into.
        return packageInfoUtil.getPackageVersionAsUser("com.samsung.android.voc", 0)
    }

    private fun samsungMembersIntent(): Intent {
        return get<Intent>().apply {
            // This Intent names no class, so whichever app in user 0 handles this action and URI
            // scheme receives it.
            action = Intent.ACTION_VIEW
            data = Uri.parse("voc://view/contactUs")
            putExtra("packageName", context.packageName)
            putExtra("appId", "APP_ID_PLACEHOLDER")
            putExtra("feedbackType", "ask")
        }
    }

    private fun searchIntent(): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.launcher.search.view.SearchActivity"
            )
        }
    }

    private fun settingsActivityIntent(): Intent {
        return get<Intent>().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // Only this branch adds the launch_from_secure_folder extra, and the other target gets
            // no extras.
            if(isSecureFolder) {
                component = ComponentName(
                    context.packageName,
                    "com.samsung.knox.settings.securefolder.view.activity.SecureFolderMainSettingActivity"
                )
                putExtra("launch_from_secure_folder", true)
            } else {
                component = ComponentName(
                    context.packageName,
                    "com.samsung.knox.settings.appseparation.view.activity.AppSeparationMainSettingActivity"
                )
            }
        }
    }

    private fun startActivityAsUser(intent: Intent, userId: Int) {
        // Options are passed as null, and any exception, including a missing activity, is logged
        // and swallowed here.
        try {
            contextWrapper.startActivityAsUser(context, intent, null, userId)
        } catch (e: Exception) {
            history.e(TAG, "startActivityAsUser() - occur exception[" + e.message + "], intent[" + intent + "], userId[" + userId + "]")
        }
    }

    /**
     * Unlike the start methods, this returns the Intent without launching it, so the caller
     * chooses how and as which user to start it.
     */
    override fun createCustomizeIntent(): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.launcher.customize.view.CustomizeActivity"
            )
        }
    }

    override fun isSamsungMembersEnabled(): Boolean {
        // A version of 170000999 gives false, and 170001000 or above gives true.
        return getSamsungMembersVersion() >= 170001000L
    }

    override fun lockContainer() {
        try {
            // The toast is shown only if lockContainer returns normally, because an exception
            // jumps straight to the log.
            sfwTrustManager.lockContainer(userId)
            Toast.makeText(context, R.string.secure_fold_locked, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            history.e(TAG, "lockContainer() - occur exception[" + e.message + "]")
        }
    }

    /**
     * parentId reaches the add-apps screen only through the extra set in addAppsIntent.
     */
    override fun startAddApps(parentId: Int) {
        startActivityAsUser(addAppsIntent(parentId), userId)
    }

    override fun startAddFiles() {
        startActivityAsUser(addFilesIntent(), userId)
    }

    override fun startDebugScreen() {
        startActivityAsUser(debugScreenIntent(), userId)
    }

    override fun startEncrypt() {
        startActivityAsUser(encryptIntent(), userId)
    }

    override fun startSamsungMembers() {
        // Samsung Members runs in the owner user
        startActivityAsUser(samsungMembersIntent(), 0)
    }

    override fun startSearch() {
        startActivityAsUser(searchIntent(), userId)
    }

    override fun startSettingsActivity() {
        startActivityAsUser(settingsActivityIntent(), userId)
    }
}
