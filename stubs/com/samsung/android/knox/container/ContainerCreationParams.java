// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.container;

/** Parameters for creating a container; the app only constructs it. */
public class ContainerCreationParams {
    public ContainerCreationParams() {
    }
}
