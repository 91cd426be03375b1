/*
 * Maps a fixed set of folder color choices to integer colors and back to a position index.
 * getColor gives each entry's value, with COLOR1 choosing between two values by the night-mode
 * flag from an injected ConfigurationWrapper. getIndexByColor reverses this, so either COLOR1
 * value maps to index 0.
 */
package com.samsung.android.appseparation.launcher.constant

import com.samsung.knox.common.util.ui.isNightMode
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The index is private, so it is read only through getIndexByColor.
 */
enum class FolderColor (private val index: Int): KoinComponent {
    COLOR1(0) {
        override fun getColor(): Int {
            // Night mode and day mode use different default colors
            return when (get<ConfigurationWrapper>().isNightMode()) {
                true -> -870244063
                false -> -857085463
            }
        }
    },
    COLOR2(1) {
        override fun getColor(): Int {
            return -5582866
        }
    },
    COLOR3(2) {
        override fun getColor(): Int {
            return -6693688
        }
    },
    COLOR4(3) {
        override fun getColor(): Int {
            return -1062760
        }
    },
    COLOR5(4) {
        override fun getColor(): Int {
            return -794197
        }
    },
    CUSTOM(5) {
        override fun getColor(): Int {
            return 0
        }
    };

    abstract fun getColor(): Int

    companion object {
        /**
         * Any value not listed, such as 12345, falls to the else branch and yields CUSTOM's index
         * 5.
         */
        fun getIndexByColor(color: Int): Int {
            return when (color) {
                -870244063, -857085463 -> COLOR1.index
                -5582866 -> COLOR2.index
                -6693688 -> COLOR3.index
                -1062760 -> COLOR4.index
                -794197 -> COLOR5.index
                // The 0 returned by CUSTOM.getColor resolves here to index 0, not CUSTOM's 5.
                0 -> COLOR1.index
                else -> CUSTOM.index
            }
        }
    }
}
