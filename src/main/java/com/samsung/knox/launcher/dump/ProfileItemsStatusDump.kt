/*
 * Lists the apps of the USER_PROFILE user as an indented, bracketed block, one toSimpleString line
 * per app.
 */
package com.samsung.knox.launcher.dump

import com.samsung.knox.common.debug.dump.StatusDump
import com.samsung.knox.common.model.UserType
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfileItemsStatusDump : StatusDump, KoinComponent {
    private val repositoryUtil by inject<RepositoryUtil>()

    override val statusDump: String
        get() {
            val sb = StringBuilder()

            sb.appendLine("\tApps on profile : [")
            // runBlocking keeps the getter synchronous by blocking the caller until the suspend
            // lookup returns; an empty list leaves only the two bracket lines.
            runBlocking {
                repositoryUtil.getAppListAsUser(UserType.USER_PROFILE).sortedBy {it.parentId}
            }.forEach {
                sb.appendLine("\t\t${it.toSimpleString()}")
            }
            sb.append("\t]")

            return sb.toString()
        }
}
