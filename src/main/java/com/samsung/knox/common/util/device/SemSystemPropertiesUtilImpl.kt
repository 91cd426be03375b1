/*
 * Reads system properties through SemSystemPropertiesWrapper and caches string values per key in
 * stringProperties, so each key is fetched at most once per instance. Both string getters share
 * that cache, so the first call for a key fixes the value all later calls see. Boolean reads
 * bypass the cache. isSetupwizardComplete checks a boolean property first and falls back to a
 * string property, logging both to the "provisioningHistory" History.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.SemSystemPropertiesWrapper
import com.samsung.knox.common.wrapper.java.LocaleWrapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools

class SemSystemPropertiesUtilImpl: KoinComponent, SemSystemPropertiesUtil {
    companion object

    private val tag = SemSystemPropertiesUtilImpl::class.java.simpleName

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }
    private val semSystemPropertiesWrapper: SemSystemPropertiesWrapper by lazy{
        getKoin().get()
    }

    private val localeWrapper: LocaleWrapper by lazy{
        getKoin().get()
    }

    private val history: History by lazy {
        getKoin().get<History>(qualifier = StringQualifier("provisioningHistory"))
    }

    // Members
    private val stringProperties: MutableMap<String, String> = HashMap()
    private val intProperties: MutableMap<String, Int> = HashMap()

    /**
     * Get string property.
     *
     * @param key key
     * @param def default value
     * @return value
     */
    operator fun get(key: String, def: String): String {
        var value = stringProperties[key]
        if (value == null) {
            // The default is cached as well. For example, if the property is unset, get("k", "x")
            // stores "x", and a later get("k", "y") still returns "x".
            value = semSystemPropertiesWrapper[key, def]
            stringProperties[key] = value
        }
        return value
    }
    /**
     * Not cached, so every call queries the wrapper.
     */
    operator fun get(key: String, def: Boolean): Boolean {
        return semSystemPropertiesWrapper.getBoolean(key, def)
    }

    /**
     * Get string property.
     *
     * @param key key
     * @return value
     */
     override fun get(key: String): String {
        var value = stringProperties[key]
        if(value == null) {
            value = semSystemPropertiesWrapper.get(key)
            if(value == null){
                // An absent property becomes an empty string and is cached, so the key is not
                // queried again.
                value = ""
            }
            stringProperties[key] = value
        }
        return value
    }

    /** Get Omc Path */
    override fun getOmcPath(): String {
        return get("persist.sys.omc_path", "")
    }

    /**
     * Check setup wizard complete.
     *
     * @return `true` if complete, `false` otherwise
     */
    override fun isSetupwizardComplete(): Boolean {
        // Defaults to false when the boolean property is unset.
        var isSetupComplete = get("persist.sys.setupwizard.user_setup_complete", false)
        history.d(tag, "persist.sys.setupwizard.user_setup_complete : $isSetupComplete")
        if (!isSetupComplete) {
            val persistSysSetupwizard = get("persist.sys.setupwizard", "")
            history.d(tag, "persist.sys.setupwizard is : $persistSysSetupwizard")
            // The match is exact and case-sensitive, so "finish" or "" give false. The read goes
            // through the string cache, so a later change to this property is not seen by this
            // instance.
            isSetupComplete = "FINISH" == persistSysSetupwizard
        }
        return isSetupComplete
    }
}
