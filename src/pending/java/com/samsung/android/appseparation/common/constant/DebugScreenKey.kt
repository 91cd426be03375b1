/*
 * Lists the debug-screen settings, each pairing an enum constant with the display text in key. The
 * key text is written out per entry rather than derived from the constant name, so the two can
 * differ, as USE_DEFAULT_FILTER and MAKE_PARSING_ERROR show.
 */
package com.samsung.android.appseparation.common.constant

/**
 * Two entries with the same key text would be indistinguishable to code that finds an entry by
 * key; all keys here are distinct.
 */
enum class DebugScreenKey(val key: String) {
    LOG_LEVEL(key = "Log level"),
    USER_MODE(key = "User mode"),

    LOGGING_LIFE_TIME(key = "Logging life time"),
    LOGGING_LAUNCHING_TIME(key = "Logging launching time"),
    DEBUG_APP_MANAGEMENT(key = "Debug app management"),
    CONTINUE_NAME_NOT_FOUND_EXCEPTION(key = "Continue name not found exception"),
    INSTALL_DEFAULT_APPS(key = "Install default apps"),
    LOGGING_APPLICATION_LOADING_TIME(key = "Logging application loading time"),
    LOGGING_APPLICATION_LOADER(key = "Logging application loader"),
    LOGGING_LAUNCHER_APPS_CALLBACK(key = "Logging launcher apps callback"),
    LOGGING_ITEM_DECORATION(key = "Logging item decoration"),
    DEBUG_BITMAP_UTIL(key = "Debug bitmap util"),
    DEBUG_BLUR(key = "Debug blur"),
    ENABLE_REMOTE_APPS(key = "Enable remote apps"),
    SHORT_CUT_ENABLED(key = "Short cut enabled"),
    SETUP_MODE(key = "Setup mode"),
    USE_DEFAULT_FILTER(key = "Use default filter of Cross profile"),
    /**
     * The key text ends in "lister", so matching this entry by text needs that exact spelling.
     */
    LOGGING_NOTIFICATION_LISTENER(key = "Logging notification lister"),
    LOGGING_BADGE_COUNT_HISTORY(key = "Logging badge count history"),
    LOGGING_FOLDER_ICON_HISTORY(key = "Logging folder icon history"),
    MAKE_PARSING_ERROR(key = "Make parsing error when create container"),
    CREATE_DUMMY_APPS(key = "Create dummy apps"),
    LOGGING_PROVISIONING_HISTORY(key = "Logging provisioning history"),
    LOGGING_PRINT_STACK_TRACE(key = "Logging print stack trace"),
    PRINT_INSTALLED_PACKAGES(key = "Print installed packages"),
    LOGGING_LAUNCHER_STATE(key = "Logging launcher state"),

    SYNC_SUB_MAIN_FOLDER_GRID(key = "Sync sub and main grid"),

    SUB_FOLDER_GRID(key = "Sub folder grid"),
    MAIN_FOLDER_GRID(key = "Main folder grid")
}
