/*
 * Declares an empty marker interface for font scale handling.
 */
package com.samsung.knox.common.util.ui

interface FontScale
