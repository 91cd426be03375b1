package com.samsung.knox.common.util.device

/**
 * Reads system properties.
 */
interface SemSystemPropertiesUtil {
    /**
     * Get string property
     *
     * @param key key
     * @return value
     */
     operator fun get(key: String): String

    /** Get omc path. */
    fun getOmcPath() : String

    /**
     * SetupWizardComplete
     *
     * @return true/false
     */
    fun isSetupwizardComplete() : Boolean
}
