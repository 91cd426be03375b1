/*
 * Base holder for debug screen rows. Subclasses implement onBindViewHolder and report user input
 * through onClick.
 */
package com.samsung.android.appseparation.view.debugscreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.model.data.DebugScreenData

abstract class DebugScreenViewHolder(
    itemView: View,
    private val clickListener: IClickListener,
) :
    RecyclerView.ViewHolder(itemView) {
    protected val tag = javaClass.simpleName

    /**
     * Logs the click, then sends it to the listener given at construction.
     */
    protected fun onClick(data: DebugScreenData, value: Any) {
        AppSeparationLog.d("$tag::onClick() - data[$data], value[$value]")
        clickListener.onClick(data, value)
    }

    abstract fun onBindViewHolder(data: DebugScreenData)
}
