/*
 * Binds a checkbox row: the item's Boolean value sets the box, and each user toggle is sent to the
 * click listener with the new checked state.
 */
package com.samsung.android.appseparation.view.debugscreen

import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.databinding.DebugScreenCheckboxItemBinding
import com.samsung.android.appseparation.model.data.DebugScreenData
import android.view.View

class CheckBoxViewHolder(itemView: View, clickListener: IClickListener) :
    DebugScreenViewHolder(itemView, clickListener) {

    override fun onBindViewHolder(data: DebugScreenData) {
        val binding = DataBindingUtil.bind<DebugScreenCheckboxItemBinding>(itemView)

        binding?.let { binding ->
            binding.data = data
            val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox_item)
            // Clearing the old listener first stops a recycled view from reporting the restored
            // state, with the previous row's data, as a click.
            checkBox.setOnCheckedChangeListener(null)
            // The item's value must be a Boolean; any other type fails the cast here.
            checkBox.isChecked = data.value as Boolean

            checkBox.setOnCheckedChangeListener { _, isChecked ->
                onClick(data, isChecked)
            }
        }
    }
}
