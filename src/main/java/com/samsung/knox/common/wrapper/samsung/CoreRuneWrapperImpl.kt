/*
 * Empty implementation of CoreRuneWrapper that adds no members or behavior.
 */
package com.samsung.knox.common.wrapper.samsung

internal class CoreRuneWrapperImpl : CoreRuneWrapper
