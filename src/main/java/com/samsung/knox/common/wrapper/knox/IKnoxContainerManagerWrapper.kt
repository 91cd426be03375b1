/*
 * Contract for reading a container settings option for a user, falling back to a default value.
 */
package com.samsung.knox.common.wrapper.knox

interface IKnoxContainerManagerWrapper {
    fun isSettingsOptionEnabledInternal(userId: Int, option: String, defaultValue: Boolean) : Boolean
}
