/*
 * Declares a suspending source of new folder ids.
 */
package com.samsung.knox.launcher.home.helper

interface FolderIdGenerator {
    suspend fun getNextFolderId(): Int
}
