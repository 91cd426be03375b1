// Stands in for the device maker's fork's Material SeslChipGroup: a ChipGroup.
package com.google.android.material.chip

import android.content.Context
import android.util.AttributeSet

/**
 * Lays out and checks its chips exactly as [ChipGroup] does.
 */
open class SeslChipGroup : ChipGroup {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
