package com.samsung.knox.common.model

/**
 * The four edges of an inset in pixels, kept apart from the platform type.
 */
data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int)
