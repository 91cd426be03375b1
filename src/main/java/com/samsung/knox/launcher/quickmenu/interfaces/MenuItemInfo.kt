/*
 * Describes one quick-menu entry: a title, a type, and an icon produced for a given ImageView.
 */
package com.samsung.knox.launcher.quickmenu.interfaces

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.samsung.knox.launcher.quickmenu.type.MenuItemType

interface MenuItemInfo {
    val title: String
    val type: MenuItemType
    fun getIcon(pFrame: ImageView): Drawable
}
