/*
 * Collects the app's diagnostic history in ten named in-memory loggers and prints them, with
 * version and process data, as one dumpsys report. Callers across the app record events through
 * the add methods, each of which forwards to the matching logger and returns that logger's Int
 * result. dump later reads the same loggers back in a fixed section order. Every logger is built
 * lazily from one shared factory, so the first add or dump that touches a history creates it. The
 * report also reads the default package resource array and the repository's app list, which is
 * fetched synchronously inside runBlocking.
 */
package com.samsung.android.appseparation.common.dump

import android.content.Context
import android.os.Process
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.repository.RepositoryFactory
import java.io.PrintWriter
import kotlinx.coroutines.runBlocking

/**
 * Dumpsys output for AppSeparation.
 */
object AppSeparationDump {
    /**
     * This single factory builds all ten loggers below. It is internal so other code in the module
     * can reach it, and lazy so it is only built when a logger first needs it.
     */
    internal val discourseLoggerFactory: DiscourseLoggerFactory by lazy {
        DiscourseLoggerFactory()
    }

    /**
     * Kotlin's default lazy is synchronized, so a concurrent first add and dump still share one
     * logger instance for this history.
     */
    private val allowPackageList: IDiscourseLogger by lazy {
        discourseLoggerFactory.createAllowPackageList()
    }
    private val quickOptionMenuHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createQuickOptionMenuHistory()
    }
    private val iconPositionHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createIconPositionHistory()
    }
    private val notificationListenerHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createNotificationListenerHistory()
    }
    private val badgeCountHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createBadgeCountHistory()
    }
    private val folderIconHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createFolderIconHistory()
    }
    private val intentHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createIntentHistory()
    }
    private val settingActionHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createSettingActionHistory()
    }
    private val exceptionHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createExceptionHistory()
    }
    private val provisioningHistory: IDiscourseLogger by lazy {
        discourseLoggerFactory.createProvisioningHistory()
    }

    /**
     * Dump AppSeparation information.
     *
     * @param writer PrintWriter
     * @param context Context
     */
    fun dump(writer: PrintWriter, context: Context) {
        // This is the start time for the elapsed figure in the closing line; for example, a start
        // of 1000 and an end of 1250 prints dumpTime[250 ms].
        val dumpStart = System.currentTimeMillis()
        val packageManager = WrapperFactory.createPackageManager(context)
        writer.println("START: DUMP OF AppSeparation\n")

        // Looks up this app's own package under the calling user's id so its version can be
        // printed.
        val pi = packageManager.getPackageInfoAsUser(
            "com.samsung.android.appseparation",
            0,
            UserHandleWrapper.semGetMyUserId()
        )
        // If the lookup returns null, the safe call makes the template print the text null instead
        // of throwing.
        writer.println("AppSeparation Version : ${pi?.versionName}")
        writer.println("AppSeparation UId=${Process.myUid()}")
        writer.println("AppSeparation PId=${Process.myPid()}")

        // Section order is fixed: package data comes first, then the event histories, then the
        // exception and provisioning records. Reordering these calls reorders the report.
        dumpDefaultPackageList(writer, context)
        dumpAllowList(writer)
        dumpAppInfo(writer, context)

        dumpQuickMenuHistory(writer)
        dumpIconPositionHistory(writer)
        dumpNotificationListenerHistory(writer)
        dumpBadgeCountHistory(writer)
        dumpFolderIconHistory(writer)
        dumpIntentHistory(writer)
        dumpSettingAction(writer)

        dumpExceptionHistory(writer)
        dumpProvisioningHistory(writer)

        // This runs after every section has been written and before the end marker, so its time is
        // included in dumpTime.
        DumpLogWriter().reloadLog()

        val dumpEnd = System.currentTimeMillis()
        writer.println("\nEND: DUMP OF AppSeparation - dumpTime[${dumpEnd - dumpStart} ms] \n")
    }

    private fun dumpDefaultPackageList(writer: PrintWriter, context: Context) {
        writer.println("\nDUMP ALL DEFAULT PACKAGES :")
        // Entries come from the default_apps string array resource and are numbered from 1, so the
        // first prints as #1 Package : name.
        val packageList = context.resources.getStringArray(R.array.default_apps)
        packageList.forEachIndexed { index, packageName ->
            writer.println("#${index + 1} Package : $packageName")
        }
    }

    private fun dumpAppInfo(writer: PrintWriter, context: Context) {
        writer.println("\nDUMP ALL PACKAGE INFO :")
        val repository = RepositoryFactory.createRepository(context)
        // runBlocking holds the dumping thread until getAppList returns, so a slow repository
        // lengthens dumpTime and delays every later section.
        runBlocking {
            val list = repository.getAppList()
            list.forEachIndexed { index, app ->
                writer.println("#${index + 1} ${app.toStringDetail()}")
            }
        }
    }

    /**
     * Add to [allowPackageList] history.
     *
     * @param packageList ArrayList<String>
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addAllowPackageList(packageList: ArrayList<String>): Int {
        // Records the whole package list as one entry through the logger's ArrayList overload
        // rather than as a single string.
        return allowPackageList.addMessage(packageList)
    }

    /**
     * Add to [quickOptionMenuHistory].
     *
     * @param message String
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addQuickActionHistory(message: String): Int {
        return quickOptionMenuHistory.addMessage(message)
    }

    /**
     * Add to [iconPositionHistory].
     *
     * @param message String
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addIconPositionHistory(message: String): Int {
        return iconPositionHistory.addMessage(message)
    }

    /**
     * Add to [notificationListenerHistory].
     *
     * @param message String
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addNotificationListenerHistory(message: String): Int {
        return notificationListenerHistory.addMessage(message)
    }

    /**
     * Add to [badgeCountHistory].
     *
     * @param message String
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addBadgeCountHistory(message: String): Int {
        return badgeCountHistory.addMessage(message)
    }

    /**
     * add to [folderIconHistory].
     *
     * @param message String
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addFolderIconHistory(message: String): Int {
        return folderIconHistory.addMessage(message)
    }

    /**
     * Add to [intentHistory].
     *
     * @param intentInfo ArrayList<String>
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addIntentHistory(intentInfo: ArrayList<String>): Int {
        return intentHistory.addMessage(intentInfo)
    }

    /**
     * Add to [settingActionHistory].
     *
     * @param message String
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addSettingsAction(message: String): Int {
        return settingActionHistory.addMessage(message)
    }

    /**
     * Add to [exceptionHistory].
     *
     * @param throwable Throwable
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addExceptionHistory(throwable: Throwable): Int {
        // Passes the Throwable itself, not a message string, to the logger's Throwable overload of
        // addMessage.
        return exceptionHistory.addMessage(throwable)
    }

    /**
     * Add to [provisioningHistory].
     *
     * @param message String
     * @return [DiscourseLogger.discourseNumber]
     */
    fun addProvisioningHistory(message: String): Int {
        return provisioningHistory.addMessage(message)
    }

    /**
     * These private helpers each hand the writer straight to one logger's dump. The calls in dump
     * decide the output order, not the order the helpers are declared in, so the allow list prints
     * before this quick menu section.
     */
    private fun dumpQuickMenuHistory(writer: PrintWriter) {
        quickOptionMenuHistory.dump(writer)
    }

    private fun dumpAllowList(writer: PrintWriter) {
        allowPackageList.dump(writer)
    }

    private fun dumpIconPositionHistory(writer: PrintWriter) {
        iconPositionHistory.dump(writer)
    }

    private fun dumpNotificationListenerHistory(writer: PrintWriter) {
        notificationListenerHistory.dump(writer)
    }

    private fun dumpBadgeCountHistory(writer: PrintWriter) {
        badgeCountHistory.dump(writer)
    }

    private fun dumpFolderIconHistory(writer: PrintWriter) {
        folderIconHistory.dump(writer)
    }

    private fun dumpIntentHistory(writer: PrintWriter) {
        intentHistory.dump(writer)
    }

    private fun dumpSettingAction(writer: PrintWriter) {
        settingActionHistory.dump(writer)
    }

    private fun dumpExceptionHistory(writer: PrintWriter) {
        exceptionHistory.dump(writer)
    }

    private fun dumpProvisioningHistory(writer: PrintWriter) {
        provisioningHistory.dump(writer)
    }
}
