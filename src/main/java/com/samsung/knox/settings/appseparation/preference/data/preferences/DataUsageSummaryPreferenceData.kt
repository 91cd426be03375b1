/*
 * Supplies a preference entry that opens the system Settings data usage summary. The target
 * activity depends on the device. A lazily cached DeviceUtil check picks the China variant or the
 * standard activity. On each access, the intent property obtains an Intent from Koin, sets that
 * component and has GlobalSettingsIntentUtil turn off the multi-pane layout. getEventAction passes
 * the result to the EventAction bound under StartActivity.
 */
package com.samsung.knox.settings.appseparation.preference.data.preferences

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import android.content.Context
import android.content.Intent
import com.samsung.knox.common.util.device.DeviceUtil
import com.samsung.knox.settings.appseparation.R
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtil

class DataUsageSummaryPreferenceData : PreferenceData, KoinComponent {

    /**
     * Evaluated once on first use through a Koin lookup of DeviceUtil, then cached for the
     * object's lifetime; that lookup needs Koin to be started.
     */
    private val isChinaModel: Boolean by lazy {
        get<DeviceUtil>().isChinaModel()
    }
    private val globalSettingsIntentUtil: GlobalSettingsIntentUtil by inject()

    override fun getTitle(context: Context): String {
        return context.getString(R.string.data_usage)
    }

    override fun getEventAction(context: Context): EventAction {
        return get(named(EventActionType.StartActivity)) { parametersOf(intent) }
    }

    override val key: String get() {
        return "PREFERENCE_DATA_USAGE_SUMMARY"
    }

    private val intent: Intent
        get() = getIntentForSeparatedApps()

    private fun getIntentForSeparatedApps(): Intent {
        val intent: Intent = get()
        // When the check is true, the DataUsageSummaryCHNActivity component is used; otherwise it
        // is DataUsageSummaryActivity, and both are in the Settings package.
        if (isChinaModel) {
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings\$DataUsageSummaryCHNActivity"
            )
        } else {
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings\$DataUsageSummaryActivity"
            )
        }
        // Applied on both branches, so the layout change does not depend on the model check.
        globalSettingsIntentUtil.disableMultiPaneLayout(intent)
        return intent
    }

    /**
     * All get and inject calls here resolve against the global default Koin context.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
