package com.samsung.android.appseparation.view.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.IContextWrapper
import com.samsung.android.appseparation.common.wrapper.IUserManager
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

/**
 * Relays the incoming settings request, extras included, to a settings activity running in the
 * separated apps profile.
 */
class SettingSwitcherActivity : Activity() {
    private val contextWrapper: IContextWrapper by lazy {
        WrapperFactory.createContextWrapper(this)
    }

    val userManager: IUserManager by lazy {
        WrapperFactory.createUserManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val incoming = getIntent()
        val packageManager = applicationContext.packageName
        // Names the activity class to open; absent or unusable values fall back to the main
        // settings screen.
        val showFragmentName = incoming.getStringExtra(":settings:show_fragment")

        val intent = Intent()
        incoming.extras?.let { intent.putExtras(it) }
        intent.setClassName(packageManager, resolveTargetClassName(showFragmentName))

        try {
            val profile = userManager.separatedAppsProfile
            // When no separated profile exists nothing is started, but the activity still
            // finishes.
            if (profile != null) {
                contextWrapper.startActivityAsUser(intent, profile)
            }
            finish()
        } catch (e: Exception) {
            AppSeparationLog.e(e.toString())
        }
    }

    private fun resolveTargetClassName(name: String?): String {
        val defaultName = SettingMainActivity::class.java.canonicalName.toString()
        if (name == null) return defaultName
        return try {
            // Loaded without initialising so an arbitrary name cannot run static code before the
            // type check.
            val cls = Class.forName(name, false, classLoader)
            // Only SettingBaseActivity subclasses are accepted as targets.
            if (SettingBaseActivity::class.java.isAssignableFrom(cls)) name else defaultName
        } catch (e: ClassNotFoundException) {
            AppSeparationLog.e(e.toString())
            defaultName
        }
    }
}
