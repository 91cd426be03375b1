/*
 * Supplies FolderIconUpdater through Koin, with a RepositoryUtil and a FolderIconHelper injected
 * lazily and resolved only on first access.
 */
package com.samsung.knox.launcher.util

import com.samsung.knox.common.helper.graphic.FolderIconHelper
import com.samsung.knox.common.helper.launcher.FolderIconUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FolderIconUpdaterImpl : FolderIconUpdater, KoinComponent {
    private val repositoryUtil: RepositoryUtil by inject()
    private val folderHelper: FolderIconHelper by inject()
}
