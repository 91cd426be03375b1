/*
 * Lists the folder grid choices, each with a display label and a column and row count; the
 * companion collects the labels for presentation.
 */
package com.samsung.knox.common.constant

enum class FolderGrid(val text: String, private val column: Int, private val row: Int) {
    SYNC_HOME_SCREEN("Sync home screen", 3, 4),
    THREE_FOUR("3 X 4", 3, 4),
    FOUR_FOUR("4 X 4", 4, 4),
    FOUR_FIVE("4 X 5", 4, 5),
    FIVE_FIVE("5 X 5", 5, 5);

    companion object {
        /**
         * Returns labels in declaration order, not enum names; for example, the first element is
         * "Sync home screen".
         */
        fun toArrayList(): Array<String> {
            val response = arrayListOf<String>()
            values().forEach {
                response.add(it.text)
            }
            return response.toTypedArray()
        }
    }
}
