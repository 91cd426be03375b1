/*
 * Contract for deleting an app's home shortcut from the personal side, identified by package and
 * class.
 */
package com.samsung.knox.common.wrapper.knox

interface SfwContainerConfigurationPolicy {
    fun deleteHomeShortcutFromPersonal(packageName: String, className: String): Boolean
}
