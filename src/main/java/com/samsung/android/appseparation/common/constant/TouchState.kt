/*
 * Names four touch states: idle, bounce, ready and move.
 */
package com.samsung.android.appseparation.common.constant

enum class TouchState {
    STATE_IDLE,
    STATE_BOUNCE,
    STATE_READY,
    STATE_MOVE
}
