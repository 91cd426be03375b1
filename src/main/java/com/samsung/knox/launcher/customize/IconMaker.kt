/*
 * Contract for building an icon as bytes from a Bundle; null means no icon.
 */
package com.samsung.knox.launcher.customize

import android.os.Bundle

interface IconMaker {
    fun getIcon(bundle: Bundle): ByteArray?
}
