/*
 * Declares SeslColorPickerDialogWrapper as an interface with no members at all.
 */
package com.samsung.android.appseparation.launcher.wrapper

interface SeslColorPickerDialogWrapper
