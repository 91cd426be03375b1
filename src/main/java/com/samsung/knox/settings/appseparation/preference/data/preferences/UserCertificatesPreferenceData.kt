/*
 * Supplies the user-certificates settings entry: a fixed key, a localized title, and a click
 * action that opens the system credentials screen. Each call to getEventAction builds an Intent
 * with that action and passes it through the shared settings utility to turn off multi-pane
 * layout. That Intent is then the parameter of the StartActivity EventAction resolved from Koin by
 * qualifier.
 */
package com.samsung.knox.settings.appseparation.preference.data.preferences

import android.content.Context
import android.content.Intent
import com.samsung.knox.settings.appseparation.R
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class UserCertificatesPreferenceData : PreferenceData, KoinComponent {

    override val key = "PREFERENCE_USER_CERTIFICATES"

    override fun getTitle(context: Context): String =
        context.getString(R.string.user_certificates)

    override fun getEventAction(context: Context): EventAction {
        return get(named(EventActionType.StartActivity)) { parametersOf(getIntent()) }
    }

    /**
     * Resolved on first use, when the first Intent is built, and then reused; SYNCHRONIZED lets
     * only one thread run the Koin lookup.
     */
    private val globalSettingsIntentUtil: GlobalSettingsIntentUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * The Intent comes from Koin and is configured in place, so each click action carries whatever
     * instance that definition returns.
     */
    private fun getIntent(): Intent = get<Intent>().apply {
        action = "com.android.settings.USER_CREDENTIALS"
        globalSettingsIntentUtil.disableMultiPaneLayout(this)
    }
}
