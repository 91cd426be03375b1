/*
 * Supplies a preference entry that opens the system Settings app management list. getEventAction
 * passes the intent property to the EventAction that Koin binds under the StartActivity qualifier.
 * The intent is built in two steps on each access. getAppsIntent sets the target component, then
 * getIntentForSeparatedApps has GlobalSettingsIntentUtil turn off the multi-pane layout. The key
 * is a fixed string that identifies the entry.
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

class AppsPreferenceData : PreferenceData, KoinComponent {
    private val globalSettingsIntentUtil: GlobalSettingsIntentUtil by inject()

    /**
     * Only sets the target component; the layout flag is added later by getIntentForSeparatedApps.
     */
    private fun getAppsIntent(): Intent {
        val intent: Intent = get()
        intent.setClassName(
            "com.android.settings", "com.android.settings.Settings\$ManageApplicationsActivity"
        )
        return intent
    }

    override fun getTitle(context: Context): String {
        return context.getString(R.string.apps)
    }

    override fun getEventAction(context: Context): EventAction {
        return get(named(EventActionType.StartActivity)) { parametersOf(intent) }
    }

    override val key: String get() {
        return "PREFERENCE_APPS"
    }

    /**
     * This is a computed getter, so each getEventAction call builds and configures the Intent
     * again.
     */
    private val intent: Intent
        get() = getIntentForSeparatedApps()

    private fun getIntentForSeparatedApps(): Intent {
        val intent = getAppsIntent()
        globalSettingsIntentUtil.disableMultiPaneLayout(intent)
        return intent
    }

    /**
     * Uses the global default Koin context for every lookup, so Koin must already be started.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
