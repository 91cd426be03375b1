/*
 * Implements LocaleWrapper; the interface has no members, so nothing is overridden.
 */
package com.samsung.knox.common.wrapper.java

internal class LocaleWrapperImpl : LocaleWrapper {
}
