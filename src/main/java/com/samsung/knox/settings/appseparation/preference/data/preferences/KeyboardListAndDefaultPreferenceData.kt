/*
 * Describes an entry titled from R.string.keyboard_list_and_default that opens the virtual
 * keyboard list in the system Settings package. getEventAction builds the intent on each call and
 * passes it to the EventAction resolved under the StartActivity qualifier. No Context reaches the
 * intent, because the target is named by an explicit package.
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

class KeyboardListAndDefaultPreferenceData : PreferenceData, KoinComponent {

    private val globalSettingsIntentUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<GlobalSettingsIntentUtil>()
    }

    /* start the system settings virtual keyboard activity */
    private fun getIntent(): Intent = get<Intent>().apply {
        globalSettingsIntentUtil.disableMultiPaneLayout(this)
        // The two-string overload names package and class directly, so the launch depends on that
        // class being present in com.android.settings.
        setClassName("com.android.settings", "com.android.settings.Settings\$AvailableVirtualKeyboardActivity")
    }

    override fun getTitle(context: Context): String = context.getString(R.string.keyboard_list_and_default)

    override fun getEventAction(context: Context): EventAction =
        get<EventAction>(named(EventActionType.StartActivity)) {
            parametersOf(getIntent())
        }
}
