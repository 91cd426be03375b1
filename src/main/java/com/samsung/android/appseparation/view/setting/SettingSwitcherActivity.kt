/*
 * Sends an incoming settings request to a settings activity in the separated-apps profile, then
 * closes itself. onCreate copies the caller's extras into a new explicit intent. It chooses the
 * target class with resolveTargetClassName, looks up the profile through the injected
 * UserManagerUtil and launches as that user through the injected ContextWrapper. Errors are
 * written to the injected History.
 */
package com.samsung.android.appseparation.view.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.UserHandle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.settings.appseparation.view.activity.AppSeparationMainSettingActivity
import com.samsung.knox.settings.appseparation.view.activity.SettingActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class SettingSwitcherActivity : Activity(), KoinComponent {
    private val tag = SettingSwitcherActivity::class.java.simpleName

    private val contextWrapper: ContextWrapper by inject(named("fromContext")) { parametersOf(this) }

    val userManager: UserManagerUtil by inject()

    private val history: History by inject(named("applicationHistory"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val incoming = getIntent()
        // Despite its name, this holds the app's own package name, which becomes the package half
        // of the explicit target below.
        val packageManager = applicationContext.packageName
        val showFragmentName = incoming.getStringExtra(":settings:show_fragment")

        val intent = Intent()
        // Copying every extra lets the target see the same arguments, including the requested
        // fragment name.
        incoming.extras?.let { intent.putExtras(it) }
        intent.setClassName(packageManager, resolveTargetClassName(showFragmentName))

        try {
            // A failed profile lookup becomes null. In that case nothing is started, yet the
            // activity still finishes.
            val profile: UserHandle? = runCatching { userManager.getSeparatedAppsProfile() }.getOrNull()
            if (profile != null) {
                contextWrapper.startActivityAsUser(intent, profile)
            }
            // Reached only if the launch did not throw. When startActivityAsUser fails, the error
            // is logged and this activity stays open.
            finish()
        } catch (e: Exception) {
            history.e(tag, e.toString())
        }
    }

    private fun resolveTargetClassName(name: String?): String {
        // Fallback used when the extra is missing, names no loadable class or names a
        // non-SettingActivity class.
        val defaultName = AppSeparationMainSettingActivity::class.java.canonicalName.toString()
        if (name == null) return defaultName
        return try {
            // Passing false loads the class without running its static initializers, just to check
            // its type.
            val cls = Class.forName(name, false, classLoader)
            // Only SettingActivity subclasses are accepted as targets.
            if (SettingActivity::class.java.isAssignableFrom(cls)) name else defaultName
        } catch (e: ClassNotFoundException) {
            history.e(tag, e.toString())
            defaultName
        }
    }
}
