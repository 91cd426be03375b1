/*
 * Marker contract for the keyguard wrapper; it declares no members.
 */
package com.samsung.knox.common.reflection.android

interface KeyguardManagerWrapper {
}
