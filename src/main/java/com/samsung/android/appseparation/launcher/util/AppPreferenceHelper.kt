/*
 * Marker interface with no members, implemented by AppPreferenceHelperImpl.
 */
package com.samsung.android.appseparation.launcher.util

interface AppPreferenceHelper
