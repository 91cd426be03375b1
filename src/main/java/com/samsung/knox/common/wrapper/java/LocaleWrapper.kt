/*
 * Marker interface for locale access; it declares no members.
 */
package com.samsung.knox.common.wrapper.java

internal interface LocaleWrapper {
}
