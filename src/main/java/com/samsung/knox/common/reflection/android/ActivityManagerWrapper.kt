/*
 * Declares the start and stop calls for users and profiles, each keyed by user id.
 */
package com.samsung.knox.common.reflection.android

internal interface ActivityManagerWrapper {
    fun startProfile(userId: Int): Boolean
    fun startUserInBackground(userId: Int): Boolean
    fun stopProfile(userId: Int): Boolean
}
