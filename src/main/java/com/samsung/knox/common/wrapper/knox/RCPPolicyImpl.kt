/*
 * Implements RCPPolicy as a Koin component, with no members and nothing overridden.
 */
package com.samsung.knox.common.wrapper.knox

import org.koin.core.component.KoinComponent

internal class RCPPolicyImpl : RCPPolicy, KoinComponent {

}
