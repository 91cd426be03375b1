/*
 * Declares the SfwDesktopModeHelper interface, which SfwDesktopModeHelperImpl implements.
 */
package com.samsung.knox.common.util.desktop

interface SfwDesktopModeHelper
