/*
 * Declares creating an in-memory cursor with the given column names.
 */
package com.samsung.knox.common.wrapper.android

import android.database.MatrixCursor

interface MatrixCursorWrapper {
    fun createMatrixCursor(columnNames: Array<String>): MatrixCursor
}
