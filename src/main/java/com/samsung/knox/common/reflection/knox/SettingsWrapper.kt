/*
 * Declares a secure-settings int read plus per-user int and string reads and writes. Each per-user
 * call takes a user handle and a target class name, and string writes accept a null value.
 */
package com.samsung.knox.common.reflection.knox

interface SettingsWrapper {
    fun getIntForSecure(name: String, def: Int): Int
    fun getIntForUser(name: String, def: Int, userHandle: Int, targetClassName: String): Int
    fun putIntForUser(name: String, value: Int, userHandle: Int, targetClassName: String): Boolean
    fun getStringForUser(name: String, userHandle: Int, targetClassName: String): String
    fun putStringForUser(name: String, value: String?, userHandle: Int, targetClassName: String): Boolean
}
