/*
 * Contract for caching item icon drawables, with removal by item id or of every entry.
 */
package com.samsung.knox.launcher.util

import android.graphics.drawable.Drawable
import com.samsung.knox.common.model.Item

interface IconDrawableCache {
    fun getOrPut(item: Item): Drawable?
    fun remove(id: Int)
    fun removeAll()

}
