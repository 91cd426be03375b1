/*
 * Stateless class implementing SfwAutoFillServiceWrapper, and also a KoinComponent for dependency
 * lookup.
 */
package com.samsung.knox.common.wrapper.bbccommon

import org.koin.core.component.KoinComponent

class SfwAutoFillServiceWrapperImpl : SfwAutoFillServiceWrapper, KoinComponent {
}
