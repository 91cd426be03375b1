/*
 * Provides an AISuggestion implementation that does no work: its one suspend method only logs an
 * info line to the launcher history.
 */
package com.samsung.android.appseparation.launcher.contentsuggestion

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.launcher.contentsuggestion.AISuggestion
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class AiSuggestionImpl : AISuggestion, KoinComponent {

    private val tag = AiSuggestionImpl::class.java.simpleName
    /**
     * Koin resolves this lazily on first access, using the definition registered under the
     * launcherHistory qualifier.
     */
    private val history: History by inject(StringQualifier("launcherHistory"))

    override suspend fun sendSuggestionEnableWhenFeatureActive() {
        history.i(tag, "sendSuggestionEnableWhenFeatureActive() - Nothing to do!")
    }
}
