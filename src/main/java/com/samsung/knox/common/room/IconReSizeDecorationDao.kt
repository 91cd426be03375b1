package com.samsung.knox.common.room

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.ui.IconUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

/**
 * Shrinks oversized icons before delegating inserts to the wrapped DAO.
 */
class IconReSizeDecorationDao(dao: ItemDao) : ItemDaoDeco(dao), KoinComponent {
    private val tag = "IconReSizeDecorationDao"
    private val history: History by inject(StringQualifier("applicationHistory"))
    private val iconUtil: IconUtil by inject()

    override suspend fun insertAppList(appList: List<Item>) {
        appList.let {
            for (item in appList) {
                // The limit is 1024 * 1024 = 1,048,576 bytes; an icon of exactly that size is kept
                // as it is.
                if (item.icon.size > MEGA_BYTES) {
                    history.i(
                        tag,
                        "icon size is bigger (${item.icon.size}) resize icon item ${item.label}"
                    )
                    // Replaces the icon on the caller's own Item objects, so the change is visible
                    // after the call returns; an icon that cannot be resized is kept as it is.
                    item.icon = iconUtil.byteArrayToResizeIconByteArray(item.icon) ?: item.icon
                }
            }
        }
        super.insertAppList(appList)
    }

    companion object {
        private const val MEGA_BYTES = 1024 * 1024
    }
}
