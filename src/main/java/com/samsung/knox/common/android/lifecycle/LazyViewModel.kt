/*
 * The first read runs under the lazy delegate's lock, so threads racing on it share one instance;
 * later reads skip the provider, and the store keeps the model until it is cleared.
 */
package com.samsung.knox.common.android.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The service's view model of [modelClass], kept in its store and created on first use from the
 * Koin definition of that class.
 */
fun <T : ViewModel> ViewModelStoreService.lazyViewModel(modelClass: Class<T>): Lazy<T> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = getKoin().get(modelClass.kotlin)
        })[modelClass]
    }
