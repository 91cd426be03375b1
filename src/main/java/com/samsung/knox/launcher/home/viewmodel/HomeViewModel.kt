/*
 * Home screen view model that counts title clicks on a CountDownLatch sized by
 * COUNT_DOWN_LATCH_LIMIT. The first click on a fresh latch starts a coroutine that waits up to
 * AWAIT_TIME seconds for the rest. If the count reaches zero in time, the login activity opens,
 * and either way the latch is then replaced. Search key events are routed to menuItemHelper.
 */
package com.samsung.knox.launcher.home.viewmodel

import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import com.samsung.knox.launcher.home.constant.HomeViewModelType
import com.samsung.knox.launcher.home.helper.menu.MoreOptionHelper
import com.samsung.knox.launcher.util.KeyEventHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class HomeViewModel: HomeViewModelBase(type = HomeViewModelType.Home) {

    companion object {
        private const val COUNT_DOWN_LATCH_LIMIT: Long = 10L
        /**
         * 10 / 5 gives 2, used as seconds in awaitCountDownLatch.
         */
        private const val AWAIT_TIME: Long = COUNT_DOWN_LATCH_LIMIT / 5L
    }

    private val keyEventHelper by inject<KeyEventHelper>()
    private val moreOptionHelper by inject<MoreOptionHelper>()

    private var titleCountDownLatch: CountDownLatch = createCountDownLatch()

    /**
     * Returns true only if the latch hits zero within AWAIT_TIME, and false on timeout or
     * interrupt. It switches to dispatcherProvider.default so the blocking await stays off
     * viewModelScope's own dispatcher.
     */
    private suspend fun awaitCountDownLatch(): Boolean = withContext(dispatcherProvider.default) {
        try {
            return@withContext titleCountDownLatch.await(AWAIT_TIME, TimeUnit.SECONDS)
        } catch (e: java.lang.InterruptedException) {
            history.w(tag, "awaitCountDownLatch() - occur InterruptedException!")
        }
        return@withContext false
    }

    private fun checkAndStartDebugScreen() {
        // Only the first click on a fresh latch starts waiting; the remaining clicks must arrive within AWAIT_TIME
        if (titleCountDownLatch.count < COUNT_DOWN_LATCH_LIMIT) {
            return
        }

        viewModelScope.launch {
            if (awaitCountDownLatch()) {
                moreOptionHelper.startLoginActivity()
            }
            // Replaced after success or timeout alike, so any leftover count is dropped and the
            // next click starts a new round.
            titleCountDownLatch = createCountDownLatch()
        }
    }

    private fun createCountDownLatch(): CountDownLatch {
        // The latch comes from Koin with COUNT_DOWN_LATCH_LIMIT passed as its parameter.
        return getKoin().get { parametersOf(COUNT_DOWN_LATCH_LIMIT) }
    }

    fun clickTitle() {
        history.d(tag, "clickTitle() - [${titleCountDownLatch}]")

        // The check comes before countDown. On click one the count is still 10, so waiting starts,
        // and clicks two to ten return early. The tenth countDown reaches 0 and releases the wait.
        checkAndStartDebugScreen()
        titleCountDownLatch.countDown()
    }

    fun isSearchOpenKeyEvent(
        event: KeyEvent
    ): Boolean {
        // Only search key events reach searchOpen, and any other event gives false.
        if (keyEventHelper.isSearchKeyEvent(event)){
            return menuItemHelper.searchOpen()
        }

        return false
    }


}
