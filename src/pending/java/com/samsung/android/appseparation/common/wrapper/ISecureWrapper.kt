/*
 * Interface reading and writing integer secure settings per user; reads fall back to def, and
 * writes report success.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.ContentResolver

interface ISecureWrapper {
    fun getIntForUser(contentResolver: ContentResolver, name: String, def: Int, userHandle: Int): Int

    fun putIntForUser(contentResolver: ContentResolver, name: String, value: Int, userHandle: Int): Boolean
}
