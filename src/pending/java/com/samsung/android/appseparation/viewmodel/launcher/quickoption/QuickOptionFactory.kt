/*
 * Builds the ordered list of quick options for one app. Information and AddToHome are always
 * present, Select is inserted between them under a provisioning flag, and at most one of Uninstall
 * or Disable is appended based on a freshly created package helper.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.os.Process

import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.model.data.App

class QuickOptionFactory {

    /**
     * A new helper per call means its caches last only for one list build.
     */
    private fun createPackageUtil(): IPackageUtil = PackageUtil()

    fun createInformation(context:Context, userId:Int): QuickMenu = Information(context, userId)

    fun createAddToHome(context: Context, userId: Int): QuickMenu = AddToHome(context, userId)

    fun createDisable(context: Context, userId: Int): QuickMenu = Disable(context, userId)

    fun createUninstall(context: Context, userId: Int): QuickMenu = Uninstall(context, userId)

    fun createSelect(context: Context, userId: Int): QuickMenu = Select(context, userId)

    fun createQuickMenuList(context: Context, app: App, userId: Int): List<QuickMenu> {
        val quickOptionList = mutableListOf<QuickMenu>()
        quickOptionList.add(createInformation(context, userId))
        quickOptionList.add(createAddToHome(context, userId))
        if(ProvisioningUtil.overSOS)
            // Inserting at index 1 gives the order Information, Select, AddToHome.
            quickOptionList.add(1,createSelect(context, userId))
        val packageUtil = createPackageUtil()
        // Eligibility is checked for the calling process's user, not for the userId passed to the
        // menu items.
        val user = Process.myUserHandle()
        val packageName = app.packageName

        // The when stops at the first true branch, so Disable is offered only when Uninstall is
        // not, and neither when both checks fail.
        when {
            packageUtil.canUninstall(context, packageName, user) -> quickOptionList.add(createUninstall(context, userId))
            packageUtil.canDisable(context, app.packageName, user) -> quickOptionList.add(createDisable(context, userId))
        }

        return quickOptionList.toList()
    }

}
