/*
 * Creates a UriMatcher whose root node returns the given code.
 */
package com.samsung.knox.common.wrapper.android

import android.content.UriMatcher

public interface UriMatcherWrapper {
    public fun createUriMatcher(code: Int): UriMatcher
}
