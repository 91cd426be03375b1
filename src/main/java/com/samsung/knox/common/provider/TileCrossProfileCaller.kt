/*
 * Declares one call that requests the tile listening state, with no parameters or result.
 */
package com.samsung.knox.common.provider

interface TileCrossProfileCaller {
    fun requestTileListeningState()
}
