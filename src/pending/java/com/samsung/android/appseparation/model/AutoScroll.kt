package com.samsung.android.appseparation.model

/**
 * Defines Auto scroll state.
 */
sealed class AutoScroll {
    /**
     * Auto scroll is off.
     */
    object AutoScrollOff : AutoScroll()

    /**
     * Base class of auto scroll types
     */
    open class AutoScrollOn : AutoScroll()

    /**
     * Auto scroll left to right is on.
     */
    class AutoScrollLTR : AutoScrollOn()

    /**
     * Auto scroll right to left is on.
     */
    class AutoScrollRTL : AutoScrollOn()

    /**
     * Open AutoScrollOn itself, not being LTR or RTL, falls to the else branch and prints as
     * AutoScrollOff.
     */
    override fun toString(): String {
        return "AutoScroll(${
            when (this) {
                is AutoScrollLTR -> "AutoScrollLTR"
                is AutoScrollRTL -> "AutoScrollRTL"
                else -> "AutoScrollOff"
            }
        })"
    }
}
