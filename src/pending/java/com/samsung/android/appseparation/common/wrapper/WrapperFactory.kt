/*
 * Hands out each platform-service wrapper as an interface, so callers see only the interface
 * types. Every function builds and returns a new wrapper, and the object keeps no cache or state,
 * so repeated calls give distinct instances. Factories that need a Context, Window or LayoutParams
 * pass it straight to the wrapper constructor; the rest take no arguments.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context
import android.view.Window
import android.view.WindowManager

/**
 * A Kotlin object, so one shared instance exists and callers use WrapperFactory.createX() without
 * constructing anything.
 */
object WrapperFactory {
    fun createActivityWrapper(): IActivity {
        return ActivityWrapper()
    }

    fun createActivityManagerWrapper(): IActivityManager {
        return ActivityManagerWrapper()
    }

    fun createConfigurationWrapper(): IConfigurationWrapper {
        return ConfigurationWrapper()
    }

    fun createContextWrapper(context: Context): IContextWrapper {
        return ContextWrapper(context)
    }

    fun createCrossProfileAppsWrapper(context: Context): ICrossProfileApps {
        return CrossProfileAppsWrapper(context)
    }

    fun createDevicePolicyManagerWrapper(context: Context): IDevicePolicyManager {
        return DevicePolicyManagerWrapper(context)
    }

    fun createEnterpriseKnoxManagerWrapper(): IEnterpriseKnoxManagerWrapper {
        return EnterpriseKnoxManagerWrapper()
    }

    fun createApplicationInfoUpdaterWrapper(): IApplicationInfoUpdater {
        return ApplicationInfoUpdaterWrapper()
    }

    fun createInputMethodManagerWrapper(context: Context): IInputMethodManager {
        return InputMethodManagerWrapper(context)
    }

    fun createNotificationManagerWrapper(context: Context): INotificationManager {
        return NotificationManagerWrapper(context)
    }

    fun createPackageManager(context: Context): IPackageManager {
        return PackageManagerWrapper(context)
    }

    fun createSecureWrapper(): ISecureWrapper {
        return SecureWrapper()
    }

    /**
     * The return type is nullable, yet this body always returns the constructed wrapper. Callers
     * still have to handle null because of the declared type.
     */
    fun createSemDvfsManagerWrapper(
        context: Context,
        tagName: String,
        type: Int
    ): ISemDvfsManager? {
        return SemDvfsManagerWrapper(context, tagName, type)
    }

    fun createSemFloatingFeatureWrapper(): ISemFloatingFeature {
        return SemFloatingFeatureWrapper()
    }

    fun createSemPersonaManagerWrapper(context: Context): ISemPersonarManager {
        return SemPersonaManagerWrapper(context)
    }

    fun createSettingsFacade(context: Context): ISettingFacade {
        return SettingsFacade(context)
    }

    fun createSystemSettingWrapper(): ISystemSetting {
        return SystemSettingWrapper()
    }

    fun createUserInfoWrapper(): IUserInfoWrapper {
        return UserInfoWrapper()
    }

    fun createUserManager(context: Context): IUserManager {
        return UserManagerWrapper(context)
    }

    fun createWindowManagerWrapper(context: Context): IWindowManager {
        return WindowManagerWrapper(context)
    }

    fun createSettingsGlobalWrapper(): ISettingsGlobalWrapper {
        return SettingsGlobalWrapper()
    }

    /**
     * Wraps the caller's existing LayoutParams instead of creating new ones, so changes made
     * through the wrapper act on that same object.
     */
    fun createWindowManagerLayoutParamsWrapper(layoutParams: WindowManager.LayoutParams): IWindowManagerLayoutParamsWrapper {
        return WindowManagerLayoutParamsWrapper(layoutParams)
    }

    /**
     * Wraps the given Window in the same way; the wrapper does not create a window of its own.
     */
    fun createWindowWrapper(window: Window): IWindow {
        return WindowWrapper(window)
    }

    fun createViewWrapper(): IView {
        return ViewWrapper()
    }

    fun createPopupWindowWrapper(): IPopupWindowWrapper {
        return PopupWindowWrapper()
    }

    fun createLauncherAppsWrapper(context: Context): ILauncherApps {
        return LauncherAppsWrapper(context)
    }

    fun createShortcutManagerWrapper(context: Context): IShortcutManager {
        return ShortcutManagerWrapper(context)
    }
}
