/*
 * Registers Koin factories that build settings fragments and the preference connectors they show,
 * plus a check that resolves every registration once. A Fragment is requested with a
 * SettingScreenType parameter, and its factory looks up the connector registered under that screen
 * type. Each connector definition builds a fresh data object and hands it, via parametersOf, to
 * the definition Koin holds under PreferenceStyle.Normal or PreferenceStyle.Screen. Because every
 * definition is a factory, each request returns new instances and nothing is shared between
 * callers.
 */
package com.samsung.knox.settings.appseparation.di.module

import android.app.Activity
import androidx.fragment.app.Fragment
import com.samsung.knox.common.debug.dump.ModuleDump
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.settings.appseparation.dump.SettingsModuleDump
import com.samsung.knox.settings.appseparation.preference.data.preferences.AppNotificationPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.AppsPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.DataUsageSummaryPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.InstallCertificateFromStoragePreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.KeyboardAndInputPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.KeyboardListAndDefaultPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.ManageAccountsPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.OtherSecuritySettingPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.PasswordAndAutofillPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.UserCertificatesPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.preferences.ViewSecurityCertificatesPreferenceData
import com.samsung.knox.settings.appseparation.preference.data.screen.AppSeparationMainPreferenceScreenData
import com.samsung.knox.settings.appseparation.preference.data.screen.KeyboardAndInputPreferenceScreenData
import com.samsung.knox.settings.appseparation.preference.data.screen.OtherSecurityPreferenceScreenData
import com.samsung.knox.settings.appseparation.preference.type.PreferenceType
import com.samsung.knox.settings.appseparation.preference.type.SettingScreenType
import com.samsung.knox.settings.common.constant.PreferenceStyle
import com.samsung.knox.settings.common.preference.connector.PreferenceConnectorImpl
import com.samsung.knox.settings.common.preference.connector.PreferenceScreenConnectorImpl
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.view.fragment.SettingFragment
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * 타입: Module
 * 기능:
 * 1. Koin ModuleDefinitions
 */
class AppSeparationSettingsModule : KoinModule {
    /**
     * An expression body around module { }, so each call builds a new Module with the same
     * definitions.
     */
    override fun getModule(): Module =
        module {
            // The lambda destructures the first injected parameter, so a caller must pass one
            // SettingScreenType through parametersOf. Only AppSeparationMainScreen,
            // OtherSecurityScreen and KeyboardAndInputScreen have connector registrations in this
            // module.
            factory<Fragment> { (parameter: SettingScreenType) ->
                (SettingFragment()).apply {
                    // The screen type itself is the qualifier, so it must match one of the
                    // SettingScreenType registrations further down. The connector is resolved
                    // here, inside the factory, so a missing registration fails when the Fragment
                    // is requested.
                    preferenceScreenConnector = getKoin().get<PreferenceConnector>(named(parameter))
                }
            }

            // Every PreferenceType registration follows this shape: a new data object is built on
            // each resolution and passed to the Normal-style definition, which returns the actual
            // connector.
            factory<PreferenceConnector>(named(PreferenceType.Apps)) {
                get(named(PreferenceStyle.Normal)) { parametersOf(AppsPreferenceData()) }
            }

            //region App Separation Setting Screen Category Connector
            factory<PreferenceConnector>(named(PreferenceType.AppNotification)){
                get(named(PreferenceStyle.Normal)) { parametersOf(AppNotificationPreferenceData()) }
            }

            factory<PreferenceConnector>(named(PreferenceType.DataUsageSummary)){
                get(named(PreferenceStyle.Normal)) { parametersOf(DataUsageSummaryPreferenceData()) }
            }

            // This is a separate registration from KeyboardAndInputScreen below. That one is keyed
            // by SettingScreenType and goes through the Screen style instead of Normal.
            factory<PreferenceConnector>(named(PreferenceType.KeyboardAndInput)){
                get(named(PreferenceStyle.Normal)) { parametersOf(KeyboardAndInputPreferenceData()) }
            }

            factory<PreferenceConnector>(named(PreferenceType.ManageAccounts)){
                get(named(PreferenceStyle.Normal)) { parametersOf(ManageAccountsPreferenceData()) }
            }

            // This is distinct from OtherSecurityScreen below. That one uses the Screen style with
            // OtherSecurityPreferenceScreenData.
            factory<PreferenceConnector>(named(PreferenceType.OtherSecuritySetting)){
                get(named(PreferenceStyle.Normal)) { parametersOf(OtherSecuritySettingPreferenceData()) }
            }

            factory<PreferenceConnector>(named(PreferenceType.ViewSecurityCertificates)){
                get(named(PreferenceStyle.Normal)) { parametersOf(ViewSecurityCertificatesPreferenceData()) }
            }

            factory<PreferenceConnector>(named(PreferenceType.UserCertificates)){
                get(named(PreferenceStyle.Normal)) { parametersOf(UserCertificatesPreferenceData()) }
            }

            factory<PreferenceConnector>(named(PreferenceType.InstallCertificateFromStorage)){
                get(named(PreferenceStyle.Normal)) { parametersOf(InstallCertificateFromStoragePreferenceData()) }
            }

            factory<PreferenceConnector>(named(PreferenceType.KeyboardListAndDefault)){
                get(named(PreferenceStyle.Normal)) { parametersOf(KeyboardListAndDefaultPreferenceData()) }
            }

            factory<PreferenceConnector>(named(PreferenceType.PasswordAndAutofill)){
                get(named(PreferenceStyle.Normal)) { parametersOf(PasswordAndAutofillPreferenceData()) }
            }
            //endregion App Separation Setting Screen Category Connector

            //region ScreenCategoryConnector
            factory<PreferenceConnector>(named(SettingScreenType.AppSeparationMainScreen)) {
                get(named(PreferenceStyle.Screen)) { parametersOf(AppSeparationMainPreferenceScreenData()) }
            }

            // Screen-level connectors differ from the entries above only in the style qualifier
            // and in the screen data class they pass.
            factory<PreferenceConnector>(named(SettingScreenType.OtherSecurityScreen)) {
                get(named(PreferenceStyle.Screen)) { parametersOf(OtherSecurityPreferenceScreenData()) }
            }

            factory<PreferenceConnector>(named(SettingScreenType.KeyboardAndInputScreen)) {
                get(named(PreferenceStyle.Screen)) { parametersOf(KeyboardAndInputPreferenceScreenData()) }
            }

            // The dump is keyed by a plain string instead of an enum, so a lookup must use exactly
            // "SettingsModule" to find it.
            factory<ModuleDump>(named("SettingsModule")){
                SettingsModuleDump()
            }
            //endregion ScreenCategoryConnector
        }

