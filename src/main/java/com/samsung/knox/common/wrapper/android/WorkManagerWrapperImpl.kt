/*
 * Builds one-time WorkManager requests from a worker class, an optional delay, input data and a
 * tag, then hands them to the injected WorkManager. Depending on the method, a request is enqueued
 * plainly, kept as unique work under the tag name, or enqueued after earlier work with the same
 * tag is cancelled. Each builder skips a delay of zero or less and skips input equal to
 * Data.EMPTY, so only values that are set reach the request. The returned UUID is the built
 * request's id.
 */
package com.samsung.knox.common.wrapper.android

import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class WorkManagerWrapperImpl() : WorkManagerWrapper, KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a WorkManager binding must be registered
     * before any method here runs.
     */
    private val workManager: WorkManager by inject()
    override fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        periodicWork: PeriodicWorkRequest
    ) : Operation {
        throw NullPointerException()
    }

    override fun enqueueUniqueWork(
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
        work: OneTimeWorkRequest
    ) : Operation {
        // Passes the call straight through; the policy decides what happens when work with this
        // name already exists.
        return workManager.enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, work)
    }

    override fun <WorkerClass : Class<out ListenableWorker>> enqueueOneTimeWorker(
        workerClass: WorkerClass,
        delay: Long,
        timeUnit: TimeUnit,
        inputData: Data
    ) : UUID {
        // The WorkManager builder setters modify the builder itself, so the delay and input take
        // effect even where their return values are not reassigned.
        var request = OneTimeWorkRequest.Builder(workerClass)
        // A delay of 0 or less leaves the request with no initial delay.
        if (delay > 0) {
            request.setInitialDelay(delay, timeUnit)
        }
        if (inputData != Data.EMPTY) {
            request.setInputData(inputData)
        }
        val ret = request.build()
        workManager.enqueue(ret)
        return ret.id
    }

    override fun <WorkerClass : Class<out ListenableWorker>> enqueueOneTimeWorker(
        workerClass: WorkerClass,
        delay: Long,
        timeUnit: TimeUnit,
        inputData: Data,
        tag: String
    ) : UUID {
        var request = OneTimeWorkRequest.Builder(workerClass)
        if (delay > 0) {
            request = request.setInitialDelay(delay, timeUnit)
        }
        if (inputData != Data.EMPTY) {
            request.setInputData(inputData)
        }
        if (tag.isNotEmpty()) {
            request = request.addTag(tag)
        }
        val ret = request.build()

        // Uses the tag as the unique work name with KEEP, so while unfinished work exists under
        // that name this request is not added, yet its id is still returned.
        workManager.enqueueUniqueWork(tag,ExistingWorkPolicy.KEEP,ret)
        return ret.id
    }

    override fun  cancelUniqueWork(uniqueWorkName: String) : Operation {
        return workManager.cancelUniqueWork(uniqueWorkName)
    }

    override fun <WorkerClass : Class<out ListenableWorker>> immediatelyEnqueueOneTimeWorkerByTag(workerClass: WorkerClass, inputData: Data,
                                                                                   tag: String) {

        var request = OneTimeWorkRequest.Builder(workerClass)
        if (inputData != Data.EMPTY) {
            request.setInputData(inputData)
        }
        if (tag.isNotEmpty()) {
            request = request.addTag(tag)
            // Expedited only when a tag is given; once the expedited quota runs out, the request
            // runs as ordinary work instead.
            request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        val ret = request.build()
        workManager.enqueueUniqueWork(tag,ExistingWorkPolicy.KEEP,ret)
    }

    override fun <WorkerClass : Class<out ListenableWorker>> enqueueOneTimeWorkerByTag(
        tag: String,
        workerClass: WorkerClass,
        delay: Long,
        timeUnit: TimeUnit,
        inputData: Data
    ): UUID {
        var request = OneTimeWorkRequest.Builder(workerClass)
        if (delay > 0) {
            request.setInitialDelay(delay, timeUnit)
        }
        if (inputData != Data.EMPTY) {
            request.setInputData(inputData)
        }
        request = request.addTag(tag)
        val ret = request.build()
        // Cancel must come before enqueue, because the new request carries the same tag and would
        // otherwise be cancelled along with the old ones.
        workManager.cancelAllWorkByTag(tag)
        workManager.enqueue(ret)
        return ret.id
    }

}
