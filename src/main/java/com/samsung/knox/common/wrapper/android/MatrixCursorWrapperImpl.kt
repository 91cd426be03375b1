/*
 * Creates a new empty in-memory MatrixCursor with the given column names.
 */
package com.samsung.knox.common.wrapper.android

import android.database.MatrixCursor

class MatrixCursorWrapperImpl : MatrixCursorWrapper {
    override fun createMatrixCursor(columnNames: Array<String>): MatrixCursor =
        MatrixCursor(columnNames)
}
