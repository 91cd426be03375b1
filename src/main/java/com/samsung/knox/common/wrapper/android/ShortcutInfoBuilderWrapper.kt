/*
 * Builds launcher ShortcutInfo objects either from a ready Icon or from raw bitmap bytes plus a
 * PersistableBundle of extras, keeping callers away from ShortcutInfo.Builder.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.PersistableBundle

public interface ShortcutInfoBuilderWrapper {
    public fun createShortcutInfo(id: String, intent: Intent, label: String, icon: Icon): ShortcutInfo
    public fun createShortcutInfo(
        id: String,
        intent: Intent,
        label: String,
        bitmapData: ByteArray,
        extraBundle: PersistableBundle
    ): ShortcutInfo
}
