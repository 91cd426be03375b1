/*
 * Declares a marker type with no members, implemented by ShortcutInfoWrapperImpl.
 */
package com.samsung.knox.common.reflection.android.pm

interface ShortcutInfoWrapper
