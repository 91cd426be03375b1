/*
 * Runs a suspending doWork inside WorkManager's future-based worker while giving the worker its
 * own Android lifecycle. Lifecycle events are posted to the main executor and applied to a
 * LifecycleRegistry there. Construction posts ON_CREATE, startWork posts ON_START, ON_RESUME and
 * ON_PAUSE around doWork, and onStopped posts ON_STOP and ON_DESTROY. doWork's result or exception
 * completes the returned future, and cancelling that future cancels the coroutine job.
 */
package com.samsung.knox.common.android.work

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStoreOwner
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture

import com.google.common.util.concurrent.ListenableFuture

abstract class LifecycleWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params), LifecycleOwner, ViewModelStoreOwner {
    private val job: Job = Job()
    private val future = SettableFuture.create<Result>()
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        // Cancel the running job once the future has been cancelled
        future.addListener({ onFutureDone(this) }, taskExecutor.serialTaskExecutor)
        // Posted first, so the observer that clears the store is registered before any later event
        // reaches the registry.
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    open val coroutineContext: CoroutineDispatcher = Dispatchers.Default

    abstract suspend fun doWork(): Result

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private fun clearViewModelStore() {
        this.viewModelStore.clear()
    }

    private fun handleLifecycleEvent(event: Lifecycle.Event) {
        // LifecycleRegistry rejects calls from other threads, so every change goes through the
        // main executor.
        applicationContext.mainExecutor.execute {
            onLifecycleEvent(event, this)
        }
    }

    final override fun onStopped() {
        handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // False asks for no thread interruption; the cancel fires onFutureDone, which stops
        // doWork's coroutine through job.
        future.cancel(false)
        handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    final override fun startWork(): ListenableFuture<Result> {
        handleLifecycleEvent(Lifecycle.Event.ON_START)
        CoroutineScope(coroutineContext + job).launch {
            try {
                handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                future.set(doWork())
            } catch (ex: Throwable) {
                // This includes doWork's cancellation, and then the future is already done, so
                // this call has no effect.
                future.setException(ex)
            } finally {
                // Runs on success and on failure, leaving the lifecycle at STARTED until onStopped
                // moves it on.
                handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
        return future
    }

    companion object {

        @JvmStatic
        private fun onLifecycleEvent(event: Lifecycle.Event, worker: LifecycleWorker) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // Observer that clears the view model store on destroy
                worker.lifecycleRegistry.addObserver(LifecycleEventObserver { owner, ownerEvent -> onLifecycleOwnerEvent(worker, owner, ownerEvent) })
            }
            worker.lifecycleRegistry.handleLifecycleEvent(event)
        }

        @JvmStatic
        private fun onLifecycleOwnerEvent(worker: LifecycleWorker, lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                worker.clearViewModelStore()
            }
        }

        @JvmStatic
        private fun onFutureDone(worker: LifecycleWorker) {
            // The listener also runs on normal or failed completion, and in those cases job is
            // left alone.
            if (worker.future.isCancelled) {
                worker.job.cancel(null)
            }
        }
    }
}
