/*
 * Loads the launcher item list for one user, sorts it by id and passes it to the subclass's save()
 * while timing the run. The abstract packageFilter configures the helper that produces the items.
 * deleteList and insertList are public and nothing here fills them. deleteApps() and insertApps()
 * write whatever they hold to the repository and log either the full list or only its size,
 * depending on the package-loader logging flag.
 */
package com.samsung.knox.launcher.packageloader

import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.ext.lineToString
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.toList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

abstract class LoadPackageTask(
    private val userId: Int
) : KoinComponent {
    /**
     * Uses the concrete subclass's simple name, so history entries and time records identify the
     * subclass.
     */
    val tag = this::class.java.simpleName
    val history: History by inject(qualifier = StringQualifier("launcherHistory"))

    abstract val packageFilter: PackageFilter

    /**
     * Neither list is cleared here, so items stay across repeated calls on the same task instance.
     */
    val deleteList: MutableList<Item> = mutableListOf()
    val insertList: MutableList<Item> = mutableListOf()

    private val debugFeature: DebugFeature by inject()
    private val dispatcherProvider: DispatcherProvider by inject()
    private val repository: RepositoryUtil by inject()

    // The helper is created with this task's package filter
    private val loadPackageHelper: LoadPackageHelper by inject(parameters = {
        parametersOf(packageFilter)
    })
    /**
     * Injected lazily, so packageFilter above is read on first use of the helper, after the
     * subclass has initialised it.
     */
    val shortcutUtil: ShortcutUtil by inject()

    private fun loadPackagesAsFlow(): Flow<Item> = flow {
        // The flow builder is cold, so the helper is not called until execute() collects the flow.
        emitAll(loadPackageHelper.loadPackages(null, userId))
    }

    suspend fun deleteApps() {
        // An empty list skips the repository and shortcut calls and only logs a debug line.
        if (deleteList.isEmpty()) {
            history.d(tag, "deleteApps() - deletedList is empty")
        } else {
            // Items leave the repository first; their shortcuts are removed afterwards.
            repository.deleteAppList(deleteList)
            shortcutUtil.removeShortcuts(deleteList)
            if (debugFeature.loggingPackageLoader) {
                history.w(tag, buildString {
                    append("deleteApps() - deletedList")
                    append("{${deleteList.lineToString("", "\t", "")}")
                    append(System.lineSeparator())
                    append("}")
                })
            } else {
                history.w(tag, "deleteApps() - deletedList size[${deleteList.size}]")
            }
        }
    }

    suspend fun execute() {
        withContext(dispatcherProvider.io) {
            // The timer is ended only if save() returns normally; an exception skips the end call.
            RecordedTimeType.PackageLoader.start(tag)
            history.d(tag, "execute()")
            val newList = loadPackagesAsFlow()
                .onCompletion {
                    RecordedTimeType.PackageLoader.recordTime(
                        tag, "execute() - toList end"
                    )
                }
                .toList().sortedBy { it.id }
            save(newList)

            RecordedTimeType.PackageLoader.end(tag)
        }
    }

    suspend fun getCurrentAppList(userType: UserType): List<Item> {
        // Queries by the given userType, not by this task's userId.
        val currentAppList = repository.getAppListAsUser(userType)
        if (debugFeature.loggingPackageLoader) {
            history.d(tag, buildString {
                append("getCurrentAppList() - currentAppList")
                append("{${currentAppList.lineToString("", "\t", "")}")
                append(System.lineSeparator())
                append("}")
            })
        } else {
            history.d(tag, "getCurrentAppList() - currentAppList[${currentAppList.size}]")
        }
        return currentAppList
    }

    /**
     * Receives the id-sorted list and runs on the io dispatcher inside execute().
     */
    abstract suspend fun save(newList: List<Item>)

    suspend fun insertApps() {
        // An empty list writes nothing and only logs a debug line.
        if (insertList.isEmpty()) {
            history.d(tag, "insertApps() - insertedList is empty")
        } else {
            repository.insertAppList(insertList)
            if (debugFeature.loggingPackageLoader) {
                history.i(tag, buildString {
                    append("insertApps() - insertApps")
                    append("{${insertList.lineToString("", "\t", "")}")
                    append(System.lineSeparator())
                    append("}")
                })
            } else {
                history.i(tag, "insertApps() - insertApps size[${insertList.size}]")
            }
        }
    }
}
