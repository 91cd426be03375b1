/*
 * Lets a folder tile take app icons dragged over it. isEntered tracks whether a drag is over the
 * tile. In custom ordering mode, the end of the ring animation starts a delayed check of that
 * flag, which opens the folder with the dragged item ids. A drop while entered adds those items to
 * this folder.
 */
package com.samsung.knox.launcher.home.view

import android.view.DragEvent
import android.view.View
import android.view.animation.Animation

import com.samsung.knox.common.util.CommonIntentUtil
import com.samsung.knox.common.wrapper.android.ActivityOptionsWrapper
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.component.inject

class FolderItemViewHolder(
    itemView: View,
    launcherStateViewModel: LauncherStateViewModel,
) : DragItemViewHolder(itemView, launcherStateViewModel), Animation.AnimationListener {

    private val commonIntentUtil: CommonIntentUtil by inject()
    private val activityOptionsWrapper: ActivityOptionsWrapper by inject()

    /**
     * True only from a drag entering this tile until exit, end, drop or a folder open. Both the
     * delayed open and onDrop require it.
     */
    private var isEntered = false

    private fun folderOpen() {
        val folder = item
        val folderId = folder.id

        launcherStateViewModel
            .getDraggingItems()
            .map { it.id }
            .let {
                // The edit intent carries this folder's id plus the ids of every item being
                // dragged.
                commonIntentUtil.getFolderEditIntent(folderId, it)
            }
            .also {
                val animationOptions =
                    activityOptionsWrapper.makeScaleUpAnimation(itemView)
                // Opening is left to the view model, which gets both the intent and the scale-up
                // options.
                launcherStateViewModel.updateOpenFolderIntent(it, animationOptions)
            }
    }

    override fun getStartFolderRingAnimation(): Animation =
        super.getStartFolderRingAnimation()
            .apply {
                this.duration = 300
                // Registering this holder as listener sends the end of the 300 ms ring animation
                // to onAnimationEnd.
                setAnimationListener(this@FolderItemViewHolder)
            }

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        if (launcherStateViewModel.isCustomOrdering()) {
            // Waits another 300 ms, so the folder opens only if the drag is still on the tile
            // about 600 ms after the ring starts. Outside custom ordering nothing is scheduled.
            itemView.postDelayed(
                {
                    if (this.isEntered) {
                        folderOpen()
                        this.isEntered = false
                    }
                },
                FOLDER_OPEN_DELAY,
            )
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                this.isEntered = true
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                this.isEntered = false
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                this.isEntered = false
            }
        }

        return super.onDrag(v, event)
    }

    override fun onDrop(event: DragEvent) {
        if (isEntered) {
            // Items are added in a coroutine on the main dispatcher. An empty dragging list throws
            // IllegalStateException inside that coroutine.
            getKoin()
                .get<CoroutineScope>()
                .launch(dispatcherProvider.main) {
                    launcherStateViewModel.releaseDraggingItems()

                    launcherStateViewModel.getDraggingItems()
                        .toList()
                        .ifEmpty { throw IllegalStateException("Cannot found dragging Item!!") }
                        .forEach { item ->
                            folderHandler.addAppToFolder(this@FolderItemViewHolder.item, item)
                        }
                }
        }

        // Reset whether or not the drop landed while entered, so a pending delayed open can't
        // fire.
        this.isEntered = false
    }

    companion object {
        private const val FOLDER_OPEN_DELAY: Long = 300
    }
}
