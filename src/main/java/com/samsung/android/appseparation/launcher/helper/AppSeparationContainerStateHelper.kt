/*
 * Declares an empty interface that the container state helper implementation satisfies.
 */
package com.samsung.android.appseparation.launcher.helper

interface AppSeparationContainerStateHelper
