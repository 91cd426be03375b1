/*
 * Adapts the platform's internal LockPatternView to LockPatternViewWrapper. Each method casts the
 * given View to LockPatternView and forwards the call, so passing any other View throws
 * ClassCastException. setOnPatternListener wraps the app's LockPatternViewWrapperListener in a
 * LockPatternView.OnPatternListener that relays all four events unchanged.
 */
package com.samsung.knox.common.wrapper.android

import android.view.View
import com.android.internal.widget.LockPatternView
import org.koin.core.component.KoinComponent

class LockPatternViewWrapperImpl : LockPatternViewWrapper, KoinComponent {
    override fun setOnPatternListener(view: View, listener: LockPatternViewWrapperListener) {
        (view as LockPatternView).setOnPatternListener(object : LockPatternView.OnPatternListener {
            override fun onPatternStart() {
                listener.onPatternStart()
               }

            override fun onPatternCleared() {
                listener.onPatternCleared()
            }

            // The view's MutableList of Cell is handed on typed as List<*>, so a listener must
            // cast the elements back to read them as cells.
            override fun onPatternCellAdded(pattern: MutableList<LockPatternView.Cell>) {
                listener.onPatternCellAdded(pattern)
            }

            override fun onPatternDetected(pattern: MutableList<LockPatternView.Cell>) {
                listener.onPatternDetected(pattern)
            }

        });
    }

    override fun setPatternColor(
        view: View, regularColor: Int, successColor: Int,
        errorColor: Int
    ) {
        (view as LockPatternView).setColors(regularColor, successColor, errorColor)
    }

    override fun enableInput(view: View) {
        (view as LockPatternView).enableInput()
    }

    /**
     * The string must exactly match a LockPatternView.DisplayMode constant name, including case;
     * otherwise valueOf throws IllegalArgumentException.
     */
    override fun setDisplayMode(view: View, pattern: String) {
        (view as LockPatternView).setDisplayMode(LockPatternView.DisplayMode.valueOf(pattern))
    }

    override fun setFadePattern(view: View, setFade: Boolean) {
        (view as LockPatternView).setFadePattern(setFade)
    }

    override fun clearPattern(view: View) {
        (view as LockPatternView).clearPattern()
    }

    override fun disableInput(view: View) {
        (view as LockPatternView).disableInput()
    }
}
