/*
 * hasBeenHandled flips on the first getContentIfNotHandled and never flips back, so when several
 * observers share one Event only the first gets the content; peekContent reads it without touching
 * the flag.
 */
package com.samsung.knox.common.util

/**
 * Wraps a value sent through LiveData that must be acted on only once, such as a navigation or a
 * dialog request.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * Returns the content the first time and null on every later call.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content whether or not it was handled.
     */
    fun peekContent(): T = content
}
