/*
 * Declares a member-less interface that PackageNamesUtilImpl implements.
 */
package com.samsung.knox.common.util.device

interface PackageNamesUtil
