/*
 * Abstracts reading settings values, namely a per-user string, global and secure integers with a
 * fallback default, and a per-user integer, all returning non-null results.
 */
package com.samsung.knox.common.wrapper.bbccommon

interface SfwSettingsWrapper {
    fun getStringForUser(name: String, userId:Int, targetClassName: String): String
    fun getIntForGlobal(name:String, default: Int): Int
    fun getIntForSecure(name:String, default: Int): Int
    fun getIntForUser(name: String, default: Int, userId: Int, targetClassName:String): Int
}
