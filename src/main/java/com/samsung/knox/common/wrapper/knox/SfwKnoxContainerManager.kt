/*
 * Contract exposing a container's configuration policy as an Sfw wrapper.
 */
package com.samsung.knox.common.wrapper.knox

interface SfwKnoxContainerManager {
    val containerConfigurationPolicy: SfwContainerConfigurationPolicy
}
