/*
 * Empty marker interface; it declares no members for callers to use.
 */
package com.samsung.knox.common.wrapper.samsung

internal interface UserInfoWrapper
