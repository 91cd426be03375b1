/*
 * A preference that uses its own row layout from construction and, whenever the row is bound,
 * writes a second summary string into an extra text view.
 */
package com.samsung.knox.settings.common.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import preference.PreferenceHolder
import resources.ResourceIds
import resources.ResourceLayouts

class SecondSummaryPreference : Preference {
    @JvmField
    var secondSummary = ""

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    fun setSecondSummary(secondSummary: String) {
        this.secondSummary = secondSummary
        // Triggers a rebind, so onBindViewHolder copies the new text into the row.
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceHolder) {
        super.onBindViewHolder(holder)
        // The view under this id must be a TextView, or the cast throws.
        holder.findView(ResourceIds.secondSummary).apply {
            (this as TextView).text = secondSummary
        }
    }

    fun initLayout() {
        layoutResource = ResourceLayouts.preferenceSecondSummary
    }
}
