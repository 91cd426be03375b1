/*
 * Builds icon drawables from an item's raw icon bytes and caches them under the item's drawable
 * key. The suspended flag picks a disabled or a normal rendering. Every drawable is sized to the
 * icon_size dimension and carries a user badge chosen by the app's package name. The cache lives
 * in the companion object, so all instances share it. remove(id) drops the keys formed by the id
 * followed by true or false.
 */
package com.samsung.knox.launcher.util

import android.content.Context
import android.graphics.drawable.Drawable
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.graphic.BitmapHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.HashMap

class IconDrawableCacheImpl : KoinComponent, IconDrawableCache {
    private val tag = IconDrawableCacheImpl::class.java.simpleName

    private val history: History by inject(qualifier = named("launcherHistory"))
    private val bitmapHelper: BitmapHelper by inject()

    private val userBadeDrawable by lazy {
        // The badge resource depends only on the running package name, so it is chosen once and
        // reused for every icon.
        if (get<Context>().packageName == "com.samsung.android.appseparation") {
            get<Context>().resources.getDrawable(R.drawable.separated_apps_user_badge, null)
        } else {
            get<Context>().resources.getDrawable(R.drawable.secure_folder_user_badge, null)
        }
    }
    private val iconSize by lazy {
        get<Context>().resources.getDimensionPixelSize(R.dimen.icon_size)
    }

    companion object {
        /**
         * One HashMap serves all instances for as long as the class stays loaded. It is not
         * synchronized, so callers on several threads need their own locking.
         */
        private val iconDrawableMap = HashMap<String, Drawable?>()
    }

    override fun getOrPut(item: Item): Drawable? {
        // A folder's entry is always dropped first, so getOrPut rebuilds a folder's drawable on
        // every call instead of returning a cached one.
        if (item.isFolder()) {
            remove(item.id)
        }

        // Kotlin's getOrPut treats a stored null as absent, so an icon whose drawable comes back
        // null is rebuilt on each lookup.
        return iconDrawableMap.getOrPut(item.getDrawableKey()) {
            getIconDrawable(item.icon, item.itemSuspended)
        }
    }

    override fun remove(id: Int) {
        // String plus Boolean concatenates the text, so id 7 removes the keys "7true" and
        // "7false".
        iconDrawableMap.remove(id.toString() + true)
        iconDrawableMap.remove(id.toString() + false)
    }

    override fun removeAll() {
        iconDrawableMap.clear()
        // Logged after clear, so the size shown is always 0.
        history.i(tag, "iconDrawableMap clear size is ${iconDrawableMap.size}")
    }

    private fun getIconDrawable(icon: ByteArray, isSuspended: Boolean): Drawable? =
        if (isSuspended)
            bitmapHelper.createIconDisableDrawable(icon, iconSize, userBadeDrawable)
        else
            bitmapHelper.createIconDrawable(icon, iconSize, userBadeDrawable)
}
