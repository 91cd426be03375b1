/*
 * Declares an empty marker interface for horizontal padding helpers.
 */
package com.samsung.knox.common.util.ui

interface HorizontalPaddingHelper
