/*
 * Base for background tasks: subclasses supply run(), and doTask() launches it in the given scope
 * after logging a history entry. The returned Job lets callers wait for or cancel the work.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class AbstractGlobalCoroutineTask(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * The tag includes the current user ID, so history entries from different users can be told
     * apart.
     */
    protected val tag = "${javaClass.simpleName}[${UserHandleWrapper.semGetMyUserId()}]"

    /**
     * The dispatcher is applied only for GlobalScope; any other scope runs on its own context's
     * dispatcher.
     */
    open fun doTask(): Job {
        return when (scope) {
            is GlobalScope -> {
                scope.launch(dispatcher) {
                    ProvisioningHistory.d("$tag:: doTask()")
                    run()
                }
            }

            else -> {
                scope.launch {
                    ProvisioningHistory.d("$tag:: doTask()")
                    run()
                }
            }
        }
    }

    protected abstract fun run()
}
