package com.samsung.android.appseparation.launcher.helper

/**
 * Marker interface with no members, used as the binding type for the debug screen helper.
 */
interface DebugScreenHelper
