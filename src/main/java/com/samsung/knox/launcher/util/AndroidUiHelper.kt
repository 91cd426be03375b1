/*
 * Marker interface for UI helpers; it declares no members.
 */
package com.samsung.knox.launcher.util

interface AndroidUiHelper
