/*
 * Log levels in declaration order from Verbose to Error.
 */
package com.samsung.knox.common.constant

enum class LogLevel {
    Verbose, Debug, Information, Warning, Error;

    companion object {
        /**
         * Returns the level names as an array, not a list, in declaration order.
         */
        fun toArrayList(): Array<String> {
            val arrayList = arrayListOf<String>()
            LogLevel.values().forEach {
                arrayList.add(it.name)
            }
            return arrayList.toTypedArray()
        }
    }
}
