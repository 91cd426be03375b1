/*
 * Registers Koin factory definitions for preference views, preference connectors, event actions
 * and three helper objects, so that every resolution builds a new instance. Views and connectors
 * share the qualifiers from PreferenceStyle, and actions use the qualifiers from EventActionType.
 * Each caller picks the implementation by qualifier and passes the constructor arguments through
 * parametersOf. injectionTest then resolves the definitions it names with stub arguments, so that
 * a missing definition or a wrong argument shape throws there.
 */
package com.samsung.knox.settings.common.di.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.constant.PreferenceStyle
import com.samsung.knox.settings.common.helper.IntelligenceIntentHelper
import com.samsung.knox.settings.common.helper.IntelligenceIntentHelperImpl
import com.samsung.knox.settings.common.helper.IntelligenceSettingsHelper
import com.samsung.knox.settings.common.helper.IntelligenceSettingsHelperImpl
import com.samsung.knox.settings.common.preference.connector.ListPreferenceConnectorImpl
import com.samsung.knox.settings.common.preference.connector.PreferenceCategoryConnectorImpl
import com.samsung.knox.settings.common.preference.connector.PreferenceConnectorImpl
import com.samsung.knox.settings.common.preference.connector.PreferenceScreenConnectorImpl
import com.samsung.knox.settings.common.preference.connector.SwitchPreferenceConnectorImpl
import com.samsung.knox.settings.common.preference.event.EmptyEventAction
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.event.StartActivityAction
import com.samsung.knox.settings.common.preference.event.UpdateDataAction
import com.samsung.knox.settings.common.preference.interfaces.ListPreferenceItemData
import com.samsung.knox.settings.common.preference.interfaces.PreferenceCategoryData
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.preference.interfaces.PreferenceScreenData
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import com.samsung.knox.settings.common.preference.interfaces.SwitchPreferenceData
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtil
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtilImpl
import com.samsung.knox.settings.common.view.preference.SettingListPreferenceImpl
import com.samsung.knox.settings.common.view.preference.SettingPreferenceCategoryImpl
import com.samsung.knox.settings.common.view.preference.SettingPreferenceImpl
import com.samsung.knox.settings.common.view.preference.SettingSwitchPreferenceImpl
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Supplies the module to the KoinModule contract and can check that its own definitions resolve
 * against a live Koin instance.
 */
class SettingsCommonModule : KoinModule {

    /**
     * The expression body builds a new Module on each call, so callers should load the result once
     * and not call this repeatedly.
     */
    override fun getModule(): Module =
        module {
            // The destructured parameters are read by position: the caller's parametersOf must
            // give a Context first and a PreferenceData second, or resolution fails when the
            // arguments are cast.
            factory<SettingPreference>(named(PreferenceStyle.Normal)) { (context: Context, data: PreferenceData) ->
                SettingPreferenceImpl(
                    context,
                    data
                )
            }

            // Uses the same Context-then-data order as the Normal view, but the second argument
            // must be a PreferenceCategoryData.
            factory<SettingPreference>(named(PreferenceStyle.Category)) { (context: Context, data: PreferenceCategoryData) ->
                SettingPreferenceCategoryImpl(
                    context,
                    data
                )
            }

            // The Switch view takes a SwitchPreferenceData as its second argument.
            factory<SettingPreference>(named(PreferenceStyle.Switch)) { (context: Context, data: SwitchPreferenceData) ->
                SettingSwitchPreferenceImpl(
                    context,
                    data
                )
            }

            // The List view takes a ListPreferenceItemData as its second argument.
            factory<SettingPreference>(named(PreferenceStyle.List)) { (context: Context, data: ListPreferenceItemData) ->
                SettingListPreferenceImpl(
                    context,
                    data
                )
            }

            // These three definitions have no qualifier and no parameters, so a plain get returns
            // a fresh instance of each.
            factory<GlobalSettingsIntentUtil> { GlobalSettingsIntentUtilImpl() }
            factory<IntelligenceIntentHelper> { IntelligenceIntentHelperImpl() }
            factory<IntelligenceSettingsHelper> { IntelligenceSettingsHelperImpl() }

            // Connectors take only the data object and no Context, so they can be built before any
            // view exists. Each style qualifier maps to exactly one connector class.
            factory<PreferenceConnector>(named(PreferenceStyle.Normal)) { (data: PreferenceData) ->
                PreferenceConnectorImpl(
                    data
                )
            }

            factory<PreferenceConnector>(named(PreferenceStyle.Switch)) { (data: SwitchPreferenceData) ->
                SwitchPreferenceConnectorImpl(
                    data
                )
            }

            factory<PreferenceConnector>(named(PreferenceStyle.List)) { (data: ListPreferenceItemData) ->
                ListPreferenceConnectorImpl(
                    data
                )
            }

            factory<PreferenceConnector>(named(PreferenceStyle.Category)) { (data: PreferenceCategoryData) ->
                PreferenceCategoryConnectorImpl(
                    data
                )
            }

            // The Screen qualifier has a connector here but no view factory in this module.
            factory<PreferenceConnector>(named(PreferenceStyle.Screen)) { (data: PreferenceScreenData) ->
                PreferenceScreenConnectorImpl(
                    data
                )
            }

            // Wraps whatever Intent the caller passes, and it is resolved by the EventActionType
            // qualifier rather than by a style.
            factory<EventAction>(named(EventActionType.StartActivity)) { (intent: Intent) ->
                StartActivityAction(
                    intent
                )
            }

            // Takes a callback that receives a Bundle, so the caller decides what the update does
            // with the data.
            factory<EventAction>(named(EventActionType.UpdateData)) { (data: (Bundle) -> Unit) ->
                UpdateDataAction(
                    data
                )
            }

            // Takes two strings in order: the first is used as caller and the second as message,
            // and swapping them would swap the constructor arguments.
            factory<EventAction>(named(EventActionType.EmptyEvent)) { (caller: String, message: String) ->
                EmptyEventAction(
                    caller,
                    message
                )
            }
        }

