/*
 * Passes a requested name and icon on to their info objects, calling change() on each one only if
 * it reports a change, and tells whether either was changed.
 */
package com.samsung.knox.launcher.customize

import com.samsung.knox.common.customize.CustomizeIcon
import com.samsung.knox.common.customize.CustomizeName
import com.samsung.knox.common.customize.CustomizeUtil
import org.koin.core.component.KoinComponent

class CustomizeUtilImpl : CustomizeUtil, KoinComponent {
    override suspend fun changeCustomize(name: String?, iconValue: String?): Boolean {
        val nameInfo: CustomizeName = CustomizeName(name)
        // The icon info is built with nameInfo.prevName.
        val iconInfo = CustomizeIcon(iconValue, nameInfo.prevName)

        val nameChanged = changeName(nameInfo)
        // Both calls run before the OR, so an icon change is not skipped when the name has already
        // changed.
        val iconChanged = changeIcon(iconInfo)
        return nameChanged || iconChanged
    }

    private suspend fun changeName(nameInfo: CustomizeName): Boolean {
        if (!nameInfo.isChanged()) {
            return false
        }

        nameInfo.change()

        return true
    }

    private suspend fun changeIcon(iconInfo: CustomizeIcon): Boolean {
        if (!iconInfo.isChanged()) {
            return false
        }

        iconInfo.change()

        return true
    }
}
