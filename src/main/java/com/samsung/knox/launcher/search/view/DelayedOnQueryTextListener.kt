/*
 * Debounces SearchView text changes. Each change cancels the pending search and schedules
 * performSearch 400 ms later, on the injected main dispatcher within the global scope. Only a
 * query left unchanged for 400 ms is searched, and each search run is logged to the launcher
 * history. Subclasses supply performSearch and the submit handling.
 */
package com.samsung.knox.launcher.search.view

import androidx.appcompat.widget.SearchView
import com.samsung.knox.common.debug.dump.History
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools

abstract class DelayedOnQueryTextListener : KoinComponent, SearchView.OnQueryTextListener {
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
    /**
     * The single pending search; it is replaced on each text change.
     */
    private var job: Job? = null
    private val tag: String = javaClass.simpleName
    private val history: History by inject(qualifier = StringQualifier("launcherHistory"))
    private val coroutineScope: CoroutineScope by inject(qualifier = StringQualifier("global"))
    private val coroutineDispatcher: CoroutineDispatcher by inject(qualifier = StringQualifier("main"))

    /**
     * Cancels the pending delayed search so that a query still being typed is not searched.
     */
    fun cancelWaitingJob() {
        job?.cancel()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Null text is ignored and leaves any pending search running; returning false keeps the
        // SearchView's default handling.
        newText ?: return false

        cancelWaitingJob()
        job = coroutineScope.launch(coroutineDispatcher) {
            // Typing "a" and then "ab" within 400 ms cancels the "a" job during this delay, so
            // only "ab" is searched.
            delay(400L)
            performSearch(newText)
            history.d(tag, "onQueryTextChange working! query : $newText")
        }
        // Returning true marks the change as handled by this listener.
        return true
    }

    abstract fun performSearch(query: String)

    companion object
}
