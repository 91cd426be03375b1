/*
 * Interface reading one global integer setting, with def as fallback.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.ContentResolver

interface ISettingsGlobalWrapper {
    fun getInt(cr: ContentResolver, name: String, def: Int): Int
}
