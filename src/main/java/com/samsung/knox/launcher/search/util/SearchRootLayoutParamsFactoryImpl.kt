/*
 * Implements SearchRootLayoutParamsFactory; since the interface has no members, this class adds
 * none.
 */
package com.samsung.knox.launcher.search.util

class SearchRootLayoutParamsFactoryImpl : SearchRootLayoutParamsFactory {
}
