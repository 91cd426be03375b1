/*
 * Provides the entry that opens the system Settings account dashboard, titled from the common
 * module's R.string.manage_accounts. getIntent passes the intent through several
 * GlobalSettingsIntentUtil calls before naming the target. getEventAction then passes that intent
 * to the EventAction resolved under the StartActivity qualifier. The same string resource serves
 * as both the entry title and the fragment title sent to Settings, so the two stay in step.
 */
package com.samsung.knox.settings.appseparation.preference.data.preferences

import android.content.Context
import android.content.Intent
import com.samsung.knox.settings.common.R
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ManageAccountsPreferenceData : PreferenceData, KoinComponent {

    private val globalSettingsIntentUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<GlobalSettingsIntentUtil>()
    }

    /* start the system settings account dashboard activity */
    private fun getIntent(context: Context): Intent = get<Intent>().apply {
        globalSettingsIntentUtil.enableNavigationUp(this)
        // The resource id is sent together with this app's package name, since the id belongs to
        // this app's resources rather than to those of com.android.settings.
        globalSettingsIntentUtil.setFragmentTitle(this, context.packageName, R.string.manage_accounts)
        globalSettingsIntentUtil.disableSearchIconInActionBar(this)
        globalSettingsIntentUtil.setProfileKeyForWork(this)
        setClassName("com.android.settings", "com.android.settings.Settings\$AccountDashboardActivity")
    }

    override val key = "PREFERENCE_MANAGE_ACCOUNTS"
    override fun getTitle(context: Context): String = context.getString(R.string.manage_accounts)

    override fun getEventAction(context: Context): EventAction =
        get<EventAction>(named(EventActionType.StartActivity)) {
            parametersOf(getIntent(context))
        }
}
