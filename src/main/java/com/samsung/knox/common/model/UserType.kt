/*
 * Gives each user type an integer value, from owner 0 to both 2.
 */
package com.samsung.knox.common.model

enum class UserType(val value: Int) {
    USER_OWNER(0),
    USER_PROFILE(1),
    USER_BOTH(2)
}
