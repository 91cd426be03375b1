/*
 * Supplies a preference entry that opens the system Settings notification app list. Its title
 * comes from a string resource. getEventAction asks Koin for the EventAction bound under the
 * StartActivity qualifier and passes it the intent property. That property obtains an Intent from
 * Koin, points it at the Settings activity and has GlobalSettingsIntentUtil turn off the
 * multi-pane layout.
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
import com.samsung.knox.settings.appseparation.R
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtil

class AppNotificationPreferenceData : PreferenceData, KoinComponent {
    private val globalSettingsIntentUtil: GlobalSettingsIntentUtil by inject()
    override fun getTitle(context: Context): String {
        return context.getString(R.string.allow_or_block_app_notifications)
    }

    override fun getEventAction(context: Context): EventAction {
        return get(named(EventActionType.StartActivity)) { parametersOf(intent) }
    }

    override val key: String get() {
        return "PREFERENCE_APP_NOTIFICATION"
    }

    /**
     * This is a computed getter, so every getEventAction call repeats the Intent setup rather than
     * reusing a stored result.
     */
    private val intent: Intent
        get() = getIntentForSeparatedApps()

    private fun getIntentForSeparatedApps(): Intent {
        val intent: Intent = get()
        intent.setClassName(
            "com.android.settings",
            "com.android.settings.Settings\$NotificationAppListActivity"
        )
        // This runs after setClassName, so the layout change applies to the Intent that already
        // names its target.
        globalSettingsIntentUtil.disableMultiPaneLayout(intent)
        return intent
    }

    /**
     * Resolves every get and inject here from the global default Koin context, which must already
     * be started.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
