/*
 * Declares one operation: starting a user in the background.
 */
package com.samsung.knox.common.wrapper.reflection

interface ActivityManagerWrapper {

    fun startUserInBackground(userId: Int): Boolean

}
