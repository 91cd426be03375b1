/*
 * Implements SeslColorPickerDialogWrapper as an empty class, since the interface requires nothing.
 */
package com.samsung.android.appseparation.launcher.wrapper

class SeslColorPickerDialogWrapperImpl: SeslColorPickerDialogWrapper
