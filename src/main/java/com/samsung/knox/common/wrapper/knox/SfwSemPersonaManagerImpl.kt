/*
 * Answers secure-folder id queries by delegating to static platform helpers, with no caching or
 * error handling.
 */
package com.samsung.knox.common.wrapper.knox

import android.content.Context

import com.samsung.android.knox.SemPersonaManager
import com.samsung.android.securefolder.fwwrapper.SemPersonaManagerWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SfwSemPersonaManagerImpl: KoinComponent, SfwSemPersonaManager {
    /**
     * get resolves eagerly, so Koin must already have a Context registered when this class is
     * constructed, or construction fails.
     */
    private val context = get<Context>()
    private val semPersonaManager = (context.getSystemService("persona") as SemPersonaManager)

    /**
     * Uses the Context passed in, not the injected one.
     */
    override fun getSecureFolderId(context: Context): Int {
        return SemPersonaManagerWrapper.getSecureFolderId(context)
    }

    override fun isSecureFolderId(id: Int): Boolean {
        return SemPersonaManager.isSecureFolderId(id)
    }
}
