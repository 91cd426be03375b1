/*
 * Contract for an object that exposes its current status as a single string.
 */
package com.samsung.knox.common.debug.dump

interface StatusDump {
    val statusDump: String
}
