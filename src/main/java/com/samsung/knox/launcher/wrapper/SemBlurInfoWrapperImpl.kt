package com.samsung.knox.launcher.wrapper

/**
 * Implements SemBlurInfoWrapper and adds no state or behaviour.
 */
class SemBlurInfoWrapperImpl : SemBlurInfoWrapper
