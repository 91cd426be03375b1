/*
 * Interface pairing a per-package acquire call with a parameterless release.
 */
package com.samsung.android.appseparation.common.wrapper

interface ISemDvfsManager {
    fun acquire(packageName: String)

    fun release()
}
