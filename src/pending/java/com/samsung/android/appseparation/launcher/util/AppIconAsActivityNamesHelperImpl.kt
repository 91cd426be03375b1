/*
 * Decides whether app list icons need refreshing by building a string from the repository's apps
 * and comparing it with the string saved in preferences. The string holds the activity names in
 * position order, each tagged with the folder icon background color. When the two differ or
 * nothing is saved, the new string is stored and true is returned, so a repeat call with unchanged
 * apps and color returns false.
 */
package com.samsung.android.appseparation.launcher.util

import com.samsung.android.appseparation.launcher.model.AppIconInfo
import com.samsung.knox.common.model.App
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.RepositoryUtil

class AppIconAsActivityNamesHelperImpl : KoinComponent, AppIconAsActivityNamesHelper {
    private val repositoryUtil by inject<RepositoryUtil>()
    private val appPreferenceHelper by inject<AppPreferenceHelper>()
    private val folderIconBackgroundColor by inject<FolderIconBackgroundColor>()

    private fun getBackgroundColor(): Int = folderIconBackgroundColor.getBackgroundColor()

    // Joins each activity name, ordered by position, followed by the current background color in brackets.
    private fun createAppIconAsActivityNames(list: List<AppIconInfo>): String {
        val backgroundColor = getBackgroundColor()
        // For apps A at position 2 and B at position 1 with color 5, this gives "B[5]A[5]", so a
        // change of color alone also changes the result.
        return list
            .sortedBy { it.position }
            .joinToString("") { "${it.activityName}[$backgroundColor]" }
    }


    override suspend fun isNeedUpdateAppListIcon(): Boolean {
        val appList = repositoryUtil.getAppList()
        val appIconInfoList = appList.map { AppIconInfo(
            it.activityName,
            it.icon,
            it.position
        )}

        return appIconInfoList
        .createNewAppIconAsActivityNames {
            it.isNeedUpdateAppListIcon {
                isSuccess -> isSuccess
                .updateAppIconAsActivityNames(it)
                isSuccess
            }
        }
    }

    /**
     * An empty saved string always yields true, so an empty app list, whose string is also empty,
     * reports true on every call.
     */
    private fun <R> String.isNeedUpdateAppListIcon(block: (Boolean) -> R): R =
        if (appPreferenceHelper.appIconAsActivityNames.isEmpty()) {
            block(true)
        }
        else {
            block(appPreferenceHelper.appIconAsActivityNames != this)
        }

    private fun <R> List<AppIconInfo>.createNewAppIconAsActivityNames(block: (String) -> R): R =
        block(this
            .let(::createAppIconAsActivityNames))

    private fun Boolean.updateAppIconAsActivityNames(newAppIconAsActivityNames: String) {
        if (this) {
            appPreferenceHelper.appIconAsActivityNames = newAppIconAsActivityNames
        }
    }
}
