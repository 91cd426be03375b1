package com.samsung.knox.common.util.device

/**
 * Connectivity device utility interface
 */
interface ConnectivityUtil {

}
