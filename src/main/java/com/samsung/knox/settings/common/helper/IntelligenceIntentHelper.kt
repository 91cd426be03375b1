package com.samsung.knox.settings.common.helper

import android.content.Intent

interface IntelligenceIntentHelper {

    /**
     * This method is responsible for providing the [Intent] required to open the Intelligence Service Global Settings.
     * It creates an Intent with the appropriate flags and action to redirect to the global settings for the Intelligence Service.
     * @return The Intent to open the Intelligence Service Global Settings.
     */
    fun getIntelligenceGlobalSettingsIntent(): Intent

    /**
     * Returns an Intent for the Intelligence Service settings, without the task flags the global
     * variant adds.
     */
    fun getIntelligenceServiceSettingsIntent(): Intent
}
