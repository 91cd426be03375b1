/*
 * Adds nothing to HashUtil, so every member is the interface's default.
 */
package com.samsung.knox.common.util

class HashUtilImpl : HashUtil
