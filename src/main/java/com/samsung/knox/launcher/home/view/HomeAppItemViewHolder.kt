/*
 * Makes a home-grid app cell a drop target. A drop starts a coroutine on the main dispatcher that
 * reads the dragged items from the shared launcher state and passes them to the folder handler.
 */
package com.samsung.knox.launcher.home.view

import android.view.DragEvent
import android.view.View
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get

@Suppress("MemberVisibilityCanBePrivate")
class HomeAppItemViewHolder(
    itemView: View,
    launcherStateViewModel: LauncherStateViewModel
) :
    DragItemViewHolder(itemView, launcherStateViewModel), View.OnDragListener {

    // Dropping onto an app creates a folder holding this app followed by the dragged items.
    override fun onDrop(event: DragEvent) {
        // The dragging items are released before they are read; an empty result throws inside the
        // coroutine and no folder is created.
        get<CoroutineScope>().launch(dispatcherProvider.main) {
            launcherStateViewModel.releaseDraggingItems()
            val draggingItems =
                launcherStateViewModel.getDraggingItems().takeUnless { it.isEmpty() }
                    ?: throw IllegalStateException("Cannot found dragging Item!!")

            folderHandler.createFolder(draggingItems.toMutableList().apply { add(0, item) })
        }
    }
}
