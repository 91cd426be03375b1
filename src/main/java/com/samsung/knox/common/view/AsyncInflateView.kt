/*
 * Base ConstraintLayout that inflates its subclass's layout and holds back binding until inflation
 * finishes. Callers call inflate, which inflates on a background thread through
 * AsyncLayoutInflater and continues in a main-thread callback. bindWhenInflated may be called
 * before or after inflation. The shared isInflated flag decides whether a binder runs at once or
 * is kept in bindingFunctions until inflation ends. At that point inflatedFunc runs first and the
 * kept binder second.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

typealias ViewBinder = (AsyncInflateView) -> Unit

abstract class AsyncInflateView(context: Context): ConstraintLayout(context, null) {
    private val async = true
    /**
     * Binders waiting for inflation; bindView clears them after running so each runs once.
     */
    private val bindingFunctions = mutableSetOf<ViewBinder>()
    private var isInflated = false

    init {
        // Fills the parent's width and wraps its content's height.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    abstract fun getLayoutResourceId(): Int

    private fun bindView() {
        bindingFunctions.forEach { bindFunc ->
            bindFunc.invoke(this)
        }
        bindingFunctions.clear()
    }

    // Until the layout is inflated, only the latest binding is kept.
    fun bindWhenInflated(bindFunc: ViewBinder) {
        if (isInflated) {
            bindFunc(this)
            return
        }
        bindingFunctions.clear()
        bindingFunctions.add(bindFunc)
    }

    fun inflate(inflatedFunc: () -> Unit) {
        if (async)
            // AsyncLayoutInflater uses this as the parent only to build layout params and does not
            // attach the view, so the callback must call addView itself.
            AsyncLayoutInflater(context)
                .inflate(
                    getLayoutResourceId(),
                    this
            ) { view, _, _ ->
                isInflated = true
                addView(view)
                // inflatedFunc runs before any kept binder, so binders can rely on what it sets
                // up.
                inflatedFunc()
                bindView()
        }
        else {
            isInflated = true
            // Inflating with a root attaches the views directly, so this branch needs no addView.
            LayoutInflater.from(context).inflate(
                getLayoutResourceId(),
                this
            )
            inflatedFunc()
            bindView()
        }
    }
}
