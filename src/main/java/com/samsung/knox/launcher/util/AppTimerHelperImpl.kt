/*
 * Keeps launcher app labels in step with a per-user app-timer table read from a content provider,
 * putting a marker character in front of the labels of timed apps. The class observes the timer
 * table URI: registerContentObserver loads the package set first, and each later onChange reloads
 * it on a background coroutine and rewrites stored labels, folders and shortcuts in one database
 * transaction. Timer rows hold comma-separated entries that are either package names or category
 * keys, and category keys are expanded through a second table. Configured excluded packages are
 * dropped throughout, and each entry point returns early when debugFeature.enableDigitalWellbeing
 * is off.
 */
package com.samsung.knox.launcher.util

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.samsung.android.feature.SemCscFeature
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.room.RoomDataBaseHelper
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

/**
 * The handler is bound to the main looper, so onChange is called on the main thread; onChange
 * therefore moves the provider query and database work onto a coroutine.
 */
class AppTimerHelperImpl : ContentObserver(Handler(Looper.getMainLooper())), KoinComponent,
    AppTimerHelper {
    private val history: History by inject(named("applicationHistory"))
    private val tag = "AppTimerHelperImpl"
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val coroutineScope: CoroutineScope by inject()
    private val folderHandler: FolderHandler by inject()
    private val shortcutUtil: ShortcutUtil by inject()
    private val semCscFeature: SemCscFeature by inject()
    private val semFloatingFeature: FloatingFeatureWrapper by inject()
    private val debugFeature: DebugFeature by inject()
    private val context: Context by inject()
    /**
     * Filled once by updateExcludePackage during init and checked every time timer entries or
     * category packages are added to a list.
     */
    private val excludePackage = mutableListOf<String>()

    private val contentResolver: ContentResolver by lazy { context.contentResolver }
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val repositoryUtil: RepositoryUtil by inject()
    private val myUserId: Int by lazy { userHandleWrapper.semGetMyUserId() }
    /**
     * The userId@authority form makes the query address this user's instance of the provider;
     * reading it here forces the lazy myUserId during construction.
     */
    private val baseUri = Uri.parse("content://$myUserId@com.samsung.android.forest.db")
    //appTimer_table uri
    private val appTimerUri: Uri = Uri.withAppendedPath(baseUri, "apptimer_table")
    //foundPackages uri
    private val foundPackageUri: Uri = Uri.withAppendedPath(baseUri, "foundPackages")
    /**
     * Replaced as a whole by updateTimerPackageList, which runs from init, from
     * registerContentObserver and from onChange on Dispatchers.Default; getLabel reads whatever
     * list was last assigned.
     */
    private var timerPackageList: MutableList<String> = mutableListOf()

    /**
     * Runs after the property initializers above it, so the URIs and injected fields are ready
     * before the first query.
     */
    init {
        initAppTimerPackageList()
    }

    override fun getLabel(packageName: String, label: String): String {
        if (!debugFeature.enableDigitalWellbeing) {
            history.i(tag, "getLabel digital wellbeing is disabled")
            return label
        }
        // With no timed packages, the label is returned as given, even if it already carries
        // PREFIX; only getUpdateList strips prefixes in that case.
        if (timerPackageList.isEmpty()) {
            return label
        }
        return getLabel(packageName, label, timerPackageList)
    }

    private fun getLabel(
        packageName: String,
        label: String,
        timerList: List<String>
    ): String {
        // Example: with timerList ["com.a"], label "Mail" for com.a becomes PREFIX + "Mail", while
        // PREFIX + "Mail" for any other package becomes "Mail".
        return if (isContainTimerPackageList(packageName, timerList)) {
            addAppTimerPrefix(label)
        } else {
            removeAppTimerPrefix(label)
        }
    }

    private fun addAppTimerPrefix(label: String): String {
        // The contains check stops the marker from being added twice when a label is recomputed on
        // every change.
        return if (!label.contains(PREFIX)) {
            PREFIX + label
        } else {
            label
        }
    }

    private fun removeAppTimerPrefix(label: String): String {
        return if (label.contains(PREFIX)) {
            label.removePrefix(PREFIX)
        } else {
            label
        }
    }

    /**
     * Returns only items whose label actually changed, so unchanged rows are not written back; the
     * items are changed in place, so the caller's list also holds the new labels.
     */
    private fun getUpdateList(
        appList: List<Item>,
        timerList: List<String>
    ): List<Item> {
        val list = mutableListOf<Item>()
        appList.forEach { item ->
            val label = getLabel(item.packageName, item.label, timerList)
            if (item.label != label) {
                item.label = label
                // Suspension state is refreshed only for items whose label changed.
                item.itemSuspended =
                    packageManagerHelper.isPackageSuspendedForUser(item.packageName, myUserId)
                list.add(item)
            }
        }
        return list
    }

    private fun initAppTimerPackageList() {
        if (!debugFeature.enableDigitalWellbeing) {
            history.i(tag, "initAppTimerPackageList digital wellbeing is disabled")
            return
        }
        // A SecurityException from the provider is logged and leaves timerPackageList as it was,
        // which is empty at init.
        try {
            updateExcludePackage()
            updateTimerPackageList()
        } catch (e: SecurityException) {
            history.e(tag, "Init SecurityException occur :${e.message}")
        }
    }

    private fun isCategory(name: String) = categoryMap.containsKey(name)

    private fun isContainTimerPackageList(packageName: String, packageList: List<String>) =
        packageList.contains(packageName)

    private fun isExcludePackage(packageName: String): Boolean =
        excludePackage.contains(packageName)

    /**
     * Splits one timer row value on commas and trims each part. Example: "com.a, dw_category_game"
     * adds "com.a" to timerList, unless it is excluded, and returns [0] for the category lookup.
     */
    private fun parsePackageName(packageName: String, timerList: MutableList<String>): List<Int> {
        val categoryIdList = mutableListOf<Int>()
        val list = packageName.split(",")
        list.forEach {
            if (isCategory(it.trim())) {
                categoryIdList.add(categoryMap.getValue(it.trim()))
            } else {
                if (!isExcludePackage(it.trim())) {
                    timerList.add(it.trim())
                }
            }
        }
        return categoryIdList
    }

    /**
     * Runs one query per category id against foundPackages and adds each non-excluded name to
     * timerList; the id goes in as a plain string with no wildcards.
     */
    private fun readCategoryList(categoryList: List<Int>, timerList: MutableList<String>) {
        categoryList.forEach { categoryId ->
            contentResolver.query(
                foundPackageUri,
                null,
                "categoryId like ?",
                arrayOf(categoryId.toString()),
                null
            )?.use { cursor ->
                if (cursor.count <= 0) {
                    history.w(tag, "foundPackageUri cursor is empty")
                }
                while (cursor.moveToNext()) {
                    val packageName =
                        cursor.getString(cursor.getColumnIndexOrThrow("name"))
                    packageName?.let {
                        if (!isExcludePackage(it.trim())) {
                            timerList.add(it.trim())
                        }
                    }
                }
            } ?: kotlin.run {
                history.w(tag, "foundPackageUri cursor is null")
                // This return leaves the whole function, so categories after a null cursor are
                // skipped, while names added before it stay in timerList.
                return
            }
        }
    }

    /**
     * Builds the exclusion list from three sources: a CSC value with a fallback default, one fixed
     * package, and a semicolon-separated floating-feature value.
     */
    private fun updateExcludePackage() {
        /**
         * package name from CscFeature_RIL_ConfigCellBroadcastReceiverPkg
         */
        val defaultPackage = String(Base64.decode("Y29tLnNhbXN1bmcuYW5kcm9pZC5tZXNzYWdpbmc=", 0))
        excludePackage.add(
            semCscFeature.getString(
                "CscFeature_RIL_ConfigCellBroadcastReceiverPkg",
                defaultPackage
            )
        )

        // fixed package that is always excluded
        excludePackage.add(String(Base64.decode("Y29tLnNhbXN1bmcuYW5kcm9pZC5mb3Jlc3Q=", 0)))

        //DWB_CONFIG_UNSUSPENDABLE_PACKAGE_NAME
        val packageNames =
            semFloatingFeature.getString("SEC_FLOATING_FEATURE_DWB_CONFIG_UNSUSPENDABLE_PACKAGE_NAME")
        // The empty check keeps an absent floating-feature value from adding an empty entry.
        if (!TextUtils.isEmpty(packageNames)) {
            excludePackage.addAll(packageNames.split(";"))
        }
        history.w(tag, "excludePackage is $excludePackage")
    }

    private suspend fun updateItemList(timerList: List<String>) {
        // Reading the app list, writing labels, and updating folders and shortcuts all happen
        // inside one Room transaction.
        get<RoomDataBaseHelper>().withTransaction {
            //get app list from db
            val list = repositoryUtil.getAppListAsUser(UserType.USER_PROFILE)
            // Folders are collected before any update so that their children can be regrouped
            // afterwards.
            val folderList = mutableListOf<Item>()
            list.forEach { item ->
                if (item.isFolder()) {
                    folderList.add(item)
                }
            }
            // An empty profile app list means there is nothing to relabel, so the transaction ends
            // without changes.
            if (list.isEmpty()) {
                return@withTransaction Unit
            }
            val updateList = getUpdateList(list, timerList)
            //update list to db
            repositoryUtil.updateAppList(updateList)
            // Children are taken from the full app list, including items whose label did not
            // change, so each folder is updated with its complete contents.
            folderList.forEach { parent ->
                val children = mutableListOf<Item>()
                list.forEach { app ->
                    if (app.parentId == parent.id) {
                        children.add(app)
                    }
                }
                folderHandler.updateFolder(parent, children)
            }
            // Shortcuts are refreshed last, after the new labels have been stored.
            shortcutUtil.updateShortcutsFromPackageChanged()
        }
    }

    /**
     * Reads every package_name row, fills timerList and collects category ids, then expands the
     * categories after the cursor is closed. An empty or null cursor clears the cached list and
     * returns an empty list, which onChange passes on so that every prefix gets stripped.
     */
    private fun updateTimerPackageList(): List<String> {
        val timerList = mutableListOf<String>()
        val categoryList = mutableListOf<Int>()
        contentResolver.query(appTimerUri, null, null, null, null)?.use { cursor ->
            if (cursor.count <= 0) {
                history.w(tag, "appTimerUri cursor is empty")
                timerPackageList.clear()
                // Returning from inside use still closes the cursor, because use and its lambda
                // are inline.
                return emptyList()
            }
            while (cursor.moveToNext()) {
                val packageName =
                    cursor.getString(cursor.getColumnIndexOrThrow("package_name"))
                packageName?.let {
                    categoryList.addAll(parsePackageName(it, timerList))
                }
            }
        } ?: kotlin.run {
            history.w(tag, "appTimerUri cursor is null")
            timerPackageList.clear()
            return emptyList()
        }
        readCategoryList(categoryList, timerList)
        timerPackageList = timerList
        history.i(tag, "onChange updateTimerPackageList timerPackageList is[$timerPackageList]")
        return timerList
    }

    override fun onChange(selfChange: Boolean) {
        if (!debugFeature.enableDigitalWellbeing) {
            history.i(tag, "onChange digital wellbeing is disabled")
            return
        }
        // Dispatchers.Default keeps the provider query and database transaction off the main
        // thread where onChange is delivered.
        coroutineScope.launch(Dispatchers.Default) {
            try {
                val timerList = updateTimerPackageList()
                updateItemList(timerList)
            } catch (e: SecurityException) {
                history.e(tag, "onChange SecurityException occur: ${e.message}")
            }
        }
    }

    override fun registerContentObserver() {
        if (!debugFeature.enableDigitalWellbeing) {
            history.i(tag, "registerContentObserver digital wellbeing is disabled")
            return
        }
        try {
            updateTimerPackageList()
            // The list is loaded before registering so that getLabel has data before any change
            // arrives; notifyForDescendants false limits callbacks to appTimerUri itself.
            contentResolver.registerContentObserver(appTimerUri, false, this)
            history.i(tag, "AppTimer registerContentObserver ")
        } catch (e: SecurityException) {
            history.e(tag, "register SecurityException occur: ${e.message}")
        }
    }

    override fun unregisterContentObserver() {
        if (!debugFeature.enableDigitalWellbeing) {
            history.i(tag, "unregisterContentObserver digital wellbeing is disabled")
            return
        }
        try {
            // Only the observer's registration is removed; timerPackageList keeps its last
            // contents.
            contentResolver.unregisterContentObserver(this)
            history.i(tag, "AppTimer unregisterContentObserver ")
        } catch (e: SecurityException) {
            history.e(tag, "unregister SecurityException occur: ${e.message}")
        }
    }

    companion object {
        /**
         * The marker placed in front of a timed app's label; addAppTimerPrefix and
         * removeAppTimerPrefix test for it with contains.
         */
        private const val PREFIX = "\uf896"

        /**
         * Maps the category keys that can appear in timer rows to the categoryId values queried in
         * foundPackages; any other text is treated as a package name.
         */
        private val categoryMap = mapOf(
            "dw_category_others" to -1,
            "dw_category_game" to 0,
            "dw_category_audio" to 1,
            "dw_category_video" to 2,
            "dw_category_image" to 3,
            "dw_category_social" to 4,
            "dw_category_news" to 5,
            "dw_category_maps" to 6,
            "dw_category_productivity" to 7,
            "dw_category_accessibility" to 8,
            "dw_category_shopping" to 100,
            "dw_category_health" to 101,
        )
    }
}
