/*
 * Wraps an optional Knox KnoxContainerManager and hands out its configuration policy, wrapped in
 * SfwContainerConfigurationPolicyImpl on each read.
 */
package com.samsung.knox.common.wrapper.knox

import com.samsung.android.knox.container.KnoxContainerManager

class SfwKnoxContainerManagerImpl : SfwKnoxContainerManager {

    /**
     * Null only when the object is built with the no-argument constructor.
     */
    private var knoxContainerManager: KnoxContainerManager?

    constructor() {
        knoxContainerManager = null
    }

    constructor(knoxContainerManager: KnoxContainerManager) {
        this.knoxContainerManager = knoxContainerManager
    }

    companion object {
    }

    override val containerConfigurationPolicy: SfwContainerConfigurationPolicy
        @Throws
        get() {
            // Copied to a local so the null check smart-casts; without a manager, reading the
            // property throws a plain Exception.
            val knoxContainerManager = this.knoxContainerManager
            if (knoxContainerManager != null) {
                val ccp = knoxContainerManager.containerConfigurationPolicy
                return SfwContainerConfigurationPolicyImpl(ccp)
            } else {
                throw Exception("No Instance Exception")
            }
        }
}
