/*
 * Backs a launcher screen that shows either the home grid or one folder's contents, using helpers
 * injected through Koin and passing their LiveData to the UI. The parentId value decides which:
 * Int.MIN_VALUE means home, and any other value is the open folder's id. That value drives the
 * title, the repository query, the menu flags and where dragged apps end up. It must be set before
 * onCreate, which passes it to the repository before the list loads. A drag records its items in
 * updateDraggingItems, and releaseDraggingItems later publishes them once as an Event and clears
 * them.
 */
package com.samsung.knox.launcher.home.viewmodel

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.android.VersionUtil
import com.samsung.knox.launcher.home.constant.HomeViewModelType
import com.samsung.knox.launcher.home.helper.ItemRepository
import com.samsung.knox.launcher.home.helper.TitleHelper
import com.samsung.knox.launcher.home.helper.drag.DragEventLogger
import com.samsung.knox.launcher.home.helper.menu.HomeMenu
import com.samsung.knox.launcher.home.helper.menu.MenuItemHelper
import com.samsung.knox.launcher.home.viewmodel.helper.NoAppsHelper
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

abstract class HomeViewModelBase(type: HomeViewModelType) : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    val history: History by inject(qualifier = named("launcherHistory"))
    val tag: String = javaClass.simpleName
    val dispatcherProvider: DispatcherProvider by inject()
    val repositoryUtil: RepositoryUtil by inject()
    val folderHandler: FolderHandler by inject()
    private val itemRepository: ItemRepository by inject()
    private val titleHelper: TitleHelper by inject()
    /**
     * The type passed to the constructor picks which named MenuItemHelper binding is injected.
     */
    val menuItemHelper: MenuItemHelper by inject(qualifier = named(type))
    private val dragEventLogger: DragEventLogger by inject()

    /**
     * Lazy, so the Context is fetched from Koin on the first updateHomeMenu call rather than at
     * construction.
     */
    private val isSecureFolder: Boolean by lazy { getKoin().get<Context>().packageName == "com.samsung.knox.securefolder" }
    private val isOverUOS: Boolean by lazy { getKoin().get<VersionUtil>().isOverUOS() }
    val title = titleHelper.title
    val itemList = itemRepository.itemList
    val noAppsVisible = itemRepository.noAppsVisible
    val noAppsDetailText = MutableLiveData("")
    val folderCloser = MutableLiveData<Boolean>()
    /**
     * Forwards whichever of the three sources emitted most recently, so the repository, the menu
     * helper or a folder close can each end the screen.
     */
    val finish = MediatorLiveData<Boolean>().apply {
        addSource(itemRepository.finish) {
            value = it
        }
        addSource(menuItemHelper.finish) {
            value = it
        }
        addSource(folderCloser) {
            value = it
        }
    }
    val activityIntent = menuItemHelper.activityIntent
    val showAddAppsAlertDialogFragment = menuItemHelper.showAddAppsAlertDialogFragment
    val showLearnMoreDialogFragment = menuItemHelper.showLearnMoreDialogFragment

    /**
     * Int.MIN_VALUE marks the home screen; any other value is read as a folder id.
     */
    var parentId = Int.MIN_VALUE
    var fromShortcut: Boolean = false
    var draggingItems = listOf<Item>()
    val releaseItems = MutableLiveData<Event<List<Item>>>()

    private suspend fun loadAppList() {
        itemRepository.getProfileItemListFlowAsParentId()
    }

    /**
     * The first updated item is the anchor, located in oriAppList, and the remaining updated items
     * are inserted right after it in order. Every item is then renumbered by its index, which
     * changes the Item objects in place. Example: ori [A,B,C] and update [B,X,Y] give [A,B,X,Y,C]
     * with positions 0 to 4.
     */
    fun mergeAppList(oriAppList: List<Item>, updateItemList: List<Item>): List<Item> {
        /* When there is only one updated app, there is no need to merge. */
        if (updateItemList.size > 1) {
            val mutableOriAppList = oriAppList.toMutableList()
            val mutableUpdateItemList = updateItemList.toMutableList()
            val highlightedItem = mutableUpdateItemList.removeAt(0)
            var insertedPosition = oriAppList.indexOf(highlightedItem)
            mutableUpdateItemList.forEach {
                mutableOriAppList.add(++insertedPosition, it)
            }
            mutableOriAppList.forEachIndexed { index, item ->
                item.position = index
            }
            return mutableOriAppList
        }
        return oriAppList
    }

    /**
     * HomeMenu holds state shared across screens, so it is rewritten on both create and resume;
     * the menu then reads the flags of the screen that ran last.
     */
    private fun updateHomeMenu() {
        HomeMenu.isSecureFolder = isSecureFolder
        HomeMenu.isFolderActivity = parentId != Int.MIN_VALUE
        HomeMenu.isOverUOS = isOverUOS
    }

    private fun updateNoAppsDetail() {
        noAppsDetailText.value = getKoin().get<NoAppsHelper>().noAppsDetailText
    }

    private suspend fun updateParentId() {
        itemRepository.updateParentId(parentId)
    }

    override fun onCreate(owner: LifecycleOwner) {
        with(RecordedTimeType.LauncherLaunchingTime) {
            recordTime(tag, "onCreate - start()")
            history.i(tag, "onCreate()")
            // These steps run in order inside one coroutine, so the repository receives the parent
            // id before loadAppList queries items.
            viewModelScope.launch {
                updateTitle()
                updateNoAppsDetail()
                updateParentId()
                loadAppList()
            }
            // Runs synchronously and does not wait for the coroutine launched above.
            updateHomeMenu()
            recordTime(tag, "onCreate - end()")
        }
    }

    open fun onRecyclerViewLayoutCompleted() {
        with(RecordedTimeType.LauncherLaunchingTime) {
            recordTime(tag, "onRecyclerViewLayoutCompleted()")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            updateTitle()
        }
        updateHomeMenu()
    }

    fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return menuItemHelper.onMenuItemSelected(menuItem, this.parentId)
    }

    fun onPrepareMenu(menu: Menu) {
        return menuItemHelper.onPrepareMenu(menu)
    }

    fun onStartAddApps() = menuItemHelper.startAddApps(parentId)

    fun updateAppItemList(appList: List<Item>) {
        viewModelScope.launch {
            itemRepository.updateAppItems(appList)
        }
    }

    suspend fun updateTitle() {
        titleHelper.updateTitle(parentId)
    }

    /**
     * dragItems[0] is the item the user is holding. first() throws if any id is missing from the
     * fetched list.
     */
    fun updateDraggingItems(dragItems: List<Int>) {
        viewModelScope.launch {
            val itemList = repositoryUtil.getItemList(dragItems)
            val draggedItem = itemList.first { it.id == dragItems[0] }
            // On home the dragged item leaves its folder; inside a folder it is added to the current one.
            if (parentId == Int.MIN_VALUE) {
                repositoryUtil.getItem(draggedItem.parentId)?.let {
                    folderHandler.moveAppToHome(it, draggedItem, itemList)
                }
            } else {
                repositoryUtil.getItem(parentId)?.let {
                    folderHandler.addAppToFolder(it, draggedItem)
                }
            }
            // Every dragged item is reassigned to this screen's parentId, in the same order as
            // dragItems.
            draggingItems = dragItems.map { itemId ->
                itemList.first { it.id == itemId }.apply {
                    this.parentId = this@HomeViewModelBase.parentId
                }
            }
            if (draggingItems.size > 1) {
                // Only the items after the held one are passed here, so their positions in the
                // target follow it.
                folderHandler.dragItemFolderPositionUpdate(parentId, dragItems.toMutableList().apply { removeAt(0) })
            }
        }
    }

    fun resetDraggingItems() {
        draggingItems = listOf()
    }

    fun releaseDraggingItems() {
        // The Event wraps a copy, so the later reset does not empty the published list. The list
        // is always cleared, even when nothing was published.
        if (draggingItems.isNotEmpty()){
            releaseItems.value = Event(draggingItems.toMutableList())
            dragEventLogger.i(tag, "releaseDraggingItems()", "release DraggingItems")
        }
        resetDraggingItems()
    }
}
