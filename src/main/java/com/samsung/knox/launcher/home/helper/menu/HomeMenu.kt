/*
 * Lists the home screen's option and bottom-bar menu entries, mapping each to a resource id and
 * computing its visibility and enabled state from mutable flags in the companion object. Each
 * getter reads those flags at call time, so callers must set the drag, edit, folder, selection,
 * secure-folder and bottom-bar values before querying. Nothing here resets the flags. Since they
 * live in the companion, they are shared by every entry and every caller. getHomeMenu maps a menu
 * id back to its entry.
 */
package com.samsung.knox.launcher.home.helper.menu

import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.constant.BottomBarMenuState
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

enum class HomeMenu : KoinComponent {
    /**
     * Visible only outside a folder screen and outside drag and selection; edit mode is not
     * checked.
     */
    Search {
        override val id: Int
            get() = R.id.search

        override val isVisible: Boolean
            get() {
                if (isFolderActivity) {
                    return false
                }
                if (isDragMode) {
                    return false
                }
                return !isSelection
            }

        override val isEnabled: Boolean
            get() = true
    },
    /**
     * The only entry that requires isFolderActivity to be true. For example, on a folder screen
     * with every other flag false it is visible, but setting isEditMode to true hides it.
     */
    EditName {
        override val id: Int
            get() = R.id.edit_name

        override val isVisible: Boolean
            get() {
                if (isFolderActivity.not()) {
                    return false
                }
                if (isSelection) {
                    return false
                }
                if (isEditMode) {
                    return false
                }
                return !isDragMode
            }

        override val isEnabled: Boolean
            get() = true
    },
    /**
     * Same truth table as Search, not folder, not selection, not drag; only the order of the
     * checks differs.
     */
    Sort {
        override val id: Int
            get() = R.id.sort

        override val isVisible: Boolean
            get() {
                if (isFolderActivity) {
                    return false
                }
                if (isSelection) {
                    return false
                }
                return !isDragMode
            }

        override val isEnabled: Boolean
            get() = true
    },
    CustomOrdering {
        override val id: Int
            get() = R.id.custom_order

        override val isVisible: Boolean
            get() {
                if (isFolderActivity) {
                    return false
                }
                if (isSelection) {
                    return false
                }
                return !isDragMode
            }

        override val isEnabled: Boolean
            get() = true
    },
    AlphabeticalOrdering {
        override val id: Int
            get() = R.id.alphabetical_order

        override val isVisible: Boolean
            get() {
                if (isFolderActivity) {
                    return false
                }
                if (isSelection) {
                    return false
                }
                return !isDragMode
            }

        override val isEnabled: Boolean
            get() = true
    },
    Customize {
        override val id: Int
            get() = R.id.customise

        override val isVisible: Boolean
            get() {
                if (isFolderActivity) {
                    return false
                }
                if (isDragMode) {
                    return false
                }
                return !isSelection
            }

        override val isEnabled: Boolean
            get() = true
    },
    Settings {
        override val id: Int
            get() = R.id.settings

        override val isVisible: Boolean
            get() {
                if (isFolderActivity) {
                    return false
                }
                if (isDragMode) {
                    return false
                }
                return !isSelection
            }

        override val isEnabled: Boolean
            get() = true
    },
    /**
     * Also hidden when isSecureFolder is true, which is the default, so it stays hidden until a
     * caller sets that flag to false.
     */
    LearnMore {
        override val id: Int
            get() = R.id.learn_more

        override val isVisible: Boolean
            get() {
                if (isFolderActivity) {
                    return false
                }
                if (isSecureFolder) {
                    return false
                }
                if (isSelection) {
                    return false
                }
                return !isDragMode
            }

        override val isEnabled: Boolean
            get() = true
    },
    /**
     * Never visible through this property; only isEnabled varies, and it is true for every
     * bottom-bar state except AllMenuDisable, including the default Uninstall.
     */
    Uninstall {
        override val id: Int
            get() = R.id.uninstall

        override val isVisible: Boolean
            get() = false

        override val isEnabled: Boolean
            get() = bottomBarMenuState != BottomBarMenuState.AllMenuDisable
    },
    Disable {
        override val id: Int
            get() = R.id.disable

        override val isVisible: Boolean
            get() = false

        // Requires the state to be exactly Disable, so with the default Uninstall state this entry
        // is disabled.
        override val isEnabled: Boolean
            get() = bottomBarMenuState == BottomBarMenuState.Disable
    },
    Hide {
        override val id: Int
            get() = R.id.hide

        override val isVisible: Boolean
            get() = false

        // Same enabled rule as Uninstall.
        override val isEnabled: Boolean
            get() = bottomBarMenuState != BottomBarMenuState.AllMenuDisable
    };

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    abstract val id: Int

    abstract val isVisible: Boolean

    abstract val isEnabled: Boolean

    /**
     * Defaults describe the home screen with no drag, edit or selection, isSecureFolder true, and
     * the bottom bar in the Uninstall state.
     */
    companion object {
        var isDragMode: Boolean = false

        var isEditMode: Boolean = false

        var isFolderActivity: Boolean = false

        var isSelection: Boolean = false

        var isSecureFolder: Boolean = true

        var bottomBarMenuState: BottomBarMenuState = BottomBarMenuState.Uninstall

        var isOverUOS: Boolean = true

        /**
         * Searches the entries in declaration order and returns the first whose id matches; an id
         * with no match makes first throw NoSuchElementException.
         */
        fun getHomeMenu(menuId: Int): HomeMenu {
            return values().first { it.id == menuId }
        }
    }
}
