/*
 * Marks when a cancellation happened: before provisioning, during preparation, or during
 * provisioning.
 */
package com.samsung.android.appseparation.common.constant

enum class CancelState {
    CANCELLED_BEFORE_PROVISIONING,
    CANCELLED_DURING_PROVISIONING,
    CANCELLED_DURING_PROVISIONING_PREPARE
}
