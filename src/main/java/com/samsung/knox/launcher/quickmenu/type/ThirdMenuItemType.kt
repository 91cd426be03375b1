package com.samsung.knox.launcher.quickmenu.type

import com.samsung.knox.common.model.UninstallType

enum class ThirdMenuItemType {
    Invisible, Uninstall, Disable, DeleteFolder;

    companion object {
        /**
         * FOLDER, SYSTEM and DISABLE map directly; every other uninstall type falls back to
         * Uninstall.
         */
        fun get(uninstallType: UninstallType) = when(uninstallType) {
            UninstallType.FOLDER -> DeleteFolder
            // System apps get no third item.
            UninstallType.SYSTEM -> Invisible
            UninstallType.DISABLE -> Disable
            else -> Uninstall
        }
    }
}
