/*
 * Declares a single suspending call for implementers, so callers must invoke it from a coroutine.
 */
package com.samsung.knox.launcher.contentsuggestion

interface AISuggestion {
    suspend fun sendSuggestionEnableWhenFeatureActive()
}
