/*
 * Marker type that lets code refer to the container state receiver wrapper.
 */
package com.samsung.knox.common.receivers

internal interface ContainerStateReceiverWrapper
