package com.samsung.knox.common.util

/**
 * Declares an interface with no members, implemented by SettingSearchIndexingRequesterImpl.
 */
interface SettingSearchIndexingRequester {

}
