/*
 * Declares how to get the secure-folder user id and how to test whether an id is one.
 */
package com.samsung.knox.common.wrapper.knox

import android.content.Context

interface SfwSemPersonaManager {
    fun getSecureFolderId(context: Context): Int
    fun isSecureFolderId(id: Int): Boolean
}
