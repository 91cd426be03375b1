/*
 * Forwards settings-option lookups unchanged to an IKnoxContainerManager that Koin injects lazily.
 * That binding must therefore exist before the first call, or the lookup fails at that point.
 */
package com.samsung.knox.common.wrapper.knox

import com.samsung.android.knox.container.IKnoxContainerManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class IKnoxContainerManagerWrapperImpl : IKnoxContainerManagerWrapper, KoinComponent {
    private val iKnoxContainerManager: IKnoxContainerManager by inject()

    override fun isSettingsOptionEnabledInternal(userId: Int, option: String, defaultValue: Boolean) : Boolean {
        return iKnoxContainerManager.isSettingsOptionEnabledInternal(userId, option, defaultValue)
    }
}
