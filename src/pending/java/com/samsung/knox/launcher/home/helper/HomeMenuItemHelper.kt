/*
 * Dispatches main-screen options-menu selections to actions. Each action logs to history, most
 * record a launcher event, and then they ask MoreOptionHelper or the ordering helpers to act. A
 * selected item is first mapped to a HomeMenu entry, and each action defined here returns true.
 * onPrepareMenu ticks whichever ordering item matches the stored ordering. onActivityResult
 * accepts results whose component is the customize activity and reads their label extra.
 */
package com.samsung.knox.launcher.home.helper

import a5.c_2

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.b_2

import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.util.Event

import java.util.NoSuchElementException

class HomeMenuItemHelper : MenuItemHelper() {
    /**
     * Both helpers are resolved through getKoin() on first use, so selecting an item that does not
     * need them never triggers the lookup.
     */
    private val launcherOrderingHelper: LauncherOrderingHelper by lazy {
        getKoin().get()
    }
    private val folderHandler: FolderHandler by lazy {
        getKoin().get()
    }

    override fun onMenuItemSelected(menuItem: MenuItem, parentId: Int): Boolean {
        val result = try {
            // EditName, Uninstall, Disable and Hide reach the else branch and return false
            // straight from inside the try. An unknown id throws in getHomeMenu and also yields
            // false.
            when (HomeMenu.getHomeMenu(menuItem.itemId)) {
                HomeMenu.AddApps -> addApps(parentId)
                HomeMenu.Search -> search()
                HomeMenu.Sort -> sort()
                HomeMenu.CustomOrdering -> customOrdering(menuItem)
                HomeMenu.AlphabeticalOrdering -> alphabeticalOrdering(menuItem)
                HomeMenu.LockAndExit -> lockAndExit()
                HomeMenu.Encrypt -> encrypt()
                HomeMenu.AddFiles -> addFiles()
                HomeMenu.Customize -> customise()
                HomeMenu.Settings -> settings()
                HomeMenu.ContactUs -> contactUs()
                HomeMenu.LearnMore -> learnMore()
                else -> return false
            }
        } catch (e: NoSuchElementException) {
            false
        }

        return result
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)

        // A menu without the Sort item is left alone, but a Sort item without its submenu or
        // ordering children throws IllegalStateException.
        val sortMenu = menu.findItem(HomeMenu.Sort.getId()) ?: return
        val subMenu = sortMenu.subMenu ?: throw IllegalStateException("Can't find sub menu!")

        // Exactly one ordering item is checked: the custom item when isCustomOrdering() is true,
        // otherwise the alphabetical item.
        val checkMenu = when {
            launcherOrderingHelper.isCustomOrdering() -> subMenu.findItem(HomeMenu.CustomOrdering.getId())
            else -> subMenu.findItem(HomeMenu.AlphabeticalOrdering.getId())
        } ?: throw IllegalStateException("Can't find ordering menu item!")

        checkMenu.isChecked = true
    }

    private fun sort(): Boolean {
        history.i(tag, "sort() - Current is ${launcherOrderingHelper.getOrdering()}")
        launcherEventLoggingForSort()
        return true
    }

    private fun alphabeticalOrdering(menuItem: MenuItem): Boolean {
        history.i(tag, "alphabeticalOrdering()")
        launcherOrderingHelper.changeToAlphabeticalOrdering()
        // Passes false here, while customOrdering passes true.
        folderHandler.changeSorting(false)

        // The event is logged after the change, so getOrdering() is read once the new ordering is
        // set.
        launcherEventLoggingForSort()
        menuItem.isChecked = true
        return true
    }

    private fun customOrdering(menuItem: MenuItem): Boolean {
        history.i(tag, "customOrdering()")
        launcherOrderingHelper.changeToCustomOrdering()
        folderHandler.changeSorting(true)

        launcherEventLoggingForSort()
        menuItem.isChecked = true
        return true
    }

    /**
     * Behaves the same as choosing Search from the menu, including its event log. The result of
     * search() is ignored because it is always true.
     */
    override fun searchOpen(): Boolean {
        history.i(tag, "search key event execute")
        search()
        return true
    }

    private fun search(): Boolean {
        history.i(tag, "search()")
        launcherEventLogging("200", "2002")
        moreOptionHelper.startSearch()
        return true
    }

    private fun lockAndExit(): Boolean {
        history.i(tag, "lockAndExit()")
        launcherEventLogging("200", "2003")
        finish.k(true)
        moreOptionHelper.lockContainer()
        return true
    }

    private fun encrypt(): Boolean {
        history.i(tag, "encrypt()")
        launcherEventLogging("200", "2014", "More")
        moreOptionHelper.startEncrypt()
        return true
    }

    private fun addFiles(): Boolean {
        history.i(tag, "addFiles()")
        launcherEventLogging("200", "2004")
        moreOptionHelper.startAddFiles()
        return true
    }

    private fun customise(): Boolean {
        history.i(tag, "customise()")
        launcherEventLogging("200", "2005")
        // Wraps the intent from createCustomizeIntent in an Event for activityResultIntent.
        // onActivityResult below handles results whose component is the customize activity.
        activityResultIntent.l(Event(moreOptionHelper.createCustomizeIntent()))
        return true
    }

    private fun settings(): Boolean {
        history.i(tag, "settings()")
        launcherEventLogging("200", "2006")
        moreOptionHelper.startSettingsActivity()
        return true
    }

    private fun contactUs(): Boolean {
        history.i(tag, "contactUs()")
        launcherEventLogging("200", "2007")
        moreOptionHelper.startSamsungMembers()
        return true
    }

    /**
     * This is the only action in this class that records no launcher event; it posts Event(Unit)
     * instead.
     */
    private fun learnMore(): Boolean {
        history.i(tag, "learnMore()")
        showLearnMoreDialogFragment.l(Event(Unit))
        return true
    }

    private fun launcherEventLoggingForSort() {
        launcherEventLogging("200", "2013", launcherOrderingHelper.getOrdering())
    }

    /**
     * Three guards run in order (result code, data intent, then component), and each one logs a
     * warning and returns on failure. For example, a cancelled result never reaches the intent
     * checks.
     */
    override fun onActivityResult(activityResult: b_2) {
        val resultCode = activityResult.g
        if (resultCode != RESULT_OK) {
            history.w(tag, "onActivityResult() - resultCode[$resultCode] is not RESULT_OK[$RESULT_OK]")
            return
        }

        val intent = activityResult.h
        if (intent == null) {
            history.w(tag, "onActivityResult() - data is null!")
            return
        }

        val componentName = intent.component
        if (componentName == null) {
            history.w(tag, "onActivityResult() - component is null!")
            return
        }

        history.d(tag, "onActivityResult() - $activityResult")

        // Dispatches on the fully qualified class name, so any other component, including a
        // renamed or moved customize activity, falls into the error branch.
        when (componentName.className) {
            "com.samsung.knox.launcher.customize.view.CustomizeActivity" -> processCustomize(intent)
            else -> history.e(tag, "onActivityResult() - Unknown event!!, $activityResult")
        }
    }

    private fun processCustomize(intent: Intent) {
        // Only the label extra is read. A missing or empty label is logged as a warning and
        // nothing else happens.
        val name = intent.getStringExtra("label")
        if (name.isNullOrEmpty()) {
            history.w(tag, "onActivityResult() - label is null or empty!")
        } else {
            // Logs the updated label through the shared logging helper
            c_2.z("onActivityResult() - label[", name, "] update", history, tag)
        }
    }
}
