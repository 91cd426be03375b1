/*
 * Lists the two places an app can be: outside or inside.
 */
package com.samsung.knox.common.constant

enum class AppLocationType {
    OUTSIDE,

    INSIDE
}
