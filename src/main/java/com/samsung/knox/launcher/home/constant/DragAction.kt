/*
 * Drag kinds; only app-item drags report support for dropping onto an icon.
 */
package com.samsung.knox.launcher.home.constant

enum class DragAction {
    ActionDragAppItem {
        override val isSupportDropOnIcon: Boolean get() = true
    },
    ActionDragFolderItem;

    open val isSupportDropOnIcon: Boolean get() = false
}
