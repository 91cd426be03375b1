/*
 * Validates each broadcast, then hands the work to a subclass coroutine, so onReceive returns
 * without waiting for it. onReceive rejects a null context, intent or action with an error log,
 * stores the action, and launches onReceiveInternal in the Koin-provided "global" scope on the
 * default dispatcher. Each subclass picks its history logger through the qualifier it passes to
 * the constructor. The receiving user's id is read lazily, once, through the user handle wrapper.
 */
package com.samsung.knox.common.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import com.samsung.android.framework.semGetMyUserId

abstract class AbstractBackgroundWorkBroadcastReceiver(historyType: String) : BroadcastReceiver(), KoinComponent {
    private val _tag: String = this::class.java.simpleName

    val tag: String get() = _tag

    private val _history: History by inject(StringQualifier(historyType))
    val history: History get() = _history

    /**
     * Holds the action of the latest accepted broadcast and stays empty until one arrives; a later
     * broadcast overwrites it while earlier coroutines may still be running.
     */
    var action: String = ""
        private set

    private val _CoroutineScope: CoroutineScope by inject(StringQualifier("global"))
    val coroutineScope: CoroutineScope get() = _CoroutineScope

    private val _dispatcherProvider: DispatcherProvider by inject()
    private val dispatcherProvider: DispatcherProvider get() = _dispatcherProvider

    val userHandleWrapper: UserHandleWrapper by inject()
    /**
     * Computed on first access, which is the first log line of onReceive, and then reused for
     * every later broadcast to this instance.
     */
    val myUserId: Int by lazy { userHandleWrapper.semGetMyUserId() }

    private fun runCoroutineTask(
        context: Context,
        intent: Intent,
    ) {
        history.i(tag, "runCoroutineTask() : start!")
        // The launch does not wait, so the "end!" log and the completed log in onReceive are
        // written before onReceiveInternal finishes.
        coroutineScope.launch(dispatcherProvider.default) {
            onReceiveInternal(context, intent)
        }
        history.i(tag, "runCoroutineTask() : end!")
    }

    abstract suspend fun onReceiveInternal(
        context: Context,
        intent: Intent,
    )

    /**
     * Marked final so subclasses cannot bypass the null checks; they put their work in
     * onReceiveInternal instead.
     */
    final override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        if (context == null) {
            history.e(tag, "onReceive() : userId[$myUserId], context is null.")
            return
        }
        if (intent == null) {
            history.e(tag, "onReceive() : userId[$myUserId], intent is null.")
            return
        }
        val action = intent.action
        if (action == null) {
            history.e(tag, "onReceive() : userId[$myUserId], action is null.")
            return
        }
        this.action = action

        history.i(tag, "onReceive() : userId[$myUserId], action($action)")
        runCoroutineTask(context, intent)
        history.i(tag, "onReceive() : completed!")
    }
}
