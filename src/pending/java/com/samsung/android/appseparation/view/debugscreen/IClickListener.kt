/*
 * Callback through which debug screen rows report a changed or clicked item and its value.
 */
package com.samsung.android.appseparation.view.debugscreen

import com.samsung.android.appseparation.model.data.DebugScreenData

interface IClickListener {
    fun onClick(data: DebugScreenData, value: Any)
}
