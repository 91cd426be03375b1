/*
 * Defines notification channel IDs with their display names, and notification IDs built from a
 * shared base plus a per-kind offset.
 */
package com.samsung.android.appseparation.common.constant

object NotificationConst {
    private const val NOTIFICATION_BASE_ID = 0x1000
    /*
     * Channel ID
     */
    // Channel for handling provisioning events
    const val CHANNEL_ID_CONFIGURATION = "00_AppSeparation_Configuration"
    const val CHANNEL_NAME_CONFIGURATION = "Actions in progress"

    // Channel for handling policy update events
    const val CHANNEL_ID_POLICY_UPDATE = "01_AppSeparation_Policy_Update"
    const val CHANNEL_NAME_POLICY_UPDATE = "Other notifications"

    // Channel for handling badge events
    const val CHANNEL_ID_BADGE = "02_AppSeparation_Badge"
    const val CHANNEL_NAME_BADGE = "General notifications"

    /*
     * Notification ID
     */
    const val NOTIFICATION_FOR_CONFIGURATION = 0
    const val NOTIFICATION_FOR_SET_UP_FAILED = 1
    const val NOTIFICATION_FOR_DELETE_APPS = 2
    const val NOTIFICATION_FOR_REMOVE_SEPARATION = 3
    const val NOTIFICATION_FOR_BADGE = 4

    /**
     * Each ID adds 1 shifted by its index: 0x1000 + 1 = 0x1001, + 2 = 0x1002, and index 3 gives +
     * 8 = 0x1008.
     */
    const val ID_START_PROVISIONING = NOTIFICATION_BASE_ID + (1 shl NOTIFICATION_FOR_CONFIGURATION)
    const val ID_FAIL_PROVISIONING = NOTIFICATION_BASE_ID + (1 shl NOTIFICATION_FOR_SET_UP_FAILED)
    const val ID_POLICY_UPDATE_NOTIFICATION = NOTIFICATION_BASE_ID + (1 shl NOTIFICATION_FOR_REMOVE_SEPARATION)
    /**
     * Adds index 4 directly instead of shifting it, giving 0x1000 + 4 = 0x1004.
     */
    const val ID_BADGE_NOTIFICATION = NOTIFICATION_BASE_ID + NOTIFICATION_FOR_BADGE
}
