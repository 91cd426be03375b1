/*
 * Marker contract for the pending intent wrapper; it declares no members.
 */
package com.samsung.knox.common.reflection.android

interface RefPendingIntentWrapper {
}
