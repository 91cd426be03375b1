package com.samsung.knox.launcher.home.helper

import android.icu.text.Collator
import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.util.RepositoryUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.Locale

class ItemRepositoryImpl: ItemRepository, KoinComponent {

    private val tag = "ItemRepositoryImpl"
    private val history: History by inject(named("launcherHistory"))
    private val repositoryUtil: RepositoryUtil by inject()
    private val debugFeature: DebugFeature by inject()
    private val launcherOrderingHelper: LauncherOrderingHelper by inject()
    private val folderHandler: FolderHandler by inject()

    override val itemList = MutableLiveData(Pair(emptyList<Item>(), false))
    override val noAppsVisible = MutableLiveData(false)
    override val finish = MutableLiveData(false)

    private var folder: Item = Item()
    /**
     * Int.MIN_VALUE marks the home screen; any other value is a folder id that must resolve
     * through updateParentId.
     */
    private var parentId = Int.MIN_VALUE
    private var isCustomOrdering = true
    private var isOrderingChanged = false

    /**
     * Folder update.
     * Remove the folder and post finish if appList is empty.
     * @param [appList] apps for parentId
     */
    private suspend fun folderItemUpdate(appList : List<Item>) {
        // An empty folder is deleted and the screen is asked to finish instead of showing an empty
        // list.
        when (appList.isEmpty()) {
            true -> removeFolderAndFinish()
            false -> postItemList(appList)
        }
    }

    /**
     * Home update.
     * Set NoAppVisible according to appList size.
     * @param [appList] apps for parentId
     */
    private fun homeItemUpdate(appList : List<Item>) {
        postItemList(appList)
        updateNoAppsLayout(appList.isEmpty())
    }

    /**
     * Get isCustomOrdering from LauncherOrderingHelper.
     * The method set isOrderingChanged if isCustomOrdering is changed.
     * @return [isCustomOrdering]
     */
    private fun isCustomOrdering(): Boolean {
        return launcherOrderingHelper.isCustomOrdering().run {
            // Sets the flag only on a change; postItemList clears it after the next post, so
            // observers see true exactly once per change.
            isOrderingChanged = (this != isCustomOrdering)
            this@ItemRepositoryImpl.isCustomOrdering = this
            this@ItemRepositoryImpl.isCustomOrdering
        }
    }

    /**
     * Check parentId is the home id
     */
    private fun isHome() = parentId == Int.MIN_VALUE

    /**
     * Post itemList.
     * @param [appList] apps for parentId
     */
    private fun postItemList(appList : List<Item>) {
        // The flag goes out with this list and is then reset, so a later post with the same
        // ordering reports no change.
        itemList.postValue(Pair(appList, isOrderingChanged))
        isOrderingChanged = false
    }

    /**
     * Remove folder, post finish
     */
    private suspend fun removeFolderAndFinish() {
        history.i(tag, "removeFolderAndFinish()")
        // Uses the folder captured by updateParentId; if that never ran for a folder id, this is
        // still the default Item().
        folderHandler.removeFolder(folder)
        finish.postValue(true)
    }

    /**
     * Update item list with the parentId
     * @param [appList] apps for parentId
     */
    private suspend fun updateItemList(appList: List<Item>) {
        when {
            isHome() -> homeItemUpdate(appList)
            else -> folderItemUpdate(appList)
        }
    }

    /**
     * Update No Apps Layout Visibility
     * @param value, set true when apps is empty, otherwise false.
     */
    private fun updateNoAppsLayout(value: Boolean) {
        // Writes via value, not postValue, so this must run on the main thread; skipping equal
        // values avoids needless observer calls.
        if (noAppsVisible.value == value) return
        noAppsVisible.value = value
    }

    override suspend fun getProfileItemListFlowAsParentId() {
        // Collects until the calling coroutine is cancelled, so parentId should be set before this
        // starts.
        repositoryUtil.getProfileItemListFlowAsParentId(false, parentId)
            .collect { list ->
                when {
                    debugFeature.loggingPackageLoader -> history.d(tag, "getProfileItemListFlowAsParentId() - appList[${list}], isCustomOrdering[${isCustomOrdering}]")
                    else -> history.d(tag, "getProfileItemListFlowAsParentId() - appList size[${list.size}], isCustomOrdering[${isCustomOrdering}]")
                }
                // Update item list, set appList as is for custom ordering, otherwise sort by label.
                when (isCustomOrdering()) {
                    true -> updateItemList(list)
                    // Default ordering sorts by label with a locale-aware collator; custom
                    // ordering keeps the repository order.
                    false -> updateItemList(list.sortedWith(Comparator(::compareLabels)))
                }
            }
    }

    override suspend fun updateAppItems(appList: List<Item>) {
        repositoryUtil.updateAppList(appList)
        when {
            // Home - nothing more to update
            isHome() -> return
            // Folder - update folder
            else -> folderHandler.updateFolder(folder, appList)
        }
    }

    override suspend fun updateParentId(parentId: Int) {
        history.i(tag, "updateParentId() - parentId[$parentId]")
        this.parentId = parentId
        when {
            // Home
            isHome() -> return
            // Folder
            else -> {
                // Check the folder exists
                repositoryUtil.getItem(parentId)?.let {
                    // Keeps the resolved folder for later updates and removal; an unknown id
                    // throws instead of leaving a stale folder.
                    folder = it
                } ?: throw IllegalArgumentException("onCreate() can't find the folder - parentId[$parentId]")
            }
        }
    }

}

/**
 * Lowercases both labels with the default locale before collating, so "apple" and "Apple" compare
 * as equal; a new Collator is created on every comparison.
 */
internal fun compareLabels(item1:Item,item2:Item):Int=Collator.getInstance(Locale.getDefault()).compare(item1.label.lowercase(Locale.getDefault()),item2.label.lowercase(Locale.getDefault()))
