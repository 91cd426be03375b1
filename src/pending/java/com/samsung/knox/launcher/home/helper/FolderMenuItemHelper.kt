/*
 * Handles folder menu selections: only AddApps acts, calling addApps with the parent id, and any
 * other or unknown menu id returns false.
 */
package com.samsung.knox.launcher.home.helper

import android.view.MenuItem

import java.util.NoSuchElementException

class FolderMenuItemHelper : MenuItemHelper() {
    override fun onMenuItemSelected(menuItem: MenuItem, parentId: Int): Boolean {
        val result = try {
            when (HomeMenu.getHomeMenu(menuItem.itemId)) {
                HomeMenu.AddApps -> addApps(parentId)
                else -> return false
            }
        } catch (e: NoSuchElementException) {
            false
        }

        return result
    }
}
