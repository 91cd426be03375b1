/*
 * Runs the tasks built by ProvisioningTaskFactory one after another on a Handler bound to the
 * given looper, and reports the outcome through ProvisioningControllerCallback. start moves the
 * state from STATUS_NOT_STARTED to STATUS_RUNNING and sends the first task. Each onSuccess
 * advances currentTaskIndex and sends the next task until the list ends, then reports
 * provisioningTasksCompleted. onError marks STATUS_ERROR, reports the error code and posts a
 * cleanup that removes the profile recorded from CreateManagedProfileTask. The state,
 * currentTaskIndex and userId are shared across these callbacks, and start and onSuccess are
 * synchronized.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.provisioning

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.samsung.android.appseparation.provisioning.constant.ProvisioningControllerState
import com.samsung.android.appseparation.provisioning.viewmodel.task.AbstractProvisioningTask
import com.samsung.android.appseparation.provisioning.viewmodel.task.AbstractProvisioningTaskCallback
import com.samsung.android.appseparation.provisioning.viewmodel.task.CreateManagedProfileTask
import com.samsung.android.appseparation.provisioning.viewmodel.task.ProvisioningTaskFactory
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper

class ProfileOwnerProvisioningControllerImpl(
    allowListedPackages: List<String>,
    looper: Looper,
    private val provisioningControllerCallback: ProvisioningControllerCallback
) : AbstractProvisioningTaskCallback, KoinComponent, ProfileOwnerProvisioningController {

    private val tag = this::class.java.simpleName

    private val history: History by inject(named("provisioningHistory"))

    private val userManagerWrapper: UserManagerWrapper by inject()

    /**
     * The list is built on first access, which is the first runTask call from start, and passes
     * this controller as the callback each task reports to.
     */
    private val tasks: List<AbstractProvisioningTask> by lazy {
        val provisioningTasksFactory: ProvisioningTaskFactory = get()
        provisioningTasksFactory.createSetUpTasks(allowListedPackages, this)
    }

    private var provisioningControllerState: ProvisioningControllerState =
        ProvisioningControllerState.STATUS_NOT_STARTED

    /**
     * Index of the task now running; it becomes -1 once all tasks have completed.
     */
    private var currentTaskIndex = 0

    /**
     * Profile user id taken from CreateManagedProfileTask. It stays 0 until that task succeeds, so
     * tasks sent before then receive 0 in their message.
     */
    private var userId = 0

    private val workerHandler: Handler by lazy {
        createProvisioningHandler(looper)
    }

    private fun cleanup(newStatus: ProvisioningControllerState) {
        // The cleanup, the state change and cleanUpCompleted all run later on the worker handler's
        // thread, not on the caller's thread.
        workerHandler.post(Runnable {
            performCleanup()
            provisioningControllerState = newStatus
            provisioningControllerCallback.cleanUpCompleted()
        })
    }

    private fun createProvisioningHandler(looper: Looper): Handler {
        return get { parametersOf(looper) }
    }

    // Message what = 1: run the next provisioning task
    private fun createRunNextTaskMessage(nextTask: AbstractProvisioningTask): Message {
        // arg1 carries the current userId and obj carries the task, so the handler gets both in
        // one message.
        return workerHandler.obtainMessage(1, userId, 0, nextTask)
    }

    /**
     * Index 0 means the first task never succeeded, so no profile exists to remove; otherwise the
     * profile created by CreateManagedProfileTask is removed.
     */
    private fun performCleanup() {
        if (currentTaskIndex != 0) {
            history.d(tag, "performCleanup() - Removing managed profile[$userId]")
            userManagerWrapper.removeUserEvenWhenDisallowed(userId)
        }
    }

    private fun runTask(index: Int) {
        val nextTask = tasks[index]
        history.d(tag, "runTask($index) - nextTask[${nextTask.javaClass.simpleName}]")
        workerHandler.sendMessage(createRunNextTaskMessage(nextTask))
    }

    private fun runTasks() {
        // The state is set before the first task is sent, so that task's onSuccess is not rejected
        // by the STATUS_RUNNING check.
        provisioningControllerState = ProvisioningControllerState.STATUS_RUNNING
        runTask(0)
        history.d(tag, "runTasks() - end")
    }

    private fun tasksCompleted() {
        provisioningControllerState = ProvisioningControllerState.STATUS_TASKS_COMPLETED
        currentTaskIndex = -1
        provisioningControllerCallback.provisioningTasksCompleted()
        history.d(tag, "tasksCompleted()")
    }

    override fun onError(task: AbstractProvisioningTask, errorCode: Int) {
        provisioningControllerState = ProvisioningControllerState.STATUS_ERROR
        // The callback gets the error right away, before the posted cleanup has run.
        this.cleanup(provisioningControllerState)
        history.e(tag, "onError() - task[$task], errorCode[$errorCode]")
        provisioningControllerCallback.error(errorCode)
    }

    @Synchronized
    override fun onSuccess(task: AbstractProvisioningTask) {
        // Success reports that arrive after an error, after completion or before start are
        // ignored, so no further task is sent.
        if (provisioningControllerState != ProvisioningControllerState.STATUS_RUNNING) {
            history.w(
                tag,
                "onSuccess() - task[${task.javaClass.simpleName}], return provisioningControllerState[$provisioningControllerState] is not \'STATUS_RUNNING\'"
            )
            return
        }
        if (task is CreateManagedProfileTask) {
            userId = task.getProfileUserId()
        }
        // For example, with three tasks the third success raises the index from 2 to 3. That
        // equals tasks.size, so tasksCompleted runs instead of runTask.
        currentTaskIndex++
        if (currentTaskIndex == tasks.size) {
            tasksCompleted()
        } else {
            this.runTask(currentTaskIndex)
        }
        history.d(
            tag,
            "onSuccess() - task size[${tasks.size}], currentTaskIndex[$currentTaskIndex], task[${task.javaClass.simpleName}]"
        )
    }

    @Synchronized
    override fun start() {
        if (provisioningControllerState != ProvisioningControllerState.STATUS_NOT_STARTED) {
            history.e(tag, "start(), provisioningControllerState error!!, provisioningControllerState[${provisioningControllerState}]")
            return
        }
        runTasks()
        history.d(tag, "start()")
    }
}
