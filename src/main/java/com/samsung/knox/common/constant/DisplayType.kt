/*
 * Defines the grid size limits for each kind of display. Each constant gives a minimum, maximum
 * and default column and row count. Phone, FoldMain and FoldSub share the same limits: 3 to 4 in
 * each direction, with a default of 3 columns by 4 rows.
 */
package com.samsung.knox.common.constant

enum class DisplayType {
    Phone {
        override val minColumn get() = 3
        override val maxColumn get() = 4
        override val defaultColumn get() = 3
        override val minRow get() = 3
        override val maxRow get() = 4
        override val defaultRow get() = 4
    },
    FoldMain {
        override val minColumn get() = 3
        override val maxColumn get() = 4
        override val defaultColumn get() = 3
        override val minRow get() = 3
        override val maxRow get() = 4
        override val defaultRow get() = 4
    },
    FoldSub {
        override val minColumn get() = 3
        override val maxColumn get() = 4
        override val defaultColumn get() = 3
        override val minRow get() = 3
        override val maxRow get() = 4
        override val defaultRow get() = 4
    },
    /**
     * Tablet sets the minimum, maximum and default to 5 for both columns and rows, so its only
     * grid is 5 by 5.
     */
    Tablet {
        override val minColumn get() = 5
        override val maxColumn get() = 5
        override val defaultColumn get() = 5
        override val minRow get() = 5
        override val maxRow get() = 5
        override val defaultRow get() = 5
    };

    /**
     * Every constant must override all six values, and each getter returns a fixed number.
     */
    abstract val minColumn: Int
    abstract val maxColumn: Int
    abstract val defaultColumn: Int
    abstract val minRow: Int
    abstract val maxRow: Int
    abstract val defaultRow: Int

    // By calling this function, returns an
    // array that has a Column value in the first index, Row in the second.
    fun getDefaultColumnRow(): IntArray = intArrayOf(defaultColumn, defaultRow)
}
