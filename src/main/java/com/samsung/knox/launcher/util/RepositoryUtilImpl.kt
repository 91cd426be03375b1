/*
 * Wraps an ItemDao for launcher items, mostly scoping queries to the profile user type, and keeps
 * an IconDrawableCache in step by dropping the cached icon of each item it inserts, updates or
 * deletes. Dependencies are resolved lazily from Koin. Most write methods catch
 * SQLiteFullException, record it in history and post a toast on the main dispatcher; other
 * exceptions propagate. deleteAppList and deleteFolder reread stored items and rewrite positions
 * so the survivors are numbered from zero. The profile item flow fills the icon cache as each
 * emitted list passes through.
 */
package com.samsung.knox.launcher.util

import android.database.sqlite.SQLiteFullException
import android.widget.Toast
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.room.ItemDao
import com.samsung.knox.launcher.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class RepositoryUtilImpl : RepositoryUtil, KoinComponent {
    private val tag = RepositoryUtilImpl::class.java.simpleName
    private val history: History by inject(named("launcherHistory"))
    private val appDao: ItemDao by inject()
    private val debugFeature: DebugFeature by inject()
    private val dispatcherProvider: DispatcherProvider by inject()
    private val iconDrawableCache: IconDrawableCache by inject()

    override suspend fun getAppListAsUser(userType: UserType): List<Item> {
        return appDao.getItemListAsUser(userType)
    }

    override suspend fun getVisibleAppListAsUser(userType: UserType): List<Item> {
        return appDao.getVisibleItemListAsUser(userType)
    }

    suspend fun getAppList(): List<Item> {
        return appDao.getItemList()
    }

    override suspend fun insertAppList(appList: List<Item>) {
        if (debugFeature.loggingPackageLoader) {
            history.i(tag, "insertAppList=$appList")
        }
        try {
            appDao.insertAppList(appList)
            // Runs only after the DAO write succeeds, so a SQLiteFullException leaves the cached
            // icons as they were.
            removeIconDrawableCache(appList)
        } catch (e: SQLiteFullException) {
            printStackTraceAndToastMessage(e)
        }
    }

    override suspend fun updateAppList(appList: List<Item>) {
        if (debugFeature.loggingPackageLoader) {
            history.i(tag, "updateAppList=$appList")
        }
        try {
            appDao.updateAppList(appList)
            removeIconDrawableCache(appList)
        } catch (e: SQLiteFullException) {
            printStackTraceAndToastMessage(e)
        }
    }

    override suspend fun deleteAppList(appList: List<Item>) {
        // Remaining items, re-sorted and re-positioned, are written back after the delete
        val insertAppList = getSortedAppList(
            getAppList().filter {
                // Survivors are matched by id only; for example, stored ids 1, 2, 3 at positions
                // 0, 1, 2 with id 2 deleted leave ids 1 and 3, which getSortedAppList renumbers to
                // 0 and 1.
                !appList.any{ itemDelete ->
                    itemDelete.id == it.id
                }
            }
        )
        if (debugFeature.loggingPackageLoader) {
            history.i(tag, "deleteAppList deleteAppList=$appList")
            history.i(tag, "deleteAppList insertAppList=$insertAppList")
        }
        try {
            appDao.deleteAppList(appList)
            // The renumbered survivors are written back after the delete; if the delete throws,
            // neither this write nor the cache removal runs.
            appDao.insertAppList(insertAppList)
            removeIconDrawableCache(appList)
        } catch (e: SQLiteFullException) {
            printStackTraceAndToastMessage(e)
        }
    }

    override suspend fun deleteFolder(item: Item) {
        val appList = getProfileAppListInParent(item.id)

        // Only the in-memory children are changed here; they are not persisted until the
        // updateAppList call below, so the query on the next lines does not return them.
        appList.forEach { it.parentId = Int.MIN_VALUE }

        // Unlike the other write paths, deleteFolder does not catch SQLiteFullException, so a full
        // disk propagates to the caller.
        removeFolderWithoutFolderAppList(item)

        // Prepare to move items out of removing folder item
        val profileAppList = getProfileAppListInParent(Int.MIN_VALUE)

        // Update items out of removing folder, and refresh position
        appDao.updateAppList(
            (profileAppList + appList).also {
                // Existing top-level items come first and the former children follow, all
                // renumbered from zero. For example, 3 top-level items plus a folder of 2 children
                // give the children positions 3 and 4.
                it.forEachIndexed { index, itemModel ->
                    itemModel.position = index
                }
            }
        )
    }

    override suspend fun removeFolderWithoutFolderAppList(folderItem: Item) {
        appDao.deleteAppList(listOf(folderItem))
    }

    override suspend fun updateAppLabelAndIcon(app: Item) {
        try {
            appDao.updateItemLabelAndIcon(app.id, app.label, app.icon)
            // The cached icon is dropped so the next lookup through getOrPut rebuilds it from the
            // new icon data.
            iconDrawableCache.remove(app.id)
        } catch (e: SQLiteFullException) {
            printStackTraceAndToastMessage(e)
        }
    }

    override fun getProfileAppListFlow(isAlphabetical: Boolean): Flow<List<Item>> {
        return appDao.getItemListFlowAsItemType(
            isAlphabetical,
            UserType.USER_PROFILE,
            ItemType.App,
        )
    }

    override fun getProfileItemListFlowAsParentId(
        isAlphabetical: Boolean,
        parentId: Int,
    ): Flow<List<Item>> {
        // flowOn moves only the DAO query upstream to the io dispatcher, while the onEach block
        // below runs in the collector's context.
        return appDao.getItemListFlowAsParentId(
            isAlphabetical,
            UserType.USER_PROFILE,
            parentId,
        ).flowOn(dispatcherProvider.io)
            .onEach { itemList ->
                itemList.forEach { item ->
                    if (item.icon.isNotEmpty()) {
                        // The NullPointerException is caught per item, so one failing icon is
                        // logged and the rest of the list and the flow continue.
                        try {
                            iconDrawableCache.getOrPut(item)
                        } catch (e: NullPointerException) {
                            history.d(
                                tag,
                                "getProfileItemListFlowAsParentId() - packageName[" +
                                    item.packageName + "], NullPointerException!!"
                            )
                        }
                    } else {
                        history.d(
                            tag,
                            "getProfileItemListFlowAsParentId() - iconSize error!!, packageName[" +
                                item.packageName + "]"
                        )
                    }
                }
            }
    }

    override suspend fun getProfileAppListInParent(parentId: Int): List<Item> {
        return appDao.getAppListInParent(
            parentId = parentId,
            userType = UserType.USER_PROFILE,
        )
    }

    override suspend fun getItemList(itemIds: List<Int>): List<Item> {
        return appDao.getItemList(itemIds)
    }

    override suspend fun getItem(id: Int): Item? {
        return appDao.getItem(id)
    }

    override suspend fun getLastPositionAsParentId(parentId: Int): Int {
        return appDao.getLastPosition(
            parentId = parentId,
            userType = UserType.USER_PROFILE
        )
    }

    override suspend fun dummyUpdateAsUser(userType: UserType) {
        // Re-saves the first item of the user's list
        val iconIndexFirstItem = getAppListAsUser(userType)

        // An empty list writes nothing. Otherwise the first item goes through updateAppList, which
        // also evicts its cached icon.
        if (iconIndexFirstItem.isNotEmpty()) {
            updateAppList(listOf(iconIndexFirstItem[0]))
        }
    }

    private fun printStackTraceAndToastMessage(e: Exception) {
        history.t(e)
        // The toast is launched on the Koin-provided scope with the dispatcher named "main",
        // because Toast must be created on a thread with a Looper.
        getKoin().get<CoroutineScope>().launch(
            context = getKoin().get<CoroutineDispatcher>(
                qualifier = named("main"),
            )
        ) {
            Toast.makeText(
                getKoin().get(),
                R.string.full_storage_exception,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun getSortedAppList(appList: List<Item>): List<Item> {
        var installIndex = 0
        // sortedBy returns a new list but keeps the same Item objects, so the caller's items are
        // renumbered too. For example, positions [5, -1, 2] sort to [-1, 2, 5]; -1 stays and the
        // others become 0 and 1.
        return appList.sortedBy { it.position }.also {
            it.forEach { item ->
                // Items at position -1 keep it; the rest are renumbered in order
                if (item.position != -1)
                    item.position = installIndex++
            }
        }
    }

    override fun removeIconDrawableCache(removeList: List<Item>) {
        removeList.forEach {
            iconDrawableCache.remove(it.id)
        }
    }
}
