/*
 * Implements the empty HomeUtil contract as a Koin component, resolving its collaborators from the
 * default Koin context.
 */
package com.samsung.knox.launcher.util

import com.samsung.knox.common.wrapper.android.ConfigurationWrapper

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class HomeUtilImpl : HomeUtil, KoinComponent {

    companion object {
    }

    /**
     * Resolved on first access under a lock, so concurrent callers share one instance.
     */
    private val samsungLauncherUtil: SamsungLauncherUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SamsungLauncherUtil>()
    }

    private val configurationWrapper: ConfigurationWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConfigurationWrapper>()
    }

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
