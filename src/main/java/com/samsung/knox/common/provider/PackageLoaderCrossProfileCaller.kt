/*
 * Declares an empty interface with no members to implement.
 */
package com.samsung.knox.common.provider

interface PackageLoaderCrossProfileCaller
