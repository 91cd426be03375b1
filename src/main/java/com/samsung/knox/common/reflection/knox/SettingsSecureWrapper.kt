/*
 * Contract for reading secure-settings ints and writing them for a specific user.
 */
package com.samsung.knox.common.reflection.knox

interface SettingsSecureWrapper {
    fun getInt(name: String, def: Int): Int
    fun putIntForUser(name: String, value: Int, userHandle: Int): Boolean
}
