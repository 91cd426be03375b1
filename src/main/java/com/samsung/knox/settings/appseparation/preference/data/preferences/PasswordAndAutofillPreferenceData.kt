/*
 * Describes an entry titled from R.string.passwords_passkeys_and_autofill that opens the passwords
 * and autofill picker in the system Settings package. Each getEventAction call builds the intent
 * through getIntent, with multi-pane layout disabled, and passes it to the EventAction resolved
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

class PasswordAndAutofillPreferenceData : PreferenceData, KoinComponent {

    /**
     * Looked up from Koin once, on first use inside getIntent; later calls reuse the same
     * instance.
     */
    private val globalSettingsIntentUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<GlobalSettingsIntentUtil>()
    }

    /* start the system settings passwords and autofill picker activity */
    private fun getIntent(): Intent = get<Intent>().apply {
        globalSettingsIntentUtil.disableMultiPaneLayout(this)
        setClassName("com.android.settings", "com.android.settings.Settings\$PasswordsAndAutofillPickerActivity")
    }

    override fun getTitle(context: Context): String = context.getString(R.string.passwords_passkeys_and_autofill)

    /**
     * The context parameter is not used when building the intent, because the target is named by
     * an explicit package.
     */
    override fun getEventAction(context: Context): EventAction =
        get<EventAction>(named(EventActionType.StartActivity)) {
            parametersOf(getIntent())
        }
}
