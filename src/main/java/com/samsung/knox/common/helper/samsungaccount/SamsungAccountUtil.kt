package com.samsung.knox.common.helper.samsungaccount

/**
 * Empty contract for account helpers; implementations expose nothing through it yet.
 */
interface SamsungAccountUtil {


}
