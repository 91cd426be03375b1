/*
 * Marker interface for comparing input streams; it declares no members.
 */
package com.samsung.knox.common.util

interface InputStreamCompareUtil
