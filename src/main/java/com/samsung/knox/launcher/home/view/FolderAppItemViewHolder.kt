/*
 * Folder item holder adding nothing to ItemViewHolder; it passes both arguments straight through.
 */
package com.samsung.knox.launcher.home.view

import android.view.View
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel

class FolderAppItemViewHolder(
    itemView: View,
    launcherStateViewModel: LauncherStateViewModel
) : ItemViewHolder(itemView, launcherStateViewModel)
