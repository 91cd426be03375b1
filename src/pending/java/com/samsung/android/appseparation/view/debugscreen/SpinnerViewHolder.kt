/*
 * Binds a spinner row. The item's resourceId names a string array that fills the spinner, and its
 * Int value is the selected index. Each selection is sent to the click listener as the index of
 * the chosen entry.
 */
package com.samsung.android.appseparation.view.debugscreen

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.SpinnerAdapter
import androidx.databinding.DataBindingUtil
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.databinding.DebugScreenSpinnerItemBinding
import com.samsung.android.appseparation.model.data.DebugScreenData

class SpinnerViewHolder(itemView: View, clickListener: IClickListener) :
    DebugScreenViewHolder(itemView,clickListener) {

    override fun onBindViewHolder(data: DebugScreenData) {
        val spinnerBinding = DataBindingUtil.bind<DebugScreenSpinnerItemBinding>(itemView)

        spinnerBinding?.let { binding ->
            binding.data = data
            val spinner = itemView.findViewById<Spinner>(R.id.spinner_item)
            // A new adapter is built on every bind, so a recycled spinner always shows the current
            // item's array.
            spinner.adapter = getSpinnerAdapter(spinner.context, data.resourceId)
            // The value must be an Int index within the array; for a three-entry array, 0 to 2 are
            // valid.
            spinner.setSelection(data.value as Int)

            // The spinner may also report the programmatic selection made above, which sends the
            // current index back through onClick.
            spinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(adapterView: AdapterView<*>) {
                    // Nothing to do.
                }

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    itemSelected: Int,
                    id: Long
                ) {
                    // Sends the position, not the text; picking the third entry sends 2.
                    onClick(data, itemSelected)
                }
            }
        }
    }

    /**
     * Uses the platform's simple spinner layouts for the closed spinner and for its drop-down
     * list.
     */
    private fun getSpinnerAdapter(context: Context, resourceId: Int): SpinnerAdapter {
        val resources = context.resources
        val arrayAdapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_item, resources.getStringArray(resourceId)
        )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        return arrayAdapter
    }

}
