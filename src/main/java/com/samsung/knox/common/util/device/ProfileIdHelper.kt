/*
 * Declares one query for the profile user id of the running app.
 */
package com.samsung.knox.common.util.device

interface ProfileIdHelper{
    fun getProfileId(): Int
}
