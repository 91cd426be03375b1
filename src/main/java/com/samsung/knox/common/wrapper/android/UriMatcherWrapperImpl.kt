/*
 * Constructs a new UriMatcher per call, so matchers are never shared.
 */
package com.samsung.knox.common.wrapper.android

import android.content.UriMatcher

public class UriMatcherWrapperImpl : UriMatcherWrapper {
    override fun createUriMatcher(code: Int): UriMatcher {
        return UriMatcher(code)
    }
}
