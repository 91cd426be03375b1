/*
 * Declares an interface with no members, which SearchRootLayoutParamsFactoryImpl implements.
 */
package com.samsung.knox.launcher.search.util

interface SearchRootLayoutParamsFactory {
}
