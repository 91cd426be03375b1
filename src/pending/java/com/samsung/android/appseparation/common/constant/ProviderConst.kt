/*
 * Defines the authority, URI prefix and path segments for this app's content provider, a numeric
 * code for each path, value type flags and extra keys. Codes sit in separate ranges: gets from
 * GET_BASE 0 give 1 to 5, updates from 100 give 101 to 104, and open-file from 10000 gives 10001,
 * so no two codes share a value.
 */
package com.samsung.android.appseparation.common.constant

object ProviderConst {
    /*
        Define PROVIDER_'s AUTHORITY
    */
    const val AUTHORITY = "com.samsung.android.appseparation"
    const val URI_PREFIX = "content://"


    /*
        Define PROVIDER_'s PATH
    */
    const val GET_INSTALLED_PACKAGES_PATH = "getInstalledApps"
    const val GET_INSTALLED_PACKAGES_FROM_PROFILE_PATH = "getInstalledAppsFromProfile"
    const val GET_DEBUG_SCREEN_DATA_PATH = "getDebugScreenData"
    const val GET_APP_NAME = "getAppName"
    const val GET_DUMPFILE_SIZE = "getDumpFileSize"


    const val UPDATE_FOLDER_ICON = "updateFolderIcon"
    const val UPDATE_APP_NAME = "updateAppName"
    const val UPDATE_DEBUG_SCREEN_DATA = "updateDebugScreenData"
    const val UPDATE_BADGE_COUNT = "updateBadgeCount"

    const val OPEN_FILE_DUMPFILE_OUTPUT_STREAM = "openFileDumpFileOutputStream"

    private const val GET_BASE = 0
    const val GET_INSTALLED_PACKAGES_CODE = GET_BASE + 1
    const val GET_INSTALLED_PACKAGES_FROM_PROFILE_CODE = GET_BASE + 2
    const val GET_DEBUG_SCREEN_DATA_CODE = GET_BASE + 3
    const val GET_DUMPFILE_SIZE_CODE = GET_BASE + 4
    /**
     * Code 5 goes with GET_APP_NAME even though that path is listed before GET_DUMPFILE_SIZE,
     * whose code is 4.
     */
    const val GET_APP_NAME_CODE = GET_BASE + 5

    private const val UPDATE_BASE = GET_BASE + 100
    const val UPDATE_FOLDER_ICON_CODE = UPDATE_BASE + 1
    const val UPDATE_APP_NAME_CODE = UPDATE_BASE + 2
    const val UPDATE_DEBUG_SCREEN_DATA_CODE = UPDATE_BASE + 3
    const val UPDATE_BADGE_COUNT_CODE = UPDATE_BASE + 4

    private const val OPEN_FILE_BASE = UPDATE_BASE + 9900
    const val OPEN_FILE_DUMPFILE_OUTPUT_STREAM_CODE = OPEN_FILE_BASE + 1

    /*
        Data type flag
    */
    const val TYPE_INT = 0
    const val TYPE_BOOLEAN = 1
    const val TYPE_STRING = 2

    /*
     * Extra data
     */
    const val EXTRA_DEBUG_SCREEN_DATA = "debugScreenData"
    const val EXTRA_FOLDER_ICON = "folder_icon_byte_array"
}
