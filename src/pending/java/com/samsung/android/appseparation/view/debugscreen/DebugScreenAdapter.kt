/*
 * Turns DebugScreenData items into rows for the debug screen lists. getItemViewType maps each item
 * to the ordinal of its DebugScreenType. onCreateViewHolder picks the spinner, checkbox or button
 * layout and its holder from that ordinal. Diffing goes through DebugScreenDiffCallback, and every
 * holder shares the same click listener.
 */
package com.samsung.android.appseparation.view.debugscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.DebugScreenType
import com.samsung.android.appseparation.model.data.DebugScreenData
import com.samsung.android.appseparation.viewmodel.debugscreen.DebugScreenDiffCallback

class DebugScreenAdapter(private val clickLister: IClickListener) :
    ListAdapter<DebugScreenData, DebugScreenViewHolder>(DebugScreenDiffCallback()) {
    private val tag = javaClass.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugScreenViewHolder {
        val viewHolder: DebugScreenViewHolder

        // The view type is the item's enum ordinal as returned by getItemViewType; for example, a
        // BOOLEAN_TYPE item inflates the checkbox layout and gets a CheckBoxViewHolder.
        if (viewType == DebugScreenType.INT_TYPE.ordinal) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.debug_screen_spinner_item,
                    parent,
                    false
                )
            viewHolder = SpinnerViewHolder(view, clickLister)
        } else if (viewType == DebugScreenType.BOOLEAN_TYPE.ordinal) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.debug_screen_checkbox_item, parent, false
                )
            viewHolder = CheckBoxViewHolder(view, clickLister)
        } else if (viewType == DebugScreenType.BUTTON_TYPE.ordinal) {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.debug_screen_button_item, parent, false
                )
            viewHolder = ButtonViewHolder(view, clickLister)
        } else {
            // Any type without a branch here, such as a new DebugScreenType entry, makes the
            // adapter throw when it creates the holder.
            throw IllegalArgumentException("$tag::onCreateViewHolder() - Unknown type[$viewType]")
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onBindViewHolder(holder: DebugScreenViewHolder, position: Int) {
        val data = getItem(position)
        // The concrete holder chosen in onCreateViewHolder does its own binding and listener
        // setup.
        holder.onBindViewHolder(data)
    }
}
