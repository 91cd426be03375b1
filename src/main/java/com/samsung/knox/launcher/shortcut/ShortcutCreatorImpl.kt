/*
 * Turns launcher items into parcelable Shortcut objects packed in Bundles. getShortcutList reads a
 * serialized AppInfo list from the "AppInfoList" string, keeps the valid entries and converts each
 * one to an Item through AppConverter. It then builds the Shortcuts and returns them under
 * "ShortcutList". getShortcutBundle wraps a single Item under "Shortcut". Each Shortcut carries
 * this user's id, a label from AppTimerHelper, and a disabled-style icon when the item is
 * suspended.
 */
package com.samsung.knox.launcher.shortcut

import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.ext.lineToString
import com.samsung.knox.common.helper.graphic.BitmapHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.model.AppInfo
import com.samsung.knox.launcher.model.toAppInfoList
import com.samsung.knox.launcher.util.AppConverter
import com.samsung.knox.launcher.util.AppTimerHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

class ShortcutCreatorImpl : ShortcutCreator, KoinComponent {

	private val tag = this::class.java.simpleName

	private val history: History by inject(named("launcherHistory"))

	private val appConverter: AppConverter by inject()

	private val bitmapHelper: BitmapHelper by inject()

	private val appTimerHelper: AppTimerHelper by inject()

	/**
	 * Resolved on first use, then reused for every Shortcut built afterwards.
	 */
	private val userId by lazy { getKoin().get<UserHandleWrapper>().semGetMyUserId() }

	/**
	 * When the converted app is suspended, its icon is replaced by the disabled-style byte array
	 * before the Item is returned.
	 */
	private suspend fun createAppFromAppInfo(appInfo: AppInfo): Item {
		val app = appConverter.convertToApp(appInfo)
		val icon = if (app.itemSuspended) {
			bitmapHelper.createShortcutDisableByteArray(app.icon)
		} else {
			app.icon
		}
		app.icon = icon
		return app
	}

	/**
	 * Changes the passed Item in place: its label is overwritten with the AppTimerHelper label
	 * and, when suspended, its icon with the disabled-style array, so the caller's Item reflects
	 * both changes.
	 */
	private fun createShortcut(app: Item): Shortcut {
		app.label = appTimerHelper.getLabel(app.packageName, app.label)
		if (app.itemSuspended) {
			app.icon = bitmapHelper.createShortcutDisableByteArray(app.icon)
		}
		return Shortcut(
				app.id.toString(),
				app.packageName,
				app.activityName,
				app.label,
				userId,
				app.icon,
				app.isFolder()
		)
	}

	private fun createShortcutBundle(shortcut: Shortcut): Bundle {
		val bundle = getKoin().get<Bundle>()
		bundle.putParcelable("Shortcut", shortcut)
		return bundle
	}

	private fun createShortcutList(appList: List<Item>): ArrayList<Shortcut> {
		val tempList = ArrayList<Shortcut>(appList.size)
		for (app in appList) {
			val shortcut = createShortcut(app)
			tempList.add(shortcut)
		}
		history.i(tag, "createShortcutList() - Shortcut List{ " + tempList.lineToString() + " }")
		val shortcutList = ArrayList<Shortcut>()
		shortcutList.addAll(tempList)
		return shortcutList
	}

	private suspend fun getAppList(appInfoList: List<AppInfo>): List<Item> {
		val appList = ArrayList<Item>()
		val appInfoTempList = appInfoList.filter { it.isValid }
		for (appInfo in appInfoTempList) {
			// A failing conversion is logged and skipped, so it drops only that entry; for
			// example, three valid entries with one throwing yield two Items.
			try {
				appList.add(createAppFromAppInfo(appInfo))
			} catch (e: Exception) {
				history.e(tag, "createAppFromAppInfo() - occur exception[" + e.message + "]")
			}
		}
		return appList
	}

	override fun getShortcutBundle(app: Item): Bundle {
		return createShortcutBundle(createShortcut(app))
	}

	override suspend fun getShortcutList(bundle: Bundle): Bundle {
		val appInfoList = bundle.getString("AppInfoList")?.toAppInfoList()

		// If the "AppInfoList" key is missing or the list is empty, a Bundle from Koin is returned
		// without "ShortcutList" being set.
		if (appInfoList.isNullOrEmpty()) {
			history.e(tag, "getShortcutList() - appInfoList null or empty!")
			return getKoin().get<Bundle>()
		}

		val appList = getAppList(appInfoList)
		// Happens when every entry was invalid or threw during conversion.
		if (appList.isEmpty()) {
			history.e(tag, "getShortcutList() - appList is empty!")
			return getKoin().get<Bundle>()
		}

		val shortcutList = createShortcutList(appList)
		val shortcutListBundle = getKoin().get<Bundle>()
		shortcutListBundle.putParcelableArrayList("ShortcutList", shortcutList)
		return shortcutListBundle
	}

}