    /**
     * Resolves each definition listed below and discards the results, so that only construction is
     * exercised. Any resolution failure propagates as an exception, which means the method returns
     * true only when every listed get succeeded.
     */
    override fun injectionTest(activity: Activity): Boolean {
        // Inside this block, get resolves against the Koin instance returned by getKoin.
        with(this.getKoin()) {
            // The activity stands in for the Context argument, and the parameter lambda is
            // evaluated at resolution time.
            get<SettingPreference>(named(PreferenceStyle.Normal)) { injectionTestActivityParams(
                activity
            ) }
            get<SettingPreference>(named(PreferenceStyle.Category)) { injectionTestCategoryParams(
                activity
            ) }
            get<SettingPreference>(named(PreferenceStyle.Switch)) { injectionTestSwitchParams(
                activity
            ) }
            // These unqualified helpers need no parameters.
            get<GlobalSettingsIntentUtil>()
            get<IntelligenceIntentHelper>()
            get<IntelligenceSettingsHelper>()
            // Each connector is resolved with a data-only stub that matches the single
            // destructured parameter of its definition.
            get<PreferenceConnector>(named(PreferenceStyle.Normal)) { injectionTestConnectorParams() }
            get<PreferenceConnector>(named(PreferenceStyle.Switch)) { injectionTestSwitchConnectorParams() }
            get<PreferenceConnector>(named(PreferenceStyle.Category)) { injectionTestCategoryConnectorParams() }
            get<PreferenceConnector>(named(PreferenceStyle.Screen)) { injectionTestScreenParams() }
            get<EventAction>(named(EventActionType.StartActivity)) { injectionTestIntentParams() }
            // An empty lambda satisfies the (Bundle) -> Unit parameter without doing anything.
            get<EventAction>(named(EventActionType.UpdateData)) { injectionTestBundleParams(
                {}
            ) }
            // Two placeholder strings fill the caller and message positions.
            get<EventAction>(named(EventActionType.EmptyEvent)) { injectionTestStringParams() }
        }
        return true
    }

    /**
     * Builds the activity plus a PreferenceData whose getEventAction returns an action that
     * ignores both of its arguments.
     */
    private fun injectionTestActivityParams(activity: Activity) = parametersOf(
        activity,
        object : PreferenceData {
            override fun getEventAction(context: Context): EventAction {
                return object : EventAction {
                    override fun start(context: Context, bundle: Bundle) {
                        // Does nothing.
                    }
                }
            }

        }
    )

    /**
     * Pairs the activity with a category that has no children, so nothing nested has to be built.
     */
    private fun injectionTestCategoryParams(activity: Activity) = parametersOf(
        activity,
        object : PreferenceCategoryData {
            override val childPreferences: List<PreferenceConnector> = emptyList()
        }
    )

    /**
     * Pairs the activity with a SwitchPreferenceData stub for the Switch view factory.
     */
    private fun injectionTestSwitchParams(activity: Activity) = parametersOf(
        activity,
        object : SwitchPreferenceData {
            // Unlike PreferenceData, SwitchPreferenceData gives its event action without a Context.
            override val eventAction: EventAction get() {
                return object : EventAction {
                    override fun start(context: Context, bundle: Bundle) {
                        // Does nothing.
                    }
                }
            }
        }
    )

    /**
     * Has the same PreferenceData stub as the Normal view, but without the activity, because
     * connectors take only the data.
     */
    private fun injectionTestConnectorParams() = parametersOf(
        object : PreferenceData {
            override fun getEventAction(context: Context): EventAction {
                return object : EventAction {
                    override fun start(context: Context, bundle: Bundle) {
                        // Does nothing.
                    }
                }
            }

        }
    )

    /**
     * Gives the Switch connector a data-only stub whose eventAction getter returns a new
     * do-nothing action on each read.
     */
    private fun injectionTestSwitchConnectorParams() = parametersOf(
        object : SwitchPreferenceData {
            override val eventAction: EventAction get() {
                return object : EventAction {
                    override fun start(context: Context, bundle: Bundle) {
                        // Does nothing.
                    }
                }
            }
        }
    )

    /**
     * An empty child list keeps the category connector from walking any nested connectors.
     */
    private fun injectionTestCategoryConnectorParams() = parametersOf(
        object : PreferenceCategoryData {
            override val childPreferences: List<PreferenceConnector> = emptyList()
        }
    )

    /**
     * An empty child list keeps the screen connector from walking any nested connectors.
     */
    private fun injectionTestScreenParams() = parametersOf(
        object : PreferenceScreenData {
            override val childPreferences: List<PreferenceConnector> = emptyList()
        }
    )

    /**
     * A blank Intent is enough to construct StartActivityAction, because nothing here starts the
     * action.
     */
    private fun injectionTestIntentParams() = parametersOf(
        Intent()
    )

    /**
     * Wraps the given callback as the only parameter for the UpdateData action.
     */
    private fun injectionTestBundleParams(source: (Bundle) -> Unit) = parametersOf(
        source
    )

    private fun injectionTestStringParams() = parametersOf(
        "caller",
        "message"
    )
}
