/*
 * Single suspending entry point, so callers must invoke it from a coroutine.
 */
package com.samsung.knox.launcher.packageloader

interface PackageLoader {
    suspend fun execute()
}
