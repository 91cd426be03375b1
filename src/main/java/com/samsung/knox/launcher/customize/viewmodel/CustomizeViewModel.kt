/*
 * Holds the editing state of a screen that customizes the app's name and icon, and stores the
 * result on apply. The icon, color and name choices live in MutableLiveData seeded from
 * CustomizeValues, and the preview and apply-enabled flags are mapped from the name field.
 * resetAction sets two flags that make apply store null for the name and the icon. Picking a color
 * or icon clears the icon flag, and releaseResetName clears the name flag. Apply hides the
 * keyboard, then runs changeCustomize on the io dispatcher and posts either apply or cancel.
 */
package com.samsung.knox.launcher.customize.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.customize.CustomizeUtil
import com.samsung.knox.common.customize.CustomizeValues
import com.samsung.knox.common.customize.constants.IconList
import com.samsung.knox.common.helper.LayoutHelper
import com.samsung.knox.common.provider.TileCrossProfileCaller
import com.samsung.knox.common.salogging.SALogging
import com.samsung.knox.common.salogging.defaultstatus.IconDetail
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.util.Event
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class CustomizeViewModel : ViewModel(), KoinComponent {
    /**
     * While true, onClickApply passes null for that part instead of the edited value.
     */
    private var resetIcon: Boolean = false
    private var resetName: Boolean = false

    private val customizeUtil: CustomizeUtil = get()
    private val customizeValues: CustomizeValues = get()
    private val dispatcherProvider: DispatcherProvider by inject()
    private val saLogging: SALogging by inject()
    private val tileCrossProfileCaller: TileCrossProfileCaller by inject()
    private val applicationInfoUtil: ApplicationInfoUtil by inject()
    private val layoutHelper: LayoutHelper by inject()

    val originAppName: String by lazy {
        // An empty name from getAppName falls back to the default app name.
        applicationInfoUtil.getAppName().takeIf { it.isNotEmpty() } ?: applicationInfoUtil.getDefaultAppName()
    }
    /**
     * These are snapshots of the stored positions taken at construction, and they serve as
     * fallbacks when the live values are null.
     */
    private val originColorPosition: Int = customizeValues.colorPosition
    private val originIconPosition: Int = customizeValues.iconPosition

    /**
     * Reading originAppName here resolves the lazy name during construction rather than on first
     * use.
     */
    private var firstLetter: String = originAppName.substring(0, 1)

    val cancel = MutableLiveData<Event<Unit>>()
    val apply = MutableLiveData<Event<String>>()
    val hideKeyboard = MutableLiveData<Event<Unit>>()

    val iconPosition = MutableLiveData(customizeValues.iconPosition)
    val colorPosition = MutableLiveData(customizeValues.colorPosition)
    val isMaxLengthReached = MutableLiveData<Boolean>()

    /**
     * Read by the customize data bindings: the content width percent (1 keeps the full width), the
     * name field's text, the name the preview letter comes from and whether apply is allowed.
     */
    val recyclerViewWidthPercent = 1f
    val editAppName = MutableLiveData(originAppName)
    /**
     * For example, "  " trims to empty, so the preview uses originAppName and applyEnabled becomes
     * false.
     */
    val previewAppName = editAppName.map { it.trim().ifEmpty { originAppName } }
    val applyEnabled = editAppName.map { it.trim().isNotEmpty() }

    init {
        applicationInfoUtil.initIconList()
    }

    fun onClickCancel() {
        saLogging.insertEventLog("250", "2502")
        cancel.value = Event(Unit)
    }

    fun onClickApply(editAppName: String) {
        // For example, " Work " is stored as "Work", while a pending name reset stores null
        // instead.
        val newAppName = if (resetName) null else editAppName.trim()
        // Icon value is stored as "<colorPosition>_<iconPosition>"
        val newColorIconPosition =
            if (resetIcon) null else "${getColorPositionValue()}_${getIconPositionValue()}"

        hideKeyboard.value = Event(Unit)
        saLogging.insertEventLog("250", "2503")

        // The coroutine runs on the io dispatcher, so the MutableLiveData writes inside it use
        // postValue.
        viewModelScope.launch(dispatcherProvider.io) {
            val isCustomized = customizeUtil.changeCustomize(newAppName, newColorIconPosition)
            if (isCustomized) {
                saLogging.insertStatusLog(
                    "2501",
                    IconDetail.get(getIconPositionValue())
                )
                // After a name reset, the name reported to observers is the default app name.
                apply.postValue(Event(newAppName ?: getDefaultAppName()))
                // Tile listening is only requested after changeCustomize reports a change.
                tileCrossProfileCaller.requestTileListeningState()
            } else {
                // A false result closes the screen the same way a cancel does.
                cancel.postValue(Event(Unit))
            }
        }
    }

    /**
     * A null field value is passed on as an empty string.
     */
    fun onClickApply() = onClickApply(editAppName.value ?: "")

    fun clickColorItem(position: Int) {
        // Only 0 to 11 inclusive are accepted, and any other value throws before logging or any
        // state change.
        if (position < 0 || position > 11) {
            throw IllegalArgumentException("setColorPosition() : Wrong position range")
        } else {
            saLogging.insertEventLog("250", "2500")
            colorPosition.value = position
            // Choosing a color or icon cancels a pending icon reset, but a pending name reset
            // stays.
            releaseResetIcon()
        }
    }

    fun clickIconItem(position: Int) {
        if (position < 0 || position > IconList.LAST_ICON_POSITION) {
            throw IllegalArgumentException("setIconPosition() : Wrong position range")
        } else {
            saLogging.insertEventLog(
                "250",
                "2501",
                IconDetail.get(position)
            )
            iconPosition.value = position
            releaseResetIcon()
        }
    }

    fun changeFirstLetter(str: String) {
        val newAppName = str.trim().ifEmpty { originAppName }
        // For example, "  Mail" gives "M", and a blank entry gives the first letter of
        // originAppName.
        firstLetter = newAppName.substring(0, 1)
    }

    fun setMaxLength(isMaxLength: Boolean) {
        isMaxLengthReached.value = isMaxLength
    }

    fun getContentsMargin(width: Int, height: Int) = layoutHelper.getContentsPadding(width, height)

    fun getBottomBarPercentWidth(width: Int, height: Int) =
        layoutHelper.getBottomButtonPercentWidth(width, height)

    fun getDefaultAppName() = applicationInfoUtil.getDefaultAppName()

    fun getFirstLetter() = firstLetter

    /**
     * When the live value is null, this falls back to the position captured at construction.
     */
    fun getIconPositionValue() = iconPosition.value ?: originIconPosition

    fun getColorPositionValue() = colorPosition.value ?: originColorPosition

    fun resetAction() {
        saLogging.insertEventLog("250", "2504")
        // Nothing is stored here, because the flags only take effect in the next onClickApply.
        resetName = true
        resetIcon = true
    }

    fun releaseResetName() {
        if (resetName) resetName = false
    }

    private fun releaseResetIcon() {
        if (resetIcon) resetIcon = false
    }
}
