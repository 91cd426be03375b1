/*
 * Fixed set of folder colors keyed by index: five presets plus a custom slot. Lookups go from an
 * index to an entry and from a color value back to an index. Only the first preset depends on
 * night mode; the custom entry reports a transparent color.
 */
package com.samsung.android.appseparation.viewmodel.launcher.picker

import android.graphics.Color

enum class FolderColor(val index: Int) {

    COLOR1(0) {
        override fun getColor(isNightMode: Boolean): Int {
            return if (isNightMode) {
                0xcc212121.toInt()
            } else {
                0xcce9e9e9.toInt()
            }
        }
    },
    COLOR2(1) {
        override fun getColor(isNightMode: Boolean): Int {
            return 0xffaacfee.toInt()
        }
    },
    COLOR3(2) {
        override fun getColor(isNightMode: Boolean): Int {
            return 0xff99dcc8.toInt()
        }
    },
    COLOR4(3) {
        override fun getColor(isNightMode: Boolean): Int {
            return 0xffefc898.toInt()
        }
    },
    COLOR5(4) {
        override fun getColor(isNightMode: Boolean): Int {
            return 0xfff3e1ab.toInt()
        }
    },
    CUSTOM(5) {
        override fun getColor(isNightMode: Boolean): Int {
            return Color.TRANSPARENT
        }
    };

    abstract fun getColor(isNightMode: Boolean): Int

    companion object {
        /**
         * Throws IllegalArgumentException for any index outside 0..5, and callers are expected to
         * catch it.
         */
        operator fun get(index: Int): FolderColor {
            when (index) {
                0 -> return COLOR1
                1 -> return COLOR2
                2 -> return COLOR3
                3 -> return COLOR4
                4 -> return COLOR5
                5 -> return CUSTOM
                else -> {
                    throw IllegalArgumentException("Unknown index[$index]!")
                }
            }
        }

        /**
         * Returns the five presets in declaration order, so each list position equals that
         * preset's index.
         */
        fun getColorList(isNightMode: Boolean): List<Int> {
            val removeCustom = values().filter { it -> it != CUSTOM }
            return removeCustom.map { it.getColor(isNightMode) }
        }

        /**
         * Both night-mode variants of the first preset map to index 0, and so does transparent. As
         * a result, the custom entry's own color does not map back to 5; any color not listed
         * counts as custom.
         */
        fun getIndexByColor(color: Int): Int {
            return when (color) {
                0xffaacfee.toInt() -> COLOR2.index
                0xff99dcc8.toInt() -> COLOR3.index
                0xffefc898.toInt() -> COLOR4.index
                0xfff3e1ab.toInt() -> COLOR5.index
                0xcce9e9e9.toInt() -> COLOR1.index
                0xcc212121.toInt() -> COLOR1.index
                Color.TRANSPARENT -> COLOR1.index
                else -> {
                    CUSTOM.index
                }
            }
        }
    }
}
