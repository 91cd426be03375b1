/*
 * Builds intents that open Intelligence Service settings screens, each starting from an Intent
 * resolved through Koin's get() and then given a fixed action string.
 */
package com.samsung.knox.settings.common.helper

import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class IntelligenceIntentHelperImpl : IntelligenceIntentHelper, KoinComponent  {

    override fun getIntelligenceGlobalSettingsIntent(): Intent {
        val intent = get<Intent>()
        intent.apply {
            // The global-settings intent opens in a new, cleared task; the service-settings intent
            // below sets no flags.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            action = "com.samsung.android.settings.action.INTELLIGENCE_SERVICE_GLOBAL_SETTINGS"
        }
        return intent
    }

    override fun getIntelligenceServiceSettingsIntent(): Intent {
        val intent = get<Intent>()
        intent.apply {
            action = "com.samsung.android.settings.action.INTELLIGENCE_SERVICE_SETTINGS"
        }
        return intent
    }
}
