package com.samsung.knox.common.android.work

import I5.D_2
import I5.a0_2
import I5.n_2
import I5.s_2
import I5.x_2

import X0.G_2

import android.content.Context

import androidx.lifecycle.f0_2
import androidx.lifecycle.p_2
import androidx.lifecycle.v_2
import androidx.work.WorkerParameters

import n1.o_2

import w1.m_2

import y1.j_2

abstract class LifecycleWorker(appContext: Context, params: WorkerParameters) : o_2(appContext, params), v_2, f0_2 {
    private val job: n_2 = x_2.b()
    private val future = j_2()
    private val lifecycleRegistry = androidx.lifecycle.x_2(this)

    init {
        // Cancel the running job once the future has been cancelled
        future.a({ onFutureDone(this) }, (taskExecutor as m_2).a as G_2)
        handleLifecycleEvent(androidx.lifecycle.n_2.ON_CREATE)
    }

    open val coroutineContext: s_2 = D_2.a

    abstract suspend fun doWork(): n1.n_2

    override fun getLifecycle(): p_2 = lifecycleRegistry

    private fun clearViewModelStore() {
        this.viewModelStore.a()
    }

    private fun handleLifecycleEvent(event: androidx.lifecycle.n_2) {
        // Lifecycle events are always posted to the main executor, so registry updates happen on
        // the main thread in the order they were queued.
        applicationContext.mainExecutor.execute {
            onLifecycleEvent(event, this)
        }
    }

    final override fun onStopped() {
        handleLifecycleEvent(androidx.lifecycle.n_2.ON_STOP)
        // Cancelling the future here triggers onFutureDone, which cancels the coroutine job, so
        // doWork is interrupted before ON_DESTROY is queued.
        future.cancel(false)
        handleLifecycleEvent(androidx.lifecycle.n_2.ON_DESTROY)
    }

    final override fun startWork(): h2.a_2 {
        handleLifecycleEvent(androidx.lifecycle.n_2.ON_START)
        // The coroutine runs on coroutineContext plus this worker's job, so cancelling the job in
        // onFutureDone stops doWork.
        x_2.m(x_2.a(coroutineContext + job), null, {
            try {
                handleLifecycleEvent(androidx.lifecycle.n_2.ON_RESUME)
                future.j(doWork())
            } catch (ex: Throwable) {
                future.k(ex)
            } finally {
                // ON_PAUSE is sent whether doWork returned or threw, so the lifecycle leaves
                // RESUMED in both cases.
                handleLifecycleEvent(androidx.lifecycle.n_2.ON_PAUSE)
            }
        }, 3)
        return future
    }

    companion object {

        @JvmStatic
        private fun onLifecycleEvent(event: androidx.lifecycle.n_2, worker: LifecycleWorker) {
            // The observer is added only on ON_CREATE, so it is registered once per worker.
            if (event == androidx.lifecycle.n_2.ON_CREATE) {
                // Observer that clears the view model store on destroy
                worker.lifecycleRegistry.a(N2.a_2(1, worker))
            }
            worker.lifecycleRegistry.e(event)
        }

        @JvmStatic
        private fun onLifecycleOwnerEvent(worker: LifecycleWorker, lifecycleOwner: v_2, event: androidx.lifecycle.n_2) {
            // Only ON_DESTROY clears the view model store; other events are ignored.
            if (event == androidx.lifecycle.n_2.ON_DESTROY) {
                worker.clearViewModelStore()
            }
        }

        @JvmStatic
        private fun onFutureDone(worker: LifecycleWorker) {
            // The job is cancelled only when the future ended by cancellation, not on success or
            // failure.
            if (worker.future.a is y1.a_2) {
                (worker.job as a0_2).b(null)
            }
        }
    }
}
