/*
 * Records an execute entry in the injected history, then runs each task from the injected getter
 * in order.
 */
package com.samsung.knox.launcher.packageloader

import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class PackageLoaderImpl: PackageLoader, KoinComponent {
    private val tag = this.javaClass.simpleName

    private val history: History by inject(StringQualifier("launcherHistory"))
    private val tasksGetter: LoadPackageTasksGetter by inject()

    override suspend fun execute() {
        history.i(tag, "execute")
        // Tasks run one after another, and an exception from any task stops the remaining ones.
        tasksGetter.getTasks().forEach { task ->
            task.execute()
        }
    }
}
