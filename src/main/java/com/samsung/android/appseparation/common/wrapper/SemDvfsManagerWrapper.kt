/*
 * Puts SemDvfsManager behind ISemDvfsManager: one manager is built from the constructor's context,
 * tag and type, and acquire and release pass straight to it.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context
import com.samsung.android.os.SemDvfsManager

class SemDvfsManagerWrapper(context: Context, tagName: String, type: Int) : ISemDvfsManager {
    private val semDvfsManager = SemDvfsManager(context, tagName, type)

    override fun acquire(packageName: String) {
        semDvfsManager.acquire(packageName)
    }

    override fun release() {
        semDvfsManager.release()
    }
}
