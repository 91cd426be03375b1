/*
 * Builds an item's quick-menu entries in a fixed order. Select always comes first, AddToHome is
 * added only outside desktop mode, and at most one final entry is chosen from the item's uninstall
 * type through InstallUtil and ThirdMenuItemType.get. The result therefore holds one to three
 * entries.
 */
package com.samsung.knox.launcher.quickmenu.helper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UninstallType
import com.samsung.knox.launcher.quickmenu.type.MenuItemType
import com.samsung.knox.launcher.quickmenu.type.ThirdMenuItemType
import com.samsung.knox.launcher.util.InstallUtil

import java.util.ArrayList

class MenuItemHelperImpl : MenuItemsHelper, KoinComponent {

    private val installUtil: InstallUtil by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private fun addFirstMenuItem(menuItems: ArrayList<MenuItemType>) {
        menuItems.add(MenuItemType.Select)
    }

    /**
     * For example, desktop mode with an Uninstall type yields [Select, Uninstall].
     */
    private fun addSecondMenuItem(menuItems: ArrayList<MenuItemType>, isDeskTopMode: Boolean) {
        if (!isDeskTopMode) {
            menuItems.add(MenuItemType.AddToHome)
        }
    }

    private fun addThirdMenuItem(menuItems: ArrayList<MenuItemType>, type: ThirdMenuItemType) {
        // Any ThirdMenuItemType other than Uninstall, Disable or DeleteFolder adds no entry.
        when (type) {
            ThirdMenuItemType.Uninstall -> menuItems.add(MenuItemType.Uninstall)
            ThirdMenuItemType.Disable -> menuItems.add(MenuItemType.Disable)
            ThirdMenuItemType.DeleteFolder -> menuItems.add(MenuItemType.DeleteFolder)
            else -> Unit
        }
    }

    private fun getThirdQuickMenuType(item: Item): ThirdMenuItemType {
        val uninstallType = getUninstallType(item)
        return ThirdMenuItemType.get(uninstallType)
    }

    private fun getUninstallType(item: Item): UninstallType {
        return installUtil.getUninstallType(item)
    }

    /**
     * Each call returns a new list, and the uninstall type is looked up again every time with no
     * caching.
     */
    override fun getMenuItems(item: Item, isDeskTopMode: Boolean): List<MenuItemType> {
        val menuItems = ArrayList<MenuItemType>()
        addFirstMenuItem(menuItems)
        addSecondMenuItem(menuItems, isDeskTopMode)

        addThirdMenuItem(menuItems, getThirdQuickMenuType(item))
        return menuItems
    }
}
