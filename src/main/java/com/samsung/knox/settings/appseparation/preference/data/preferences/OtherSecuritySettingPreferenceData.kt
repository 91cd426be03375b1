/*
 * Defines an entry titled from R.string.certificates whose action starts OtherSecurityActivity
 * inside this app. Unlike its sibling entries it uses no GlobalSettingsIntentUtil, so the intent
 * gets only its component before getEventAction hands it to the EventAction resolved under the
 * StartActivity qualifier.
 */
package com.samsung.knox.settings.appseparation.preference.data.preferences

import android.content.Context
import android.content.Intent
import com.samsung.knox.settings.appseparation.R
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class OtherSecuritySettingPreferenceData : PreferenceData, KoinComponent {

    companion object {
        private const val KEY = "PREFERENCE_OTHER_SECURITY_SETTINGS"
    }

    /* start the app's own other security activity */
    private fun getIntent(context: Context): Intent = get<Intent>().apply {
        setClassName(context, "com.samsung.knox.settings.appseparation.view.activity.OtherSecurityActivity")
    }

    /**
     * The key comes from the private companion constant, so the string literal appears only once.
     */
    override val key = KEY
    override fun getTitle(context: Context): String = context.getString(R.string.certificates)

    override fun getEventAction(context: Context): EventAction =
        get<EventAction>(named(EventActionType.StartActivity)) {
            parametersOf(getIntent(context))
        }
}
