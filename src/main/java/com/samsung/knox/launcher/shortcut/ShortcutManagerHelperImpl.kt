/*
 * Refreshes pinned launcher shortcuts. updateShortcutsInfo reads each pinned ShortcutInfo's intent
 * extras as an AppInfo, rewriting the user id to this profile's id. It sends the AppInfo list as a
 * Gson string in a Bundle through ShortcutCrossProfileCaller, unparcels the Shortcut list that
 * comes back, and turns it into new ShortcutInfo objects for ShortcutManager.updateShortcuts.
 * Shortcuts with no extras or an invalid AppInfo are logged and dropped. Dependencies come from
 * Koin, and the ShortcutManager and cross-profile work runs on the IO dispatcher.
 */
package com.samsung.knox.launcher.shortcut

import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Bundle
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.ext.lineToString
import com.samsung.knox.common.reflection.android.pm.ShortcutInfoWrapper
import com.samsung.knox.common.util.device.ProfileIdHelper
import com.samsung.knox.launcher.model.AppInfo
import com.samsung.knox.launcher.model.toGson
import com.samsung.knox.launcher.provider.ShortcutCrossProfileCaller
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ShortcutManagerHelperImpl : ShortcutManagerHelper, KoinComponent {

  companion object {
    private const val BundleKeyOfAppInfoList = "AppInfoList"
    private const val BundleKeyOfShortcutList = "ShortcutList"
    private const val BundleKeyOfUserId = "UserId"
  }

  private val tag = "ShortcutManagerHelperImpl"

  /**
   * Resolved from Koin under the "shortcutHistory" qualifier on first use, and shared by every log
   * call here.
   */
  private val history: History by lazy {
    get(
      qualifier = named("shortcutHistory")
    )
  }

  private val dispatcherProvider: DispatcherProvider by inject()
  /**
   * Read once on first use, then cached for every later updateUserId call.
   */
  private val profileId: Int by kotlin.lazy { get<ProfileIdHelper>().getProfileId() }
  private val shortcutCrossProfileCaller: ShortcutCrossProfileCaller by inject()
  private val shortcutInfoWrapper: ShortcutInfoWrapper by inject()
  private val shortcutManager: ShortcutManager by inject()

  /**
   * The whole list travels as one Gson string under the AppInfoList key, in a Bundle that Koin
   * supplies.
   */
  private fun createAppInfoBundle(appInfoList: List<AppInfo>): Bundle {
    return get<Bundle>().apply {
      putString(BundleKeyOfAppInfoList, appInfoList.toGson())
    }
  }

  private fun dumpShortcutInfo(shortcutInfoList: List<ShortcutInfo>) {
    history.i(tag, "dumpShortcutInfo() ---------------- ShortcutInfo List -------------")
    shortcutInfoList.forEachIndexed { index, shortcutInfo ->
      history.i(tag, "dumpShortcutInfo($index) - $shortcutInfo")
      history.i(tag, "dumpShortcutInfo($index) - shortcutInfo.intent[${shortcutInfo.intent}]")
      history.i(tag, "dumpShortcutInfo($index) - shortcutInfo.intent.extras[${shortcutInfo.intent?.extras}]")
      history.i(tag, "dumpShortcutInfo($index) - shortcutInfo.extras[${shortcutInfo.extras}]")
    }
    history.i(tag, "dumpShortcutInfo() ---------------- ShortcutInfo List -------------")
  }

  /**
   * Throws when the intent or its extras are null; getUpdatedAppInfoList catches this to skip that
   * shortcut.
   */
  private fun getBundleFromShortcutInfo(shortcutInfo: ShortcutInfo): Bundle {
    return (shortcutInfo.intent?.extras)
      ?: throw IllegalStateException("Cannot found bundle from given ShortcutInfo!")
  }

  private suspend fun getShortcutInfoList(appInfoList: List<AppInfo>): List<ShortcutInfo> =
    withContext(dispatcherProvider.io) {
      getShortcutListInContainer(appInfoList).map { shortcut ->
        shortcut.createShortcutInfo()
      }
    }

  private fun getShortcutListInContainer(appInfoList: List<AppInfo>): List<Shortcut> {
    return shortcutCrossProfileCaller.getShortcutList(
      bundle = createAppInfoBundle(appInfoList)
    ).apply {
      // The class loader must be set before the parcelable list is read, so that Shortcut objects
      // can be unmarshalled. A missing list yields an empty result.
      classLoader = Shortcut::class.java.classLoader
    }.getParcelableArrayList(BundleKeyOfShortcutList, Shortcut::class.java)
      ?: emptyList()
  }

  private suspend fun getUpdatedAppInfoList(): List<AppInfo> =
    withContext(dispatcherProvider.io) {
      // mapNotNull drops shortcuts whose conversion threw IllegalStateException. Other exceptions
      // are not caught and end the whole refresh.
      shortcutManager.pinnedShortcuts.mapNotNull { shortcutInfo ->
        try {
          updateAndConvertToAppInfo(shortcutInfo)
        } catch (e: IllegalStateException) {
          history.e(tag, "getUpdatedAppInfoList() - ${e.message}")
          null
        }
      }.also {
        history.d(tag, "getUpdatedAppInfoList() - PinnedShortcut AppInfo List { ${it.lineToString()} }")
      }
    }

  /**
   * An empty AppInfo list returns at once, so no cross-profile call is made.
   */
  private suspend fun getUpdatedShortcutInfoList(): List<ShortcutInfo> =
    getUpdatedAppInfoList().let { appInfoList ->
      if (appInfoList.isNotEmpty()) {
        getShortcutInfoList(appInfoList)
      } else {
        emptyList()
      }
    }

  private fun updateAndConvertToAppInfo(shortcutInfo: ShortcutInfo): AppInfo {
    // The user id is rewritten before AppInfo is built, so the AppInfo carries this profile's id.
    val bundle: Bundle = getBundleFromShortcutInfo(shortcutInfo)
    updateUserId(bundle)

    return AppInfo(bundle).also { appInfo ->
      if (!appInfo.isValid) {
        throw IllegalStateException("form shortcut but app info invalid!")
      }
    }
  }

  // Rewrites the bundle's user id to this profile's id when they differ.
  private fun updateUserId(bundle: Bundle) {
    // getInt gives 0 when the key is absent. For example, a bundle holding 10 in profile 95 is
    // logged and set to 95, while a bundle already holding 95 is left alone without a log.
    bundle.getInt(BundleKeyOfUserId).takeIf { it != profileId }?.also {
      history.i(tag, "updateUserId() - Change user id of this bundle [from : $it -> to : $profileId]")
      bundle.putInt(BundleKeyOfUserId, profileId)
    }
  }

  override suspend fun requestPinShortcut(
    shortcutInfo: ShortcutInfo
  ): Unit = withContext(dispatcherProvider.io) {
    // No IntentSender is passed, so the Boolean result is only logged and no callback follows.
    shortcutManager.requestPinShortcut(shortcutInfo, null).also { result: Boolean ->
      history.i(tag, "requestPinShortcut() - result is [$result]")
    }
  }

  override suspend fun updateShortcuts(shortcutInfoList: List<ShortcutInfo>) = withContext(dispatcherProvider.io) {
    // An empty list skips both the dump and the ShortcutManager call.
    if (shortcutInfoList.isNotEmpty()) {
      dumpShortcutInfo(shortcutInfoList)
      shortcutManager.updateShortcuts(shortcutInfoList).also { result: Boolean ->
        history.i(tag, "updateShortcuts() - result is [$result]")
      }
    }
  }

  override suspend fun updateShortcutsInfo() {
    // updateShortcuts is called even with an empty list, where it does nothing, and "finish" is
    // logged either way.
    getUpdatedShortcutInfoList().let { shortcutInfoList ->
      updateShortcuts(shortcutInfoList)
      history.i(tag, "updateShortcuts() - finish")
    }
  }
}
