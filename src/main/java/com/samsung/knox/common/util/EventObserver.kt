/*
 * Passes an Event's content to the callback whenever getContentIfNotHandled returns non-null, and
 * ignores null results.
 */
package com.samsung.knox.common.util

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
