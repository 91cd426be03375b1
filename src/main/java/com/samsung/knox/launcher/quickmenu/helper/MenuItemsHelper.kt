/*
 * Contract for producing an item's ordered quick-menu entries, given desktop mode.
 */
package com.samsung.knox.launcher.quickmenu.helper

import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.quickmenu.type.MenuItemType

interface MenuItemsHelper {
    fun getMenuItems(item: Item, isDeskTopMode: Boolean): List<MenuItemType>
}
