package com.samsung.knox.common.wrapper.bbccommon

/**
 * The user id sits in different positions across these methods, so check the argument order.
 */
interface SfwSettingsWrapper {
    fun getStringForUser(string: String, user:Int, defString: String): String
    fun getIntForGlobal(string:String, default: Int): Int
    fun getIntForSecure(string:String, default: Int): Int
    fun getIntForUser(string: String, int: Int, user: Int, packageName:String): Int
}
