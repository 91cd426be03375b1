/*
 * Hides the selected launcher apps. It detaches them from their folder, removes their shortcuts
 * and compacts the positions of the apps left in that folder. It then writes every changed item in
 * one repository update and asks the folder handler to refresh the folder. All collaborators come
 * from Koin, and progress is logged to the launcher history.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.util.RepositoryUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class HideAppsHelperImpl: KoinComponent, HideAppsHelper {

    private val history: History by inject(named("launcherHistory"))
    private val tag = HideAppsHelperImpl::class.java.simpleName
    private val repositoryUtil: RepositoryUtil by inject()
    private val shortcutUtil: ShortcutUtil by inject()
    private val folderHandler: FolderHandler by inject()

    override suspend fun performHide(selectedItemList: List<Item>) {
        history.d(tag, "performHide() - selectedItemList{$selectedItemList}")
        if (selectedItemList.isEmpty()) {
            history.i(tag, "performHide() call selectedItems is Empty")
            return
        }

        val allAppList = mutableListOf<Item>()
        // The folder is taken from the last selected item. It must be read here, before the loop
        // below overwrites every parentId, and the selected items are treated as sharing that one
        // folder.
        val folderId = selectedItemList.last().parentId
        val appList = repositoryUtil.getProfileAppListInParent(folderId)
        val resultList = appList - selectedItemList.toSet()

        // Renumbering starts from zero, so remaining apps at positions 0, 2 and 3 become 0, 1 and
        // 2.
        var position = 0
        selectedItemList.forEach {
            it.position = -1
            it.parentId = Int.MIN_VALUE
            allAppList.add(it)
            removeShortcut(it)
        }

        // Renumber the remaining apps of the folder, skipping the ones without a position
        resultList.forEach {
            if (it.position != -1) {
                it.position = position
                allAppList.add(it)
                position++
            }
        }
        repositoryUtil.updateAppList(allAppList)
        updateFolder(folderId)
    }

    private suspend fun removeShortcut(selectedItem: Item) {
        shortcutUtil.removeShortcut(selectedItem)
    }

    private suspend fun updateFolder(folderId: Int) {
        // If the folder no longer exists, a warning is logged and the folder is not refreshed.
        val item = repositoryUtil.getItem(folderId)?: run {
            history.w(tag, "updateFolder() - cannot found folder[$folderId]!")
            return
        }
        folderHandler.updateFolder(item)
    }
}
