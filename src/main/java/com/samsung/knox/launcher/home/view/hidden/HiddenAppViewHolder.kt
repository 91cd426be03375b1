/*
 * Fills one hidden-app row with an item's label and icon, turning the stored icon bytes into a
 * drawable through the injected IconUtil.
 */
package com.samsung.knox.launcher.home.view.hidden

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.ui.IconUtil
import com.samsung.knox.launcher.R

class HiddenAppViewHolder(
    private val view: View,
) : RecyclerView.ViewHolder(view), KoinComponent {

    /**
     * Resolved from Koin on first use, with synchronized lazy initialization.
     */
    private val iconUtil: IconUtil by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    fun bind(app: Item) {
        view.apply {
            // requireViewById throws if the row lacks either id, so this holder only works with
            // layouts that contain both views.
            requireViewById<AppCompatImageView>(R.id.hidden_app_icon).setImageDrawable(iconUtil.byteArrayToDrawable(app.icon))
            requireViewById<AppCompatTextView>(R.id.hidden_app_label).text = app.label
        }
    }

}
