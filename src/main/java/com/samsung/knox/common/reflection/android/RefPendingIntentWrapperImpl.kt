/*
 * Implements the empty pending intent contract as a KoinComponent; it has no members.
 */
package com.samsung.knox.common.reflection.android

import org.koin.core.component.KoinComponent

class RefPendingIntentWrapperImpl : RefPendingIntentWrapper, KoinComponent {
}
