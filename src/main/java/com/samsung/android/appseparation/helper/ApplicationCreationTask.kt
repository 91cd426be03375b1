/*
 * Declares one entry point that starts the application's creation-time work.
 */
package com.samsung.android.appseparation.helper

interface ApplicationCreationTask {
    fun startApplicationCreationTask()
}
