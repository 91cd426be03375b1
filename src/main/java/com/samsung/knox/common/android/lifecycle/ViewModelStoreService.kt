/*
 * Base for lifecycle-aware services that act as their own view model owner. The store is fetched
 * lazily from Koin under the ViewModelStoreType.Factory qualifier. It is cleared when the
 * service's lifecycle reaches ON_DESTROY. onCreate registers that observer, so a subclass
 * overriding onCreate must call super or the store is never cleared.
 */
package com.samsung.knox.common.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.samsung.knox.common.constant.ViewModelStoreType
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

abstract class ViewModelStoreService : LifecycleService(), ViewModelStoreOwner, KoinComponent {
    private val tag = javaClass.simpleName
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<History>(StringQualifier("applicationHistory"))
    }
    /**
     * Resolved on first access; if nothing touched it earlier, clearing it at destroy is what
     * first resolves it.
     */
    override val viewModelStore: ViewModelStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ViewModelStore>(named(ViewModelStoreType.Factory))
    }

    override fun onCreate() {
        super.onCreate()
        // Clear the view models once the service is destroyed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY)
                clearViewModelStore()
        })
    }

    /**
     * Runs only from the ON_DESTROY callback registered in onCreate.
     */
    private fun clearViewModelStore() {
        viewModelStore.clear()
        history.v(tag, "clearViewModelStore()")
    }
}
