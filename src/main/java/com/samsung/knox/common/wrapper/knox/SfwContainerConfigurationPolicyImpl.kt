/*
 * Adapts a Knox ContainerConfigurationPolicy to SfwContainerConfigurationPolicy. It passes the
 * package and class names through and returns the SDK's result unchanged.
 */
package com.samsung.knox.common.wrapper.knox

import com.samsung.android.knox.container.ContainerConfigurationPolicy

class SfwContainerConfigurationPolicyImpl(private val impl: ContainerConfigurationPolicy) :
        SfwContainerConfigurationPolicy {
    override fun deleteHomeShortcutFromPersonal(packageName: String, className: String): Boolean {
        return impl.deleteHomeShortcutFromPersonal(packageName, className)
    }
}
