package com.samsung.knox.common.reflection.android

/**
 * Declares no members; AccountManagerWrapperImpl adds only the reflection test entry point.
 */
interface AccountManagerWrapper
