/*
 * Interface with no members, implemented by SemBlurInfoWrapperImpl.
 */
package com.samsung.knox.launcher.wrapper

interface SemBlurInfoWrapper {
}
