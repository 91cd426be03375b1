package com.samsung.knox.common.wrapper.knox

/**
 * Interface for wrapping Knox SemPersonaManager calls.
 */
interface SemPersonaManager {

    /**
     * Check if the given user id is a Secure Folder user id.
     * @param id
     * The user id to be checked
     * @return
     * Return true if the user id belongs to the Secure Folder
     */
    fun isSecureFolderId(id: Int): Boolean
}
