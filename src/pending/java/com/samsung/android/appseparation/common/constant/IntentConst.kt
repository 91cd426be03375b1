/*
 * Collects intent action strings, extra keys, a type value and a permission name for
 * app-separation intents. Actions and extras are matched by exact string, so each value must stay
 * identical to the one used by whoever sends or receives the intent; the block comments only group
 * them.
 */
package com.samsung.android.appseparation.common.constant

object IntentConst {
    /**
     * Same string as PackageConst.APP_SEPARATION_PACKAGE_NAME but a separate constant, so a change
     * to one does not reach the other.
     */
    const val APP_SEPARATION_PACKAGE_NAME = "com.samsung.android.appseparation"

    /* ================== */
    /*      ACTIONS       */
    /* ================== */
    const val ACTION_APP_SEPARATION = "com.samsung.android.knox.action.APP_SEPARATION_ACTION"
    const val ACTION_APP_SEPARATION_PROVISION_RETURN = "com.samsung.android.knox.intent.action.SEPARATION_ACTION_RETURN"
    const val ACTION_CALL_EMERGENCY = "android.intent.action.CALL_EMERGENCY"
    const val ACTION_CALL_PRIVILEGED = "android.intent.action.CALL_PRIVILEGED"
    const val ACTION_FACTORY_RESET = "android.intent.action.FACTORY_RESET"
    const val ACTION_CREATE_PROFILE = "com.samsung.android.knox.action.PROVISION_KNOX_PROFILE"

    const val EXTRA_USER_ID = "android.intent.extra.USER_ID"
    const val EXTRA_USER_HANDLE = "android.intent.extra.user_handle"
    const val EXTRA_REASON = "android.intent.extra.REASON"
    const val EXTRA_APP_UNINSTALLED = "app_uninstalled"

    /* ================== */
    /*       APP SEP      */
    /* ================== */
    const val EXTRA_APP_SEPARATION_ACTION_STATUS = "status"
    const val EXTRA_APP_SEPARATION_ACTION_TYPE = "type"
    const val EXTRA_PROVISIONING_PARAMS = "provisioningParams"
    const val EXTRA_ALLOW_LISTED_PACKAGES = "packageNames"

    const val TYPE_APP_SEPARATION_ACTIVATE = "activate"

    /* ================ */
    /*   APP SEPARATION */
    /* ================ */
    // Intent Extra
    const val EXTRA_APP_SEPARATION_REMOVED = "removed"
    const val EXTRA_APP_SEPARATION_REMOVE_START = "removestart"

    // Permission
    const val PERMISSION_MDM_ENTERPRISE_APP_SEPARATION = "com.samsung.android.knox.permission.KNOX_APP_SEPARATION"
}
