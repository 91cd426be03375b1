/*
 * Two display states, SHOW and HIDE, for a default app status.
 */
package com.samsung.knox.managedconfig.constant

enum class DefaultAppStatusType {
    SHOW, HIDE
}
