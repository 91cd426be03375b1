/*
 * Declares an empty marker interface with no members of its own.
 */
package com.samsung.knox.common.util.shortcut

interface PackageShortcutAtHomeUtil
