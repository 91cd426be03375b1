/*
 * Marker type that lets code refer to the content provider wrapper.
 */
package com.samsung.knox.common.reflection.android

interface ContentProviderWrapper
