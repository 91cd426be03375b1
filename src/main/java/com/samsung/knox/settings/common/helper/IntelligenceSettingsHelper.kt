package com.samsung.knox.settings.common.helper

/**
 * Activation state is stored per user; readers treat only the value 1 as confirmed and any other
 * value as not.
 */
interface IntelligenceSettingsHelper {

    /**
     * This method is responsible for activating the AI information confirmation.
     * It updates the system setting for the AI information confirmation and logs the updated value.
     */
    fun activateAiInfoConfirmed()

    /**
     * This method checks whether the AI information confirmation is activated.
     * It retrieves the value of the AI information confirmation system setting and returns a boolean indicating whether
     * the feature is enabled or not (true if enabled, false otherwise).
     * @return A boolean indicating whether the AI information confirmation is activated.
     */
    fun isActivatedAiInfoConfirmed(): Boolean
}
