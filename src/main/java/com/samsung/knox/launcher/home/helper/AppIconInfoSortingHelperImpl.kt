/*
 * Orders app icons for the launcher home. When the injected ordering helper reports custom
 * ordering, icons keep their stored positions. Otherwise they are sorted alphabetically by
 * lowercased label, using the default locale's collation.
 */
package com.samsung.knox.launcher.home.helper

import android.icu.text.Collator
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.model.AppIconInfo
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppIconInfoSortingHelperImpl : AppIconInfoSortingHelper, KoinComponent {

    private val launcherOrderingHelper by inject<LauncherOrderingHelper>()

    override fun getSortedList(infoList: List<AppIconInfo>): List<AppIconInfo> {
        if (launcherOrderingHelper.isCustomOrdering()) {
            return infoList.sortedBy { it.position }
        } else {
            return infoList.sortedWith { info, info2 ->
                val collator = Collator.getInstance(Locale.getDefault())
                collator.compare(
                    info.label.lowercase(Locale.getDefault()),
                    info2.label.lowercase(Locale.getDefault())
                )
            }
        }
    }

}
