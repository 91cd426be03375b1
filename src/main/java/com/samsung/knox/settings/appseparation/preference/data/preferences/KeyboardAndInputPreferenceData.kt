/*
 * Supplies a settings entry titled from R.string.keyboard_and_input whose tap starts an activity
 * inside this app's own package. The GlobalSettingsIntentUtil helper is resolved lazily.
 * getEventAction builds the intent and hands it as the parameter to the EventAction registered
 * under the StartActivity qualifier.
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

class KeyboardAndInputPreferenceData : PreferenceData, KoinComponent {

    companion object {
        private const val KEY = "PREFERENCE_KEYBOARD_AND_INPUT"
    }

    /**
     * Resolved from Koin on first access only; the SYNCHRONIZED mode makes concurrent first
     * callers share one instance.
     */
    private val globalSettingsIntentUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<GlobalSettingsIntentUtil>()
    }

    /* start the app's own keyboard and input activity */
    private fun getIntent(context: Context): Intent = get<Intent>().apply {
        globalSettingsIntentUtil.disableMultiPaneLayout(this)
        // The Context overload takes the package from context, so the named class must belong to
        // this app.
        setClassName(context, "com.samsung.knox.settings.appseparation.view.activity.KeyboardAndInputActivity")
    }

    override val key = KEY
    override fun getTitle(context: Context): String = context.getString(R.string.keyboard_and_input)

    override fun getEventAction(context: Context): EventAction =
        get<EventAction>(named(EventActionType.StartActivity)) {
            parametersOf(getIntent(context))
        }
}
