/*
 * Collects every Koin module the app uses in one fixed list, serving both container startup, which
 * takes the built Module objects, and the injection test, which calls each KoinModule's own check.
 */
package com.samsung.android.appseparation.di.module

import com.samsung.android.appseparation.launcher.di.module.AppSeparationLauncherModule
import com.samsung.android.appseparation.provisioning.di.module.AppSeparationProvisioningModule
import com.samsung.knox.common.di.module.AndroidModule
import com.samsung.knox.common.di.module.CommonUtilModule
import com.samsung.knox.common.di.module.CoroutineModule
import com.samsung.knox.common.di.module.DebugModule
import com.samsung.knox.common.di.module.DumpModule
import com.samsung.knox.common.di.module.HistoryModule
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.common.di.module.SamsungModule
import com.samsung.knox.common.di.module.ServiceModule
import com.samsung.knox.common.di.module.WrapperModule
import com.samsung.knox.launcher.di.module.CustomizeModule
import com.samsung.knox.launcher.di.module.LauncherModule
import com.samsung.knox.launcher.di.module.SearchModule
import com.samsung.knox.managedconfig.di.module.ManagedConfigModule
import com.samsung.knox.settings.appseparation.di.module.AppSeparationSettingsModule
import com.samsung.knox.settings.common.di.module.SettingsCommonModule
import org.koin.core.module.Module

object AppSeparationModules {

    /**
     * Built once when the object is first accessed; the same KoinModule instances are shared by
     * both getters.
     */
    private val koinModules: List<KoinModule> = listOf(
        AndroidModule(),
        CoroutineModule(),

        // Debug & Dump
        DebugModule(),
        DumpModule(),

        HistoryModule(),
        ServiceModule(),
        WrapperModule(),

        CommonUtilModule(),

        // Samsung
        SamsungModule(),

        // Settings
        SettingsCommonModule(),
        AppSeparationSettingsModule(),

        AppSeparationProvisioningModule(),
        ManagedConfigModule(),

        // Launcher
        LauncherModule(),
        CustomizeModule(),
        SearchModule(),
        AppSeparationLauncherModule(),

        AppSeparationModule(),

        SeparatedAppsSaLoggingModule()
    )

    /**
     * Calls getModule on each entry in list order, so every call returns a new list of freshly
     * built modules; the application passes this list to startKoin.
     */
    fun getAllModule(): List<Module> {
        val list = ArrayList<Module>()
        for (module in koinModules) {
            list.add(module.getModule())
        }
        return list
    }

    /**
     * Returns the shared list itself rather than a copy; KoinTestHelperImpl iterates it to run
     * each module's injectionTest.
     */
    fun getKoinModules(): List<KoinModule> {
        return koinModules
    }
}
