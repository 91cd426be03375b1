/*
 * Implements the tile cross-profile hook with a request that does nothing.
 */
package com.samsung.android.appseparation.provider.callhelper

import com.samsung.knox.common.provider.TileCrossProfileCaller

class SeparatedAppsTileCrossProfileCaller: TileCrossProfileCaller {
    override fun requestTileListeningState() {
    }
}