    /**
     * Resolves every definition in this module one after another. Any lookup that cannot be
     * satisfied throws out of this method instead of returning a value.
     */
    override fun injectionTest(activity: Activity): Boolean {
        var result = false
        // Requesting the main screen Fragment also resolves the AppSeparationMainScreen connector
        // inside its factory. This one call therefore exercises the Fragment factory and the
        // Screen-style chain together.
        getKoin().get<Fragment>(parameters = {
            parametersOf(SettingScreenType.AppSeparationMainScreen)
        }).run {
            result = (this is SettingFragment)
        }
        // This is the one PreferenceType lookup done before the grouped checks below. It forces
        // the Normal-style definition to build a connector from AppsPreferenceData.
        getKoin().get<PreferenceConnector>(named(PreferenceType.Apps)).run {
            result = (this is PreferenceConnectorImpl)
        }

        /**
         *  Preference Connector Injection Test
         */
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.AppNotification)).run {
            // Each lookup in this group builds its PreferenceData and then delegates to the
            // Normal-style definition. A broken qualifier or a missing definition surfaces here as
            // an exception.
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.DataUsageSummary)).run {
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.KeyboardAndInput)).run {
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.ManageAccounts)).run {
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.OtherSecuritySetting)).run {
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.ViewSecurityCertificates)).run {
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.UserCertificates)).run {
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.InstallCertificateFromStorage)).run {
            this is PreferenceConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.KeyboardListAndDefault)).run {
            this is PreferenceConnectorImpl
        }
        // This is the last Normal-style lookup, covering PasswordAndAutofillPreferenceData.
        result = getKoin().get<PreferenceConnector>(named(PreferenceType.PasswordAndAutofill)).run {
            this is PreferenceConnectorImpl
        }


        /**
         *  Screen Category Connector Injection Test
         */
        result = getKoin().get<PreferenceConnector>(named(SettingScreenType.AppSeparationMainScreen)).run {
            // These lookups go through the Screen-style definition. Their type check compares
            // against PreferenceScreenConnectorImpl rather than PreferenceConnectorImpl.
            this is PreferenceScreenConnectorImpl
        }
        result = getKoin().get<PreferenceConnector>(named(SettingScreenType.OtherSecurityScreen)).run {
            this is PreferenceScreenConnectorImpl
        }
        // This lookup runs once more the same screen-connector chain the Fragment factory uses for
        // the KeyboardAndInputScreen type.
        result = getKoin().get<PreferenceConnector>(named(SettingScreenType.KeyboardAndInputScreen)).run {
            this is PreferenceScreenConnectorImpl
        }
        // The lookup uses the same string qualifier as the registration. Changing either string
        // without the other would make this resolution fail.
        result = getKoin().get<ModuleDump>(named("SettingsModule")).run {
            this is SettingsModuleDump
        }
        // Execution reaches here only when every resolution above completed without throwing. The
        // returned value does not depend on the type checks assigned to result.
        return true
    }
}
