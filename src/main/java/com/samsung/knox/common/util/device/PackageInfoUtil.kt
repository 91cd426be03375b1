/*
 * Declares a member-less interface that PackageInfoUtilImpl implements.
 */
package com.samsung.knox.common.util.device

interface PackageInfoUtil {

}
