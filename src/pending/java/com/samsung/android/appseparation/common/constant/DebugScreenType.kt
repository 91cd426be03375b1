/*
 * Kinds of debug-screen entries: integer, boolean, button, or string value.
 */
package com.samsung.android.appseparation.common.constant

enum class DebugScreenType {
    INT_TYPE, BOOLEAN_TYPE, BUTTON_TYPE, STRING_TYPE
}
