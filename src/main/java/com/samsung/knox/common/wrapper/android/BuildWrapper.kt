/*
 * Declares read-only device build and platform version facts as properties.
 */
package com.samsung.knox.common.wrapper.android

interface BuildWrapper {
    val initSdkVersion: Int
    val oneUIVersion: Int
    val model: String
    val sepPlatformVersion: String
    val codeName: String
}
