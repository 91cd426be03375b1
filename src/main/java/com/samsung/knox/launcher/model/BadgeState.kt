/*
 * The two badge states, off and on.
 */
package com.samsung.knox.launcher.model

enum class BadgeState {
    BADGE_OFF,
    BADGE_ON
}
