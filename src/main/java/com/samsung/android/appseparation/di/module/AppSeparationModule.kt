/*
 * Declares how the app-separation services are built for Koin and checks that each can be
 * resolved. Most types are factories, so each get yields a new instance; the restriction
 * preference and the dump are singles shared by every caller. injectionTest resolves the checked
 * definitions one by one, so a missing or failing definition surfaces as an exception rather than
 * a false result.
 */
package com.samsung.android.appseparation.di.module

import android.app.Activity
import com.samsung.android.appseparation.dump.AppDumpImpl
import com.samsung.android.appseparation.helper.ApplicationCreationTask
import com.samsung.android.appseparation.helper.ApplicationCreationTaskImpl
import com.samsung.android.appseparation.helper.RemoveUserHelper
import com.samsung.android.appseparation.helper.RemoveUserHelperImpl
import com.samsung.android.appseparation.preference.ManagedConfigPreferenceImpl
import com.samsung.android.appseparation.provider.callhelper.ManagedConfigProviderCallHelper
import com.samsung.android.appseparation.provider.callhelper.ManagedConfigProviderCallHelperImpl
import com.samsung.android.appseparation.provider.callhelper.ProviderCallHelper
import com.samsung.android.appseparation.provider.callhelper.ProviderCallHelperImpl
import com.samsung.android.appseparation.provider.callhelper.SeparatedAppsTileCrossProfileCaller
import com.samsung.android.appseparation.receiver.action.AppSeparationRemove
import com.samsung.android.appseparation.receiver.action.AppSeparationRemoveImpl
import com.samsung.android.appseparation.receiver.action.AppUninstall
import com.samsung.android.appseparation.receiver.action.AppUninstallImpl
import com.samsung.android.appseparation.receiver.action.VersionUpdateChecker
import com.samsung.android.appseparation.receiver.action.VersionUpdateCheckerImpl
import com.samsung.knox.common.debug.dump.AppDump
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.provider.TileCrossProfileCaller
import com.samsung.knox.common.wrapper.koin.KoinTestHelper
import org.koin.core.component.get
import org.koin.dsl.module
import org.koin.core.qualifier.named

class AppSeparationModule: KoinModule {

    /**
     * Builds a new Koin Module on each call; the set of definitions it holds is the same every
     * time.
     */
    override fun getModule() = module {
        factory<AppSeparationRemove> {
            AppSeparationRemoveImpl()
        }

        factory<RemoveUserHelper> {
            RemoveUserHelperImpl()
        }

        factory<AppUninstall> {
            AppUninstallImpl()
        }

        factory<ProviderCallHelper> {
            ProviderCallHelperImpl()
        }

        factory<ManagedConfigProviderCallHelper> {
            ManagedConfigProviderCallHelperImpl()
        }

        factory<KoinTestHelper> {
            KoinTestHelperImpl()
        }

        // Registered under a name, so it resolves only when callers pass the same named qualifier;
        // a plain get of Preference would not find this definition.
        single<Preference>(named("AppSepRestriction")) {
            ManagedConfigPreferenceImpl()
        }

        factory<TileCrossProfileCaller> {
            SeparatedAppsTileCrossProfileCaller()
        }

        factory<VersionUpdateChecker> {
            VersionUpdateCheckerImpl()
        }

        factory<ApplicationCreationTask> {
            ApplicationCreationTaskImpl()
        }

        // Created on first resolution, and the same instance is returned on every later
        // resolution.
        single<AppDump> {
            AppDumpImpl()
        }
    }

    /**
     * Returns true whenever it returns at all; the results of the is checks are discarded, and
     * each factory line builds a fresh instance only to check it.
     */
    override fun injectionTest(activity: Activity): Boolean {
        // Resolving each definition is the test; a failed resolution throws
        get<AppSeparationRemove>() is AppSeparationRemoveImpl
        get<AppUninstall>() is AppUninstallImpl
        get<ProviderCallHelper>() is ProviderCallHelperImpl
        get<ManagedConfigProviderCallHelper>() is ManagedConfigProviderCallHelperImpl
        get<KoinTestHelper>() is KoinTestHelperImpl
        // Must use the same qualifier as the definition, or resolution fails and the test throws.
        get<Preference>(named("AppSepRestriction")) is ManagedConfigPreferenceImpl
        get<TileCrossProfileCaller>() is SeparatedAppsTileCrossProfileCaller
        get<VersionUpdateChecker>() is VersionUpdateCheckerImpl
        get<ApplicationCreationTask>() is ApplicationCreationTaskImpl
        // Resolving the single here creates the shared dump instance if nothing has requested it
        // yet.
        get<AppDump>() is AppDumpImpl
        return true
    }
}
