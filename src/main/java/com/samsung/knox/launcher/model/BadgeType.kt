/*
 * The badge styles: a numeric count or a dot.
 */
package com.samsung.knox.launcher.model

enum class BadgeType {
    BADGE_NUMBER,
    BADGE_DOT
}
