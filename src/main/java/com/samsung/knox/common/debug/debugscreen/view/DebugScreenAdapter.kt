/*
 * Turns a list of DebugData into rows whose layout follows each item's type. getItemViewType hands
 * the type's ordinal to onCreateViewHolder, which inflates the matching layout and wraps it in a
 * view binding; onBindViewHolder then lets that holder fill its views and hook listeners that
 * forward edits to the ClickListener. Rows are matched by key and compared with isSame.
 */
package com.samsung.knox.common.debug.debugscreen.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.R
import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.databinding.DebugScreenButtonItemBinding
import com.samsung.knox.common.databinding.DebugScreenCheckboxItemBinding
import com.samsung.knox.common.databinding.DebugScreenSpinnerItemBinding
import com.samsung.knox.common.debug.debugscreen.model.DebugData
import com.samsung.knox.common.debug.debugscreen.viewmodel.ClickListener

/**
 * Shows debug items as a spinner (INT_TYPE), a checkbox (BOOLEAN_TYPE) or a button (BUTTON_TYPE);
 * each change is reported to the click listener.
 */
class DebugScreenAdapter(private val clickListener: ClickListener) :
    ListAdapter<DebugData, DebugScreenAdapter.ViewHolder>(DiffCallback()) {
    private val tag = "DebugScreenAdapter"

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: DebugData)
    }

    /**
     * The enum ordinal is the view type, so it must match a case in onCreateViewHolder; a
     * STRING_TYPE item has no row here and makes that method throw.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).dataType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToRoot is false so the RecyclerView adds the row itself; bind only wraps the
            // already inflated view.
            DebugDataType.INT_TYPE.ordinal -> SpinnerViewHolder(DebugScreenSpinnerItemBinding.bind(
                inflater.inflate(R.layout.common_debug_screen_spinner_item, parent, false)))
            DebugDataType.BOOLEAN_TYPE.ordinal -> CheckBoxViewHolder(DebugScreenCheckboxItemBinding.bind(
                inflater.inflate(R.layout.common_debug_screen_checkbox_item, parent, false)))
            DebugDataType.BUTTON_TYPE.ordinal -> ButtonViewHolder(DebugScreenButtonItemBinding.bind(
                inflater.inflate(R.layout.common_debug_screen_button_item, parent, false)))
            else -> throw IllegalArgumentException("$tag::onCreateViewHolder() - unknown type[$viewType]")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private inner class SpinnerViewHolder(private val binding: DebugScreenSpinnerItemBinding) :
        ViewHolder(binding.root) {
        override fun bind(data: DebugData) {
            binding.textItem.text = data.key
            // Removing the listener first keeps the new adapter and setSelection from reaching a
            // listener that still holds the item this recycled row showed before.
            binding.spinnerItem.onItemSelectedListener = null
            binding.spinnerItem.adapter = ArrayAdapter(
                binding.root.context, android.R.layout.simple_spinner_item, data.spinnerItem
            ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            // The Int value is a position in spinnerItem; for example, 2 selects its third entry.
            binding.spinnerItem.setSelection(data.value as Int)
            binding.spinnerItem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The spinner also reports the selection set above; only a change is passed on.
                    if (position != data.value) {
                        // For example, with value 0 and the user picking the second entry,
                        // position 1 differs, so onClick gets 1 as the new value.
                        clickListener.onClick(data, position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    private inner class CheckBoxViewHolder(private val binding: DebugScreenCheckboxItemBinding) :
        ViewHolder(binding.root) {
        override fun bind(data: DebugData) {
            // Cleared first, so setting isChecked for the new item can't call the listener bound
            // for the previous one.
            binding.checkboxItem.setOnCheckedChangeListener(null)
            binding.checkboxItem.text = data.key
            binding.checkboxItem.isChecked = data.value as Boolean
            binding.checkboxItem.setOnCheckedChangeListener { _, isChecked ->
                clickListener.onClick(data, isChecked)
            }
        }
    }

    private inner class ButtonViewHolder(private val binding: DebugScreenButtonItemBinding) :
        ViewHolder(binding.root) {
        override fun bind(data: DebugData) {
            binding.buttonItem.text = data.key
            // A button has no state of its own; it passes the item's value, which
            // DebugDataListImpl.execute treats as a Runnable.
            binding.buttonItem.setOnClickListener {
                clickListener.onClick(data, data.value)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<DebugData>() {
        /**
         * Identity is the key, so two items with the same key count as one row that moved or
         * changed.
         */
        override fun areItemsTheSame(oldItem: DebugData, newItem: DebugData): Boolean =
            oldItem.key == newItem.key

        /**
         * When isSame gives false, the row's holder runs bind again with the new item.
         */
        override fun areContentsTheSame(oldItem: DebugData, newItem: DebugData): Boolean =
            oldItem.isSame(newItem)
    }
}
