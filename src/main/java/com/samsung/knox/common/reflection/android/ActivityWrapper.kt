/*
 * Marker type that lets code refer to the activity wrapper.
 */
package com.samsung.knox.common.reflection.android

internal interface ActivityWrapper
