/*
 * Converts integer provisioning state values into enum constants.
 */
package com.samsung.knox.common.constant

import java.util.NoSuchElementException

enum class UserProvisioningState(val value: Int) {
    STATE_USER_UNMANAGED(0),
    STATE_USER_SETUP_INCOMPLETE(1),
    STATE_USER_SETUP_COMPLETE(2),
    STATE_USER_SETUP_FINALIZED(3),
    STATE_USER_PROFILE_COMPLETE(4);

    companion object {
        /**
         * Returns the first constant with a matching value. Any unknown value, such as 7 or -1,
         * falls back to STATE_USER_UNMANAGED, so it cannot be told apart from 0.
         */
        fun get(value: Int): UserProvisioningState {
            return try {
                UserProvisioningState.values().first { it.value == value }
            } catch (e: NoSuchElementException) {
                STATE_USER_UNMANAGED
            }

        }
    }
}
