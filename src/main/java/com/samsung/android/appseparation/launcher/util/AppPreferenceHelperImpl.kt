/*
 * Implements the empty AppPreferenceHelper. Its only state is a lazily resolved Preference, taken
 * from the default Koin context under the AppPreference qualifier.
 */
package com.samsung.android.appseparation.launcher.util

import com.samsung.knox.common.preference.Preference
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier

class AppPreferenceHelperImpl : KoinComponent, AppPreferenceHelper {

    /**
     * Overridden so lookups use the default Koin context through an anonymous KoinComponent.
     */
    override fun getKoin(): Koin {
        return object : KoinComponent {}.getKoin()
    }

    // region Variables
    private val preference: Preference by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(StringQualifier("AppPreference"))
    }
    // endregion

    // region Companion
    companion object {
    }
    // endregion
}
