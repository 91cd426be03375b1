/*
 * Builds the intents for the launcher's more-options menu and starts the add-apps and login
 * screens. Each intent is a fresh Intent fetched from Koin and aimed at an activity inside the
 * running app's own package. The create methods only return intents for the caller to launch. The
 * start methods launch directly as the current user through the injected context wrapper and log
 * any failure instead of rethrowing it.
 */
package com.samsung.knox.launcher.home.helper.menu

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.util.PackageVersion
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class MoreOptionHelperImpl : MoreOptionHelper, KoinComponent {
    companion object {}

    private val tag = this::class.java.simpleName
    private val history: History by inject(qualifier = named("launcherHistory"))
    private val context: Context by inject()
    private val contextWrapper: ContextWrapper by inject()
    private val packageVersion: PackageVersion by inject()
    /**
     * Resolved on first use and then reused, so every launch from this helper targets the same
     * user id.
     */
    private val userId: Int by lazy {
        get<UserHandleWrapper>().semGetMyUserId()
    }

    /**
     * True only when the running package name matches exactly; any other package opens the
     * app-separation settings instead.
     */
    private val isSecureFolder: Boolean by lazy {
        when (context.packageName) {
            "com.samsung.knox.securefolder" -> true
            else -> false
        }
    }

    private fun addAppsIntent(parentId: Int): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.securefolder.launcher.addapps.view.AddAppsActivity"
            )
            // The caller's parent id is passed as the ParentId extra on the add-apps intent.
            putExtra("ParentId", parentId)
        }
    }

    private fun loginActivityIntent(): Intent {
        return get<Intent>().apply {
            setClassName(context.packageName, "com.samsung.knox.launcher.debugscreen.view.LoginActivity")
        }
    }

    /**
     * Any exception from the launch is written to the launcher history together with the intent
     * and user id, then swallowed, so callers of startAddApps or startLoginActivity cannot tell
     * whether an activity opened.
     */
    private fun startActivityAsUser(intent: Intent, userId: Int) {
        try {
            contextWrapper.startActivityAsUser(context, intent, null, userId)
        } catch (e: Exception) {
            with(history) {
                e(
                    tag,
                    "startActivityAsUser() - occur exception[${e.message}], intent[$intent], userId[$userId]"
                )
            }
        }
    }

    override fun createCustomizeIntent(): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.launcher.customize.view.CustomizeActivity",
            )
        }
    }
    override fun createSearchIntent(): Intent {
        return get<Intent>().apply {
            setClassName(
                context.packageName,
                "com.samsung.knox.launcher.search.view.SearchActivity"
            )
        }
    }

    /**
     * Unlike the other intents, this one is a MAIN/LAUNCHER intent with its component set
     * directly. The target screen depends on isSecureFolder, and only the Secure Folder branch
     * adds the launch_from_secure_folder extra.
     */
    override fun createSettingsIntent(): Intent {
        return get<Intent>().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            if (isSecureFolder) {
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

    override fun startAddApps(parentId: Int) {
        startActivityAsUser(addAppsIntent(parentId), userId)
    }

    override fun startLoginActivity() {
        startActivityAsUser(loginActivityIntent(), userId)
    }
}
