/*
 * Adds drop-on-icon handling to item view holders. During a drag, the app icon listens for drag
 * events, shows an animated folder ring while an item hovers over it, and hands the drop itself to
 * the subclass's onDrop. dragStart and dragEnd attach and detach that listener. onBindViewHolder
 * clears any ring left over from a previous binding. handleDrop marks dropResult on the shared
 * LauncherStateViewModel whether or not the drop succeeds.
 */
package com.samsung.knox.launcher.home.view

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.DragEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.samsung.knox.common.helper.graphic.FolderIconHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import org.koin.core.component.get

abstract class DragItemViewHolder(
    itemView: View,
    launcherStateViewModel: LauncherStateViewModel
) : ItemViewHolder(itemView, launcherStateViewModel), View.OnDragListener {

    /**
     * The stub is inflated on first access only; lazy keeps it from being inflated a second time,
     * which a view stub does not allow.
     */
    private val folderRing: View by lazy {
        itemViewBinding.stubFolderRing.inflate()
    }

    /**
     * Built once from an empty folder icon in the default folder color, then reused on every
     * hover.
     */
    private val folderRingDrawable: BitmapDrawable by lazy {
        get<FolderIconHelper>().createFolderIcon(emptyList(),
            itemView.resources.getColor(R.color.folder_default_color, null)
        ).let { BitmapDrawable(itemView.resources, it) }
    }

    /**
     * An IllegalStateException from onDrop is logged and reported as a refused drop. The finally
     * block sets dropResult to true in every case, and any other exception still propagates after
     * it.
     */
    private fun handleDrop(event: DragEvent): Boolean {
        return try {
            onDrop(event)
            true
        } catch (e: IllegalStateException) {
            with(dragEventLogger) {
                e(tag, "onDrag($event) - ${e.message}")
            }
            false
        } finally {
            launcherStateViewModel.dropResult = true
        }
    }

    /**
     * This is the answer to DRAG_STARTED. The icon accepts the drag only when it is not itself
     * being dragged, no folder item is being dragged, and the drag is on the home screen.
     * Returning false means the icon receives no further events for that drag.
     */
    private fun isSupportDropOnIcon(): Boolean {
        return when {
            launcherStateViewModel.isDraggingItem(item.id) -> false
            launcherStateViewModel.isFolderItemDragging() -> false
            !launcherStateViewModel.isDraggingOnHome() -> false
            else -> true
        }
    }

    private fun resetFolderRing(): Boolean {
        folderRing.background = ColorDrawable(Color.TRANSPARENT);
        return true
    }

    private fun startFolderRingAnimation(): Boolean {
        val animation = getStartFolderRingAnimation()
        folderRing.apply {
            background = folderRingDrawable
            startAnimation(animation)
        }
        return true
    }

    abstract fun onDrop(event: DragEvent)

    override fun dragEnd(items: List<Item>) {
        super.dragEnd(items)
        itemViewBinding.appIcon.setOnDragListener(null)
    }

    override fun dragStart(items: List<Item>) {
        super.dragStart(items)
        itemViewBinding.appIcon.setOnDragListener(this)
    }

    /**
     * Scales from 1 to 1.2 around the view centre over 200 ms and stays enlarged afterwards. It is
     * open so subclasses can supply another animation.
     */
    open fun getStartFolderRingAnimation(): Animation {
        return ScaleAnimation(
            1f, 1.2f, 1.0f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            fillAfter = true
            duration = 200L
        }
    }

    override suspend fun onBindViewHolder(item: Item) {
        super.onBindViewHolder(item)
        resetFolderRing()
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        val result = when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> startFolderRingAnimation()
            DragEvent.ACTION_DRAG_EXITED, DragEvent.ACTION_DRAG_ENDED -> resetFolderRing()
            DragEvent.ACTION_DRAG_STARTED -> isSupportDropOnIcon()
            DragEvent.ACTION_DROP -> handleDrop(event)
            else -> false
        }
        // Each action and its result are logged with the item label before the result goes back to
        // the framework.
        dragEventLogger.i(tag, "onDrag(action:${event.action})",
            "item : ${item.label}, return $result")
        return result
    }
}
