/*
 * Schedules, tags and cancels WorkManager jobs: one-time workers built from a ListenableWorker
 * class with optional delay, input data and tag, plus unique one-time and periodic requests
 * governed by an existing-work policy.
 */
package com.samsung.knox.common.wrapper.android

import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.Operation
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import java.util.UUID
import java.util.concurrent.TimeUnit

public interface WorkManagerWrapper {

    public fun cancelUniqueWork(uniqueWorkName: String): Operation

    public fun <WorkerClass : Class<out ListenableWorker>> enqueueOneTimeWorker(
        workerClass: WorkerClass,
        delay: Long = 0,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        inputData: Data = Data.EMPTY
    ): UUID

    /**
     * This overload has no default for delay, so a call like enqueueOneTimeWorker(cls, 5) resolves
     * to the first overload, which leaves fewer defaults unused; passing tag by name selects this
     * one.
     */
    public fun <WorkerClass : Class<out ListenableWorker>> enqueueOneTimeWorker(
        workerClass: WorkerClass,
        delay: Long,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        inputData: Data = Data.EMPTY,
        tag: String = ""
    ): UUID

    public fun <WorkerClass : Class<out ListenableWorker>> enqueueOneTimeWorkerByTag(
        tag: String,
        workerClass: WorkerClass,
        delay: Long = 0,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        inputData: Data = Data.EMPTY
    ): UUID

    /**
     * The policy decides what happens when work under the same unique name already exists, and the
     * returned Operation reports when the enqueue finishes.
     */
    public fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        periodicWork: PeriodicWorkRequest
    ): Operation

    public fun enqueueUniqueWork(
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
        work: OneTimeWorkRequest
    ): Operation

    public fun <WorkerClass : Class<out ListenableWorker>> immediatelyEnqueueOneTimeWorkerByTag(
        workerClass: WorkerClass,
        inputData: Data = Data.EMPTY,
        tag: String = ""
    )
}
