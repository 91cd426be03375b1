package com.samsung.knox.common.wrapper.knox

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class SemPersonaManagerImpl : KoinComponent, SemPersonaManager {
    /**
     * The Android application context.
     * This injected instance is used for context-dependent operations.
     */
    private val context: Context = get()

    // This instance is used to interact with the Samsung persona manager (SemPersonaManager).
    private val semPersonaManager: com.samsung.android.knox.SemPersonaManager

    /**
     * The cast throws if the "persona" service is absent or of another type, so construction
     * fails.
     */
    init {
        // Get the persona manager service from the context's system services.
        semPersonaManager =
          context.getSystemService("persona") as com.samsung.android.knox.SemPersonaManager
    }

    override fun isSecureFolderId(id: Int): Boolean {
        // Uses the static check, so the instance fetched in init is not consulted here.
        return com.samsung.android.knox.SemPersonaManager.isSecureFolderId(id)
    }
}
