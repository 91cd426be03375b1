/*
 * Interface for container creation parameters; it declares no members to implement.
 */
package com.samsung.knox.common.wrapper.knox

interface SfwContainerCreationParams {
}
