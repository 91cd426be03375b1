/*
 * Reports launcher ordering as one tab-indented line, asking LauncherOrderingHelper for the
 * current value on each read.
 */
package com.samsung.knox.launcher.dump

import com.samsung.knox.common.debug.dump.StatusDump
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LauncherOrderingStatusDump : StatusDump, KoinComponent {
    private val orderingHelper by inject<LauncherOrderingHelper>()

    override val statusDump: String
        get() {
            return "\tOrdering : { ${orderingHelper.getOrdering()} }"
        }
}
