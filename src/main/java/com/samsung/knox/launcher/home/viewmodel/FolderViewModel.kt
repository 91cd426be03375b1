/*
 * A folder screen's view model that works on the folder item whose id is parentId, which is looked
 * up through repositoryUtil. Renaming changes that item through folderHandler and then refreshes
 * the title. Dropping an item on the move-to-home target sets folderCloser to true.
 */
package com.samsung.knox.launcher.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.launcher.home.constant.HomeViewModelType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FolderViewModel: HomeViewModelBase(type = HomeViewModelType.Folder) {
    val applicationName by lazy {
        getKoin().get<ApplicationInfoUtil>().getAppName()
    }

    /**
     * If no item has id parentId, this logs and returns, so folderHandler only ever receives a
     * folder that was found.
     */
    private suspend fun updateFolderItemName(folderName: String){
        val folder = repositoryUtil.getItem(id = parentId)
        if (folder == null) {
            history.e(tag, "updateFolderItemName() - cannot found folder[${parentId}]!")
            return
        }
        folderHandler.editFolderName(folder, folderName)
    }

    fun isExistParent():Boolean{
        // runBlocking holds the calling thread until the repository lookup finishes, so a call
        // from the main thread waits on it.
        return runBlocking {
            val item = repositoryUtil.getItem(id = parentId)
            val isExist = (item != null)
            if (!isExist) {
                history.e(tag, "Cannot found parentId[$parentId]!!")
            }

            isExist
        }
    }

    fun onDropOnMoveToHomeView() {
        history.i(tag, "onDropOnMoveToHomeView")
        viewModelScope.launch {
            folderCloser.value = true
        }
    }

    fun updateFolderName(folderName: String) {
        history.e(tag, "updateFolderName(${folderName})")
        // updateTitle runs only after updateFolderItemName returns, within the same coroutine.
        viewModelScope.launch {
            updateFolderItemName(folderName)
            updateTitle()
        }
    }

}
