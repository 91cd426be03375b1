/*
 * Declares one method that returns a list of package loading tasks.
 */
package com.samsung.knox.launcher.packageloader

interface LoadPackageTasksGetter {
    fun getTasks(): List<LoadPackageTask>
}
