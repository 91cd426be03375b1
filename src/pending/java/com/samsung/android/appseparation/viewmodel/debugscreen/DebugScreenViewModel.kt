/*
 * Holds the three debug screens and exposes each screen's entries as LiveData for the development
 * debug UI. The init block creates one repository, hands it to the factory and builds the screens,
 * whose entry lists seed the LiveData. User input arrives in onClick, which finds the owning
 * screen by list membership, applies the value through that screen, and then tells DebugManager
 * which key changed.
 */
package com.samsung.android.appseparation.viewmodel.debugscreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.samsung.android.appseparation.common.constant.DebugScreenType
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.model.data.DebugScreenData
import com.samsung.android.appseparation.model.repository.DebugScreenRepository
import com.samsung.android.appseparation.model.repository.DebugScreenRepositoryFactory

/**
 * ViewModel of the debug screen.
 * The debug screen is just used for development.
 */
class DebugScreenViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Used only to prefix the onClick exception message.
     */
    private val tag = javaClass.simpleName
    val debugScreenRepository: DebugScreenRepository
    private val debugScreenFactory: DebugScreenFactory
    val configurationDebugScreen: IDebugScreen
    val installationDebugScreen: IDebugScreen
    val loggingDebugScreen: IDebugScreen

    val configurationDebugScreenLiveData: MutableLiveData<List<DebugScreenData>>
    val installationDebugScreenLiveData: MutableLiveData<List<DebugScreenData>>
    val loggingDebugScreenLiveData: MutableLiveData<List<DebugScreenData>>

    init {
        debugScreenRepository = DebugScreenRepositoryFactory().createDebugScreenRepository(application)
        debugScreenFactory = DebugScreenFactory(debugScreenRepository)

        configurationDebugScreen = debugScreenFactory.createConfigurationDebugScreen()
        installationDebugScreen = debugScreenFactory.createInstallationDebugScreen()
        loggingDebugScreen = debugScreenFactory.createLoggingDebugScreen(application)

        // The lists share entry objects with the screens, so setter calls change what observers
        // already hold, but no new value is posted to these LiveData objects by onClick.
        configurationDebugScreenLiveData = MutableLiveData(configurationDebugScreen.getDataList())
        installationDebugScreenLiveData = MutableLiveData(installationDebugScreen.getDataList())
        loggingDebugScreenLiveData = MutableLiveData(loggingDebugScreen.getDataList())
    }

    fun onClick(data: DebugScreenData, value: Any) {
        // Screens are checked in the order configuration, installation, logging, and the first
        // list containing data wins; contains relies on DebugScreenData equality.
        if (configurationDebugScreenLiveData.value?.contains(data) == true) {
            setValue(configurationDebugScreen, data.key, data.type, value)
        } else if (installationDebugScreenLiveData.value?.contains(data) == true) {
            setValue(installationDebugScreen, data.key, data.type, value)
        } else if (loggingDebugScreenLiveData.value?.contains(data) == true) {
            setValue(loggingDebugScreen, data.key, data.type, value)
        } else {
            // An unmatched entry throws here, before DebugManager is updated.
            throw IllegalArgumentException("$tag::onClick() - can't find data[$data], value[$value]")
        }
        // Runs for every matched entry, even when setValue ignores its type.
        DebugManager().update(getApplication<Application>(), data.key)
    }

    private fun setValue(
        debugScreen: IDebugScreen,
        key: String,
        type: DebugScreenType,
        value: Any
    ) {
        // value must have the runtime type the entry type implies, e.g. an Int for INT_TYPE;
        // otherwise the cast throws ClassCastException.
        when (type) {
            DebugScreenType.INT_TYPE -> {
                debugScreen.setInt(key, value as Int)
            }
            DebugScreenType.BOOLEAN_TYPE -> {
                debugScreen.setBoolean(key, value as Boolean)
            }
            DebugScreenType.STRING_TYPE -> {
                debugScreen.setString(key, value as String)
            }
            DebugScreenType.BUTTON_TYPE -> {
                // The interface default for execute does nothing, and DebugScreen does not
                // override it, so only screens that override execute run the Runnable.
                debugScreen.execute(value as Runnable)
            }
            else -> { /* do nothing */
            }
        }
    }
}
