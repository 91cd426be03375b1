/*
 * Drag state that keeps the dragged items and their source view, then runs a platform
 * drag-and-drop. setState(view, ...) must run before stateAnimationEnd, because startDragAndDrop
 * reads both draggingAppView and selectedItemList. Drag end, or a drag the platform refuses to
 * start, sends DragEnd with the same list and then switches to HomeIdle. While dragging, a click
 * on a folder can still open its edit page.
 */
package com.samsung.knox.launcher.home.viewmodel.state

import android.content.ClipData
import android.graphics.PointF
import android.view.View
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.launcher.home.constant.DragAction
import com.samsung.knox.launcher.home.helper.drag.DragItemShadowBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class Drag(override val launcherStateEventListener: LauncherStateEventListener) :
    LauncherState() {
    override val type: LauncherStateType
        get() = LauncherStateType.Drag

    val selectedItemList : MutableList<Item> by lazy { mutableListOf<Item>() }

    /**
     * setState(view, ...) replaces this view. startDragAndDrop and cancelDragAndDrop act on
     * whatever view is stored here.
     */
    private var draggingAppView : View = View(getKoin().get())

    /**
     * startPosition is only logged. The list is copied into selectedItemList, so later changes to
     * the caller's list do not affect the drag.
     */
    override fun setState(view: View, startPosition: PointF, itemList: List<Item>) {
        history.d(tag, "setState() - startPosition[$startPosition]")

        draggingAppView = view
        selectedItemList.clear()
        selectedItemList.addAll(itemList)
    }

    /**
     * Unlike the other overload, this one sends DragStart at once and leaves draggingAppView
     * unchanged.
     */
    override fun setState(itemList: List<Item>) {
       selectedItemList.clear()
       selectedItemList.addAll(itemList)

        launcherStateEventListener.stateEvent(StateEvent(StateAction.DragStart, items = selectedItemList))
    }

    private fun getDescription(item: Item): String {
        if (item.isFolder()) {
            return DragAction.ActionDragFolderItem.name
        }
        return DragAction.ActionDragAppItem.name
    }

    /**
     * Returns true only when the target is a folder and no dragged item is a folder. For example,
     * two dragged apps on a folder give true, but a dragged folder plus an app give false.
     */
    private fun isFolderClick(item: Item) : Boolean {
        if (item.itemType != ItemType.Folder) {
            return false
        }

        /**
         *  A folder can be opened while dragging,
         *  unless the dragged items include a folder.
         */
        selectedItemList?.onEach {
            if (it.isFolder()) return false
        }
        return true
    }

    private fun releaseDraggingMode() {
        launcherStateEventListener.stateEvent(StateEvent(StateAction.DragEnd, items = selectedItemList))
        launcherStateEventListener.stateChanged(LauncherStateType.HomeIdle)
    }

    // DnD
    private fun startDragAndDrop() {
        launcherStateEventListener.stateEvent(StateEvent(StateAction.DragStart, items = selectedItemList))

        val item = selectedItemList.first()
        // The description tells receivers whether the first dragged item is a folder or an app.
        // The clip item itself is empty.
        val data = ClipData(getDescription(item), arrayOf("application/octet-stream"), ClipData.Item(""))

        // If the platform refuses the drag, this method reports DragEnd, returns to HomeIdle and
        // cancels on the same view.
        val result = draggingAppView.startDragAndDrop(data, DragItemShadowBuilder(draggingAppView, selectedItemList), null, (View.DRAG_FLAG_OPAQUE or View.DRAG_FLAG_GLOBAL))
        if(!result) {
            history.w(tag, "startDragAndDrop() - Starting drag and drop was failed! change launcher state to HomeIdle")
            releaseDraggingMode()
            draggingAppView.cancelDragAndDrop()
        }
    }

    /**
     * The edit intent gets the folder id together with the ids of every dragged item.
     */
    override fun getFolderLaunchIntent(item: Item) =
        commonIntentUtil.getFolderEditIntent(item.id, selectedItemList.map { it.id })

    // DnD event handler
    override fun handleDragEnded() {
        releaseDraggingMode()
    }

    /**
     * Returns true right away; the folder opens later in a coroutine on the main dispatcher.
     */
    override fun performClick(view: View, item: Item): Boolean {
        if(isFolderClick(item)) {
            // A folder edit page is provided during Drag.
            getKoin().get<CoroutineScope>().launch(getKoin().get<DispatcherProvider>().main) {
                executeFolder(view, item)
            }
            return true
        }

        history.d(tag, "Drag onClickItem() - cannot support Drag && item by click!")
        return false
    }

    /**
     * The drag does not start when the state is set, only after the state animation ends.
     */
    override fun stateAnimationEnd() {
        startDragAndDrop()
    }
}
