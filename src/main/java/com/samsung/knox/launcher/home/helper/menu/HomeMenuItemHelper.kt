/*
 * Handles home screen menu choices. Each choice logs a launcher event and then does one of three
 * things: it switches the app ordering, posts an intent with popover options to activityIntent, or
 * signals the learn-more dialog. onMenuItemSelected maps the item id to a HomeMenu entry and hands
 * it to a private handler, which returns true. onPrepareMenu runs the base visibility pass first
 * and then checks the sub menu item for the current ordering. Ordering changes update
 * launcherOrderingHelper and folderHandler together: folder sorting is set to false for
 * alphabetical and true for custom.
 */
package com.samsung.knox.launcher.home.helper.menu

import android.view.Menu
import android.view.MenuItem

import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.util.Event

import java.util.NoSuchElementException

import org.koin.core.component.inject

class HomeMenuItemHelper: MenuItemHelper() {

    /**
     * Injections
     */
    private val launcherOrderingHelper by inject<LauncherOrderingHelper>()
    private val folderHandler by inject<FolderHandler>()
    private val popOverHelper by inject<PopOverHelper>()

    /**
     * Methods
     */
    private fun alphabeticalOrdering(menuItem: MenuItem): Boolean {
        history.i(tag, "alphabeticalOrdering()")
        launcherOrderingHelper.changeToAlphabeticalOrdering()
        folderHandler.changeSorting(false)
        launcherEventLoggingForSort()

        menuItem.isChecked = true

        return true
    }

    /**
     * Works like alphabeticalOrdering, but passes true to folderHandler.changeSorting for custom
     * order.
     */
    private fun customOrdering(menuItem: MenuItem): Boolean {
        history.i(tag, "customOrdering()")
        launcherOrderingHelper.changeToCustomOrdering()
        folderHandler.changeSorting(true)
        launcherEventLoggingForSort()

        menuItem.isChecked = true

        return true
    }

    private fun customise(): Boolean {
        history.i(tag, "customise()")
        launcherEventLogging("200", "2005")
        // The intent and the popover options travel together as one Pair to whoever observes
        // activityIntent.
        activityIntent.value = Event(Pair(moreOptionHelper.createCustomizeIntent(), makePopoverBundle()))

        return true
    }

    /**
     * Used by both ordering handlers and by sort(). It reads the ordering when called, so in the
     * handlers it must run after the ordering change.
     */
    private fun launcherEventLoggingForSort() =
        launcherEventLogging("200", "2013", launcherOrderingHelper.getOrdering())

    private fun learnMore(): Boolean {
        history.i(tag, "learnMore()")
        showLearnMoreDialogFragment.value = Event(Unit)

        return true
    }

    private fun makePopoverBundle() = popOverHelper.makePopoverBundle()

    /**
     * Does nothing when the menu has no Sort item. It throws if Sort has no sub menu, or if the
     * sub menu lacks the item for the current ordering.
     */
    private fun prepareOrderingMenu(menu: Menu) {
        menu.findItem(HomeMenu.Sort.id)?.let {
            val subMenu = it.subMenu ?: throw IllegalStateException("Can't find sub menu!")

            ((if(launcherOrderingHelper.isCustomOrdering()) {
                subMenu.findItem(HomeMenu.CustomOrdering.id)
            } else {
                subMenu.findItem(HomeMenu.AlphabeticalOrdering.id)
            }) ?: throw IllegalStateException("Can't find ordering menu item!")).isChecked = true
        }
    }

    private fun search(): Boolean {
        history.i(tag, "search()")
        launcherEventLogging("200", "2002")
        activityIntent.value = Event(Pair(moreOptionHelper.createSearchIntent(), makePopoverBundle()))

        return true
    }

    private fun settings(): Boolean {
        history.i(tag, "settings()")
        launcherEventLogging("200", "2006")
        activityIntent.value = Event(Pair(moreOptionHelper.createSettingsIntent(), makePopoverBundle()))

        return true
    }

    /**
     * Opening the Sort entry only logs the current ordering; the ordering changes only when a sub
     * menu item is picked.
     */
    private fun sort(): Boolean {
        history.i(tag, "sort() - Current is ${launcherOrderingHelper.getOrdering()}")
        launcherEventLoggingForSort()

        return true
    }

    /**
     * Overriding Methods
     */
    override fun onMenuItemSelected(menuItem: MenuItem, parentId: Int): Boolean {
        // getHomeMenu throws NoSuchElementException for ids that match no HomeMenu entry. That
        // case and the else branch both return false, meaning not handled.
        try {
            return when(HomeMenu.getHomeMenu(menuItem.itemId)) {
                HomeMenu.Search -> search()
                HomeMenu.Sort -> sort()
                HomeMenu.CustomOrdering -> customOrdering(menuItem)
                HomeMenu.AlphabeticalOrdering -> alphabeticalOrdering(menuItem)
                HomeMenu.Customize -> customise()
                HomeMenu.Settings -> settings()
                HomeMenu.LearnMore -> learnMore()
                else -> false
            }
        } catch (e: NoSuchElementException) {
            // Item id doesn't belong to any home menu entry
        }
        return false
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)

        // Runs after the base pass, so a Sort item removed there is simply not found and gets no
        // check mark.
        prepareOrderingMenu(menu)
    }

    /**
     * The search key reuses search(), so it logs and posts the same intent as the Search menu
     * entry.
     */
    override fun searchOpen(): Boolean {
        history.i(tag, "search key event execute")

        return search()
    }
}
