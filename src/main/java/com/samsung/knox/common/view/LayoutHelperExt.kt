/*
 * Takes the current window bounds from Koin's global WindowManagerWrapper and passes their width
 * and height to getContentsPadding, so Koin must be started first.
 */
package com.samsung.knox.common.view

import com.samsung.knox.common.helper.LayoutHelper
import com.samsung.knox.common.wrapper.android.WindowManagerWrapper
import org.koin.core.context.GlobalContext

/**
 * Side padding of the contents for the current window size, read anew on every access.
 */
internal val LayoutHelper.contentsPadding: Int
    get() = GlobalContext.get().get<WindowManagerWrapper>().currentWindowMetrics.bounds.let {
        getContentsPadding(it.width(), it.height())
    }
