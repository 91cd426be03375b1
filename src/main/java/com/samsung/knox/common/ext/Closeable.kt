/*
 * Runs a block on a closeable and closes it afterwards, in the manner of the standard library's
 * use.
 */
package com.samsung.knox.common.ext

import java.io.Closeable

public inline fun <T : Closeable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        this.closeFinally(exception)
    }
}

public fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // Keeps the block's exception as the one thrown and attaches any close failure to it.
            cause.addSuppressed(closeException)
        }
}
