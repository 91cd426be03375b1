/*
 * Wraps a Knox ContainerCreationParams, which is built with its no-argument constructor the first
 * time it is read.
 */
package com.samsung.knox.common.wrapper.knox

import com.samsung.android.knox.container.ContainerCreationParams

class SfwContainerCreationParamsImpl : SfwContainerCreationParams {

    companion object {
    }

    private val containerCreationParams: ContainerCreationParams by lazy {
        ContainerCreationParams()
    }
}
