/*
 * Marker interface with no members, implemented by ShortInfoWrapperImpl.
 */
package com.samsung.knox.common.reflection.android

interface ShortInfoWrapper {
}
