/*
 * Contract for removing an app's home-screen shortcut for a profile and reporting success.
 */
package com.samsung.knox.common.wrapper.knox

interface EnterpriseKnoxManagerWrapper {
    fun deleteShortcutAtHome(profileId:Int, packageName:String,activityName:String):Boolean
}
