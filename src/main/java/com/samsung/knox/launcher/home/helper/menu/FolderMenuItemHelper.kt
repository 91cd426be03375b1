/*
 * Folder menu handler that handles no item and always returns false.
 */
package com.samsung.knox.launcher.home.helper.menu

import android.view.MenuItem

class FolderMenuItemHelper : MenuItemHelper() {
    override fun onMenuItemSelected(menuItem: MenuItem, parentId: Int): Boolean {
        return false
    }

}
