/*
 * Describes each options-menu entry by its resource id and decides, per entry, whether it is shown
 * and enabled. Every entry reads the same mutable flags in the companion object, so those flags
 * must be set before the menu is built for the answers to match the current screen. Visibility
 * mostly splits on folder versus main screen, secure folder or not, and selection or drag mode.
 * The three selection actions also depend on orientation and the bottom bar state. getHomeMenu
 * maps a selected item id back to its entry.
 */
package com.samsung.knox.launcher.home.helper

import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.common.wrapper.android.isOrientationPortrait
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.constant.BottomBarMenuState

enum class HomeMenu : d9.a_2 {
    AddApps {
        override fun getId(): Int = R.id.add_apps
        // With the companion defaults (secure folder, and no selection, edit or drag mode) this is
        // true.
        override fun isVisible(): Boolean = with(Companion) {
            isSecureFolder && !isSelection && !isEditMode && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    Search {
        override fun getId(): Int = R.id.search
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && !isDragMode && !isSelection
        }

        override fun isEnabled(): Boolean = true
    },
    EditName {
        override fun getId(): Int = R.id.edit_name
        override fun isVisible(): Boolean = with(Companion) {
            // Shown only inside a folder, unlike Search and the entries from Sort to LearnMore,
            // which all require !isFolderActivity.
            isFolderActivity && !isSelection && !isEditMode && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    Sort {
        override fun getId(): Int = R.id.sort
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && !isSelection && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    CustomOrdering {
        override fun getId(): Int = R.id.custom_order
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && !isSelection && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    AlphabeticalOrdering {
        override fun getId(): Int = R.id.alphabetical_order
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && !isSelection && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    LockAndExit {
        override fun getId(): Int = R.id.lock_and_exit
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && isSecureFolder && !isSelection && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    Encrypt {
        override fun getId(): Int = R.id.encrypt
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && isSecureFolder && !isSelection && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    AddFiles {
        override fun getId(): Int = R.id.add_Files
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && isSecureFolder && !isSelection && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    Customize {
        override fun getId(): Int = R.id.customise
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && !isDragMode && !isSelection
        }

        override fun isEnabled(): Boolean = true
    },
    Settings {
        override fun getId(): Int = R.id.settings
        override fun isVisible(): Boolean = with(Companion) {
            !isFolderActivity && !isDragMode && !isSelection
        }

        override fun isEnabled(): Boolean = true
    },
    ContactUs {
        override fun getId(): Int = R.id.contact_us
        override fun isVisible(): Boolean = with(Companion) {
            // isContactUsVisible comes last, so && short-circuits and the MoreOptionHelper lookup
            // runs only when every other condition holds.
            !isFolderActivity && isSecureFolder && !isSelection && !isDragMode && isContactUsVisible()
        }

        private fun isContactUsVisible(): Boolean {
            val moreOptionHelper = getKoin().get<MoreOptionHelper>()
            return moreOptionHelper.isSamsungMembersEnabled()
        }

        override fun isEnabled(): Boolean = true
    },
    LearnMore {
        override fun getId(): Int = R.id.learn_more
        override fun isVisible(): Boolean = with(Companion) {
            // This is the reverse of the secure-folder entries: it shows only when isSecureFolder
            // is false, so it never appears together with LockAndExit, Encrypt, AddFiles or
            // ContactUs.
            !isFolderActivity && !isSecureFolder && !isSelection && !isDragMode
        }

        override fun isEnabled(): Boolean = true
    },
    Uninstall {
        override fun getId(): Int = R.id.uninstall
        // Uninstall and Disable split on isVisibleDisableMenu, so in landscape selection exactly
        // one of them shows; in portrait neither does.
        override fun isVisible(): Boolean = with(Companion) { isSelection && !isPortrait() && !isVisibleDisableMenu() }

        override fun isEnabled(): Boolean = with(Companion) {
            bottomBarMenuState != BottomBarMenuState.AllMenuDisable
        }
    },
    Disable {
        override fun getId(): Int = R.id.disable
        override fun isVisible(): Boolean = with(Companion) { isSelection && !isPortrait() && isVisibleDisableMenu() }
        override fun isEnabled(): Boolean = with(Companion) {
            // Enabled only in the Disable state; with CanNotDisable the item is visible (see
            // isVisibleDisableMenu) but disabled.
            bottomBarMenuState == BottomBarMenuState.Disable
        }
    },
    Hide {
        override fun getId(): Int = R.id.hide
        // Shown whatever the bottomBarMenuState is, but disabled when that state is
        // AllMenuDisable.
        override fun isVisible(): Boolean = with(Companion) { isSecureFolder && isSelection && !isPortrait() }
        override fun isEnabled(): Boolean = with(Companion) {
            bottomBarMenuState != BottomBarMenuState.AllMenuDisable
        }
    };

    override fun getKoin(): c9.a_2 = s8.a_2.d()
    /**
     * Looks up ConfigurationWrapper on every call rather than keeping it.
     */
    fun isPortrait(): Boolean {
        val configuration = getKoin().get<ConfigurationWrapper>()
        return configuration.isOrientationPortrait()
    }

    /**
     * True for Disable and CanNotDisable. For Uninstall, AllMenuDisable or any other state, the
     * Uninstall item is offered instead of Disable.
     */
    fun isVisibleDisableMenu(): Boolean = with(Companion) {
        when (bottomBarMenuState) {
            BottomBarMenuState.Disable, BottomBarMenuState.CanNotDisable -> true
            else -> false
        }
    }

    abstract fun getId(): Int

    abstract fun isVisible(): Boolean

    abstract fun isEnabled(): Boolean

    /**
     * State shared by every entry. Nothing in this enum resets it, so values persist until a
     * caller changes them.
     */
    companion object {
        var isFolderActivity = false
        var isEditMode = false
        var isDragMode = false
        /**
         * Defaults to the secure-folder case, so the secure-only entries stay visible until this
         * is cleared.
         */
        var isSecureFolder = true
        var isSelection = false
        var bottomBarMenuState = BottomBarMenuState.Uninstall

        /**
         * Scans the entries in declaration order. first throws NoSuchElementException when no
         * entry has menuId, and both menu helpers catch that and return false.
         */
        fun getHomeMenu(menuId: Int): HomeMenu = HomeMenu.values().first { homeMenu: HomeMenu ->
            homeMenu.getId() == menuId
        }
    }
}
