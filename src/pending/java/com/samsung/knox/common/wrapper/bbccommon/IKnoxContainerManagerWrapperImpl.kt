/*
 * Holds an IKnoxContainerManager proxy that it obtains by service name through
 * ServiceManagerWrapper.
 */
package com.samsung.knox.common.wrapper.bbccommon

import com.samsung.android.knox.container.IKnoxContainerManager
import com.samsung.android.securefolder.fwwrapper.ServiceManagerWrapper

class IKnoxContainerManagerWrapperImpl : IKnoxContainerManagerWrapper {
    /**
     * Looked up only once, on first access, with lazy's default synchronized mode, and asInterface
     * yields null if no binder is returned.
     */
    private val iKnoxContainerManager by lazy {
        IKnoxContainerManager.Stub.asInterface(
            ServiceManagerWrapper.getService("mum_container_policy")
        )
    }
}
