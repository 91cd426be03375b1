/*
 * Binds a button row by setting its data on the generated binding and sending each click to the
 * shared click listener.
 */
package com.samsung.android.appseparation.view.debugscreen

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.databinding.DebugScreenButtonItemBinding
import com.samsung.android.appseparation.model.data.DebugScreenData

class ButtonViewHolder(itemView: View, clickListener: IClickListener) :
    DebugScreenViewHolder(itemView, clickListener) {

    override fun onBindViewHolder(data: DebugScreenData) {
        val binding = DataBindingUtil.bind<DebugScreenButtonItemBinding>(itemView)

        // When bind yields no binding, the row gets neither its data nor a click handler.
        binding?.let { binding ->
            binding.data = data
            val button = itemView.findViewById<Button>(R.id.button_item)

            button.setOnClickListener {
                // Sends the value the item held when it was bound, not anything read from the
                // button.
                onClick(data, data.value)
            }
        }
    }
}
