/*
 * Backs the separated-folder launcher screen. View callbacks arrive as method calls, and results
 * go back out as LiveData events for the palette's visibility, the chosen color and the
 * more-options menu. Icon and title work goes to the injected IconHelper and TitleHelper. The
 * settings and debug screens go to helpers that are fetched from Koin on each call. As a lifecycle
 * observer, it saves the icon on pause while the palette is open, and it keeps the keyboard's last
 * state between calls so that hide transitions can be detected.
 */
package com.samsung.android.appseparation.launcher.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.appseparation.launcher.constant.FolderColor
import com.samsung.android.appseparation.launcher.helper.DebugScreenHelper
import com.samsung.android.appseparation.launcher.helper.SettingsHelper
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.App
import com.samsung.knox.common.util.Event
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SeparatedFolderLauncherViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {
    companion object {
        /**
         * This is the number of calls to checkCountAndStartDebugScreen that opens the debug
         * screen.
         */
        private const val REQUIRED_COUNT_FOR_DEBUG_SCREEN = 10
    }

    private val tag: String = javaClass.simpleName
    private val history: History by inject(named("applicationHistory"))
    /**
     * setKeyboardPreviousVisible records this keyboard state, and isKeyboardHideAnimation compares
     * against it.
     */
    private var isKeyboardPreviousVisible = false

    /* For Color Palette */
    val colorPaletteEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Carries the applied color value, or -1 when CUSTOM is chosen.
     */
    val paletteColorEvent = MutableLiveData<Event<Int>>()
    private val iconHelper: IconHelper by inject()
    private val titleHelper: TitleHelper by inject()

    /* For More Options */
    val moreOptions = MutableLiveData<Event<Unit>>()

    /* For secret debug screen */
    private var debugScreenClickCount: Int = 0

    private fun startDebugScreen() {
        history.i(tag, "startDebugScreen()")
        get<DebugScreenHelper>().startDebugScreen()
    }

    fun checkCountAndStartDebugScreen() {
        debugScreenClickCount++
        if (debugScreenClickCount == REQUIRED_COUNT_FOR_DEBUG_SCREEN) {
            // The count resets here, so the screen opens on every tenth call: calls 10, 20, 30 and
            // so on.
            debugScreenClickCount = 0
            startDebugScreen()
        }
    }

    fun startSetting() {
        history.i(tag, "startSettings()")
        get<SettingsHelper>().startSettings()
    }

    fun getIcon(appList: List<App>) : Bitmap {
        return iconHelper.getIcon(appList)
    }

    fun setKeyboardPreviousVisible(isKeyboardPreviousVisible: Boolean) {
        this.isKeyboardPreviousVisible = isKeyboardPreviousVisible
    }

    /**
     * This is true only for a visible-to-hidden change, e.g. previous true and now false gives
     * true. Previous false gives false whatever the current state is.
     */
    fun isKeyboardHideAnimation(keyboardVisible: Boolean): Boolean {
        return isKeyboardPreviousVisible && !keyboardVisible
    }

    fun isTitleDescriptionVisible() : Boolean {
        return titleHelper.isTitleDescriptionVisible()
    }

    fun onClickCancel() {
        colorPaletteEvent.value = Event(false)
    }

    fun onClickColorPicker() {
        colorPaletteEvent.value = Event(true)
    }
    fun onClickPaletteColor(iconColor: FolderColor) {
        // CUSTOM posts -1 and leaves the icon color unchanged. Any other color is applied to the
        // icon first and then posted.
        if (iconColor == FolderColor.CUSTOM) {
            paletteColorEvent.value = Event(-1)
        } else {
            val color = iconColor.color
            iconHelper.changeColor(color)
            paletteColorEvent.value = Event(color)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Saves the icon only while the last palette event holds true, that is, after
        // onClickColorPicker with no later onClickCancel.
        if (colorPaletteEvent.value?.peekContent() == true) {
            updateIcon()
        }
    }

    fun showPopupMenu() {
        moreOptions.value = Event(Unit)
    }

    fun updateIcon() {
        // Runs in viewModelScope, so the update is cancelled if the view model is cleared.
        viewModelScope.launch {
            iconHelper.updateIcon()
        }
    }

    fun updateTitle(title : String) {
        titleHelper.updateName(title)
    }
}
