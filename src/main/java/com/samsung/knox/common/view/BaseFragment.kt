/*
 * Ties a fragment's view binding to the view lifecycle and logs teardown. A subclass passes its
 * binding's inflate function, which onCreateView calls to build the binding and return its root.
 * onDestroyView and onDestroy clear the binding and write an info entry to the History that Koin
 * injects under the applicationHistory qualifier.
 */
package com.samsung.knox.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

abstract class BaseFragment<T : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> T
) : Fragment(), KoinComponent {
    private var _viewBinding: T? = null
    /**
     * Throws when read before onCreateView or after the view is destroyed, because the backing
     * field is null then.
     */
    val viewBinding: T get() = _viewBinding!!

    val history: History by inject(StringQualifier("applicationHistory"))

    val fragmentTag: String = javaClass.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
        history.i(fragmentTag, "onDestroyView() - BaseFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
        history.i(fragmentTag, "onDestroy() - BaseFragment")
    }
}
