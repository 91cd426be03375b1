/*
 * Declares an empty interface that the settings helper implementation satisfies.
 */
package com.samsung.android.appseparation.launcher.helper

interface SettingsHelper
