/*
 * Empty implementation that only mixes in KoinComponent.
 */
package com.samsung.knox.common.wrapper.samsung

import org.koin.core.component.KoinComponent

internal class SemClipboardManagerWrapperImpl : SemClipboardManagerWrapper, KoinComponent
