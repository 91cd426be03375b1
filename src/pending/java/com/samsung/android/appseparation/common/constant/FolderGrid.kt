/*
 * Pairs folder grid choices with column and row counts; SYNC_HOME_SCREEN carries the same 3 by 4
 * as THREE_FOUR.
 */
package com.samsung.android.appseparation.common.constant

enum class FolderGrid(val columns: Int, val row: Int) {
    SYNC_HOME_SCREEN(columns = 3, row = 4),

    THREE_FOUR(columns = 3, row = 4),
    FOUR_FOUR(columns = 4, row = 4),
    FOUR_FIVE(columns = 4, row = 5),
    FIVE_FIVE(columns = 5, row = 5),
}
