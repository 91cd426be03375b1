/*
 * Kinds of value a debug screen entry can hold, including a button.
 */
package com.samsung.knox.common.constant

enum class DebugDataType {
    INT_TYPE, BOOLEAN_TYPE, BUTTON_TYPE, STRING_TYPE
}
