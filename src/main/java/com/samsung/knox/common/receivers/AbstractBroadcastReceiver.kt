/*
 * Provides a base broadcast receiver whose final onReceive checks the context, the intent and the
 * intent action, and stops after a history.e entry when any of them is null. Otherwise it stores
 * the action, records the start, calls onReceiveInternal, which subclasses implement, and records
 * completion. Dependencies come from Koin, and the history instance is chosen by the qualifier
 * built from the constructor's historyType.
 */
package com.samsung.knox.common.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

internal abstract class AbstractBroadcastReceiver(historyType: String) : BroadcastReceiver(), KoinComponent {
    /**
     * Taken from the runtime subclass, so each concrete receiver logs under its own class name.
     */
    val tag: String = this.javaClass.simpleName

    val history: History by inject(named(historyType))
    val userHandleWrapper: UserHandleWrapper by inject()

    /**
     * Resolved on first use, which is the first history line written by onReceive, so
     * userHandleWrapper is not needed before a broadcast arrives.
     */
    val myUserId: Int by lazy {
        userHandleWrapper.semGetMyUserId()
    }

    /**
     * Stays empty until a broadcast with a non-null action arrives, and each later one overwrites
     * it, so code in onReceiveInternal reads the current intent's action.
     */
    var action: String = ""
        private set

    final override fun onReceive(context: Context?, intent: Intent?) {
        context
            ?: run {
                history.e(tag, "onReceive() : userId[$myUserId], context is null.")
                return
            }

        intent
            ?: run {
                history.e(tag, "onReceive() : userId[$myUserId], intent is null.")
                return
            }

        // A non-null action is stored before anything else runs, while a null action skips the
        // store and ends the call without reaching onReceiveInternal.
        intent.action
            ?.let { action: String ->
                this.action = action
            }
            ?: run {
                history.e(tag, "onReceive() : userId[$myUserId], action is null.")
                return
            }

        history.i(tag, "onReceive() : userId[$myUserId], action($action)")

        // Runs only when all three checks pass, and the completed entry below is written only if
        // this returns without throwing.
        onReceiveInternal(context = context, intent = intent)

        history.i(tag, "onReceive() : completed!")
    }

    abstract fun onReceiveInternal(context: Context, intent: Intent)

}
