/*
 * Converts between a JSON array string and a list of AppInfo, using a new Gson instance for each
 * call.
 */
@file:JvmName("AppInfoKt")

package com.samsung.knox.launcher.model

import com.google.gson.Gson

fun String.toAppInfoList(): List<AppInfo> {
    return Gson().fromJson(this, Array<AppInfo>::class.java).toList()
}

fun List<AppInfo>.toGson(): String {
    return Gson().toJson(this, this.javaClass)
}
