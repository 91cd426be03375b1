/*
 * Read-only view of telephony state: roaming, voice capability, SIM operator.
 */
package com.samsung.knox.common.wrapper.android

public interface TelephonyManagerWrapper {
    public val isDataRoamingEnabled: Boolean
    public val isVoiceCapable: Boolean
    public fun simOperator(): String?
}
