/*
 * Immutable value holding from, to and parentId integers, with data-class equality.
 */
package com.samsung.knox.launcher.home.constant

data class MovingItemInfo(val from: Int, val to: Int, val parentId: Int)
