/*
 * Runs the launcher's multi-select actions: uninstall, hide and disable. An uninstall request
 * splits the selected items by uninstall type. UNINSTALL items are posted one at a time through
 * the uninstall LiveData, DISABLE items start the in-app disable activity directly, and SYSTEM
 * items only produce a toast. Before each posted or started intent a fresh single-count
 * CountDownLatch replaces the shared one, and the coroutine suspends until onResume() or
 * uninstallComplete() counts it down, so items are processed strictly one after another. Hiding is
 * split: hide() only logs, while performHide() delegates the work to HideAppsHelper.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UninstallType
import com.samsung.knox.common.salogging.SaLoggingHelper
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch

class SelectionOptionHelperImpl : SelectionOptionHelper, KoinComponent {
    private val tag = "SelectionOptionHelperImpl"

    private val history: History by inject(named("launcherHistory"))
    private val context: Context by inject()
    private val saLoggingHelper: SaLoggingHelper by inject()

    private val dispatcherProvider: DispatcherProvider by inject()

    private val hideAppsHelper: HideAppsHelper by inject()

    /**
     * Resolved without synchronization on first use, which happens when the first delete intent is
     * built.
     */
    private val secureFolderUserHandle by lazy(mode = LazyThreadSafetyMode.NONE) {
        get<UserHandleWrapper>().myUserHandle
    }

    /**
     * Shared between the suspended uninstall flow and the two release callbacks. It is replaced
     * before every wait, and the callbacks always count down whichever latch is current at that
     * moment.
     */
    private var countDownLatch = createCountDownLatch()

    /**
     * Each event carries the delete intent and the item label. This helper never starts that
     * intent itself, unlike disable intents, so observers of this value drive the uninstall
     * screen.
     */
    override val uninstall: MutableLiveData<Event<Pair<Intent, String>>> = MutableLiveData()

    override suspend fun uninstall(selectedItems: List<Item>) {
        history.i(tag, "uninstall() - selectedItems{$selectedItems}")
        // Records only the number of selected items, before any intent is sent.
        launcherEventLogging("240", "2400", selectedItems.size)
        uninstallItems(selectedItems)
    }

    override suspend fun hide(selectedItems: List<Item>) {
        history.i(tag, "hide() - selectedItemList{$selectedItems}")
        launcherEventLogging("240", "2401", selectedItems.size)
    }

    override suspend fun disable(selectedItems: List<Item>) {
        history.i(tag, "disable() - selectedItems{$selectedItems}")
        sendDisableIntent(selectedItems)
    }

    override suspend fun performHide(selectedItemList: List<Item>) {
        history.d(tag, "performHide() - selectedItemList{$selectedItemList}")
        hideAppsHelper.performHide(selectedItemList)
    }

    override fun uninstallComplete() {
        // Counting down a latch that is already at zero has no effect, so repeated callbacks are
        // harmless.
        countDownLatch.countDown()
    }

    override fun onResume() {
        countDownLatch.countDown()
    }

    override fun getHiddenDialogTitle(selectedCount: Int): String {
        // A count of zero or less throws IllegalArgumentException. A count of 1 picks the singular
        // string and 3 picks the plural one, with the add_apps title passed into both.
        require(selectedCount >= 1) { "getHiddenDialogTitle() - selectedCount[$selectedCount] is error!" }
        val title = context.getString(R.string.add_apps)
        return when (selectedCount) {
            1 -> context.getString(R.string.the_app_below, title)
            else -> context.getString(R.string.the_apps_below, title)
        }
    }

    /**
     * Order matters: every uninstall completes before any disable screen opens, and the toast
     * comes last. Items of any other uninstall type are ignored.
     */
    private suspend fun uninstallItems(list: List<Item>) {
        sendUninstallIntent(list)
        sendDisableIntent(list)
        checkCanNotDisableItems(list)
    }

    // Blocks on a background dispatcher until the latch is released by onResume() or uninstallComplete()
    private suspend fun waitResult() {
        // await() blocks its thread, so it runs on the default dispatcher instead of the caller's
        // thread.
        withContext(dispatcherProvider.default) {
            history.d(tag, "waitResult() - start")
            countDownLatch.await()
            history.d(tag, "waitResult() - end")
        }
    }

    private suspend fun sendUninstallIntent(selectedItems: List<Item>) {
        val uninstallItems = selectedItems.filter { it.uninstallType == UninstallType.UNINSTALL }
        uninstallItems.forEach {
            val intent = createUninstallIntent(it)
            // LiveData.setValue must run on the main thread, so the calling coroutine has to be on
            // it here.
            uninstall.value = Event(Pair(intent, it.label))
            countDownLatch = createCountDownLatch()
            waitResult()
        }
    }

    private suspend fun launcherEventLogging(screenId: String, eventId: String, value: Int) {
        saLoggingHelper.launcherEventLogging(screenId, eventId, "", value)
    }

    private suspend fun sendDisableIntent(selectedItems: List<Item>) {
        val disableItems = selectedItems.filter { it.uninstallType == UninstallType.DISABLE }
        disableItems.forEach { item ->
            sendIntentAndAwaitResult(createDisableIntent(item))
        }
    }

    private suspend fun sendIntentAndAwaitResult(intent: Intent) {
        history.i(tag, "sendIntentAndAwaitResult() - intent[$intent]")
        // The new latch is created before the activity starts so that its callback releases this
        // wait.
        countDownLatch = createCountDownLatch()
        context.startActivity(intent)
        waitResult()
    }

    private fun createCountDownLatch(): CountDownLatch = get<CountDownLatch> {
        // Count one, so a single countDown() releases the waiter.
        parametersOf(1)
    }

    private fun createUninstallIntent(item: Item): Intent = get<Intent>().apply {
        action = Intent.ACTION_DELETE
        // Uses the package scheme, with the package name as the scheme-specific part and the
        // activity name as the fragment.
        data = Uri.fromParts("package", item.packageName, item.activityName)
        flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        putExtra(Intent.EXTRA_RETURN_RESULT, true)
        putExtra(Intent.EXTRA_USER, secureFolderUserHandle)
    }

    private fun createDisableIntent(item: Item): Intent = get<Intent>().apply {
        setClassName(
            context.packageName,
            "com.samsung.knox.launcher.home.view.disable.DisableAppActivity"
        )
        // NEW_TASK lets startActivity work even when the injected context is not an Activity.
        flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        putExtra("app_title", item.label)
        putExtra("app_package_name", item.packageName)
    }

    private fun checkCanNotDisableItems(list: List<Item>) {
        val canNotDisableList = list.filter { it.uninstallType == UninstallType.SYSTEM }
        val isCanNotDisableExist = canNotDisableList.isNotEmpty()

        if (isCanNotDisableExist) {
            showToastCanNotDisable(canNotDisableList)
        }
    }

    private fun showToastCanNotDisable(canNotDisable: List<Item>) {
        // For example, with items A, B and C this reads cant_disable_and with "A" and 2.
        val text: String = if (canNotDisable.size == 1) {
            context.getString(R.string.cant_disable, canNotDisable[0].label)
        } else {
            context.getString(
                R.string.cant_disable_and,
                canNotDisable[0].label,
                canNotDisable.size - 1
            )
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
