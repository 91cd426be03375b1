/*
 * Holds one debug data list per screen type and exposes each list's entries as LiveData for the
 * UI. Each list is built on first use through the debug screen factory. A UI click is routed to
 * the list that contains the clicked item, which then stores the new value or runs the button
 * action. Afterwards the debug feature is told which key changed. Every collaborator is resolved
 * lazily from Koin, and three start methods only pass an Activity on to test helpers.
 */
package com.samsung.knox.launcher.debugscreen.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.debug.debugscreen.model.DebugData
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataList
import com.samsung.knox.common.debug.debugscreen.viewmodel.ReflectionTestHelper
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.managedconfiguration.ManagedConfigurationsTestHelper
import com.samsung.knox.common.wrapper.koin.KoinTestHelper
import com.samsung.knox.launcher.debugscreen.constant.DebugScreenType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DebugScreenViewModel : ViewModel(), KoinComponent {
    private val tag = "DebugScreenViewModel"

    private val debugScreenFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DebugScreenFactory>() }
    private val debugFeature by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DebugFeature>() }
    private val koinTestHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<KoinTestHelper>() }
    private val reflectionTestHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ReflectionTestHelper>() }
    private val managedConfigurationsTestHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ManagedConfigurationsTestHelper>() }

    /**
     * Each list is created once and shared by onClick and its LiveData, so both operate on the
     * same DebugDataList instance.
     */
    private val configuration by lazy { createConfigurationDataList(this) }
    private val installation by lazy { createInstallationDataList(this) }
    private val logging by lazy { createLoggingDataList(this) }
    private val development by lazy { createDevelopmentDataList(this) }

    /**
     * Reading a LiveData first forces creation of its data list; the LiveData starts with that
     * list's dataList as its value.
     */
    val configurationLiveData: MutableLiveData<List<DebugData>> by lazy { createConfigurationLiveData(this) }
    val installationLiveData: MutableLiveData<List<DebugData>> by lazy { createInstallationLiveData(this) }
    val loggingLiveData: MutableLiveData<List<DebugData>> by lazy { createLoggingLiveData(this) }
    val developmentLiveData: MutableLiveData<List<DebugData>> by lazy { createDevelopmentLiveData(this) }

    /**
     * The cast matches the item's data type, so a value of another runtime type throws
     * ClassCastException; for buttons the value is ignored and the key is executed instead.
     */
    private fun setValue(configuration: DebugDataList, debugData: DebugData, value: Any?) {
        when (debugData.dataType) {
            DebugDataType.INT_TYPE -> configuration.setInt(debugData.key, value as Int)
            DebugDataType.BOOLEAN_TYPE -> configuration.setBoolean(debugData.key, value as Boolean)
            DebugDataType.STRING_TYPE -> configuration.setString(debugData.key, value as String)
            DebugDataType.BUTTON_TYPE -> configuration.execute(debugData.key)
        }
    }

    /**
     * Lists are checked in a fixed order, configuration, installation, logging, then development,
     * using equality via contains. The first list that holds the item receives it, and reaching a
     * later list forces every earlier list to be built. An item found in no list throws before the
     * debug feature is updated.
     */
    fun onClick(debugData: DebugData, value: Any) {
        when {
            configuration.dataList.contains(debugData) -> setValue(configuration, debugData, value)
            installation.dataList.contains(debugData) -> setValue(installation, debugData, value)
            logging.dataList.contains(debugData) -> setValue(logging, debugData, value)
            development.dataList.contains(debugData) -> setValue(development, debugData, value)
            else -> {
                throw IllegalArgumentException("$tag::onClick() - can't find data[$debugData], value[$value]")
            }
        }
        // Only stored values notify the debug feature; button actions skip the update.
        if (debugData.dataType != DebugDataType.BUTTON_TYPE) {
            debugFeature.update(debugData.key)
        }
    }

    /**
     * Each test starter just hands the Activity to its helper, which is resolved on first use.
     */
    fun startKoinTest(activity: Activity) {
        koinTestHelper.start(activity)
    }

    fun startReflectionTest(activity: Activity) {
        reflectionTestHelper.start(activity)
    }

    fun startManagedConfigurationsTest(activity: Activity) {
        managedConfigurationsTestHelper.start(activity)
    }

    companion object {
        /**
         * These helpers live in the companion, so they take the view model explicitly to reach its
         * private factory and lists.
         */
        private fun createConfigurationDataList(viewModel: DebugScreenViewModel): DebugDataList =
            viewModel.debugScreenFactory.createDebugDataList(DebugScreenType.CONFIGURATION)

        private fun createLoggingDataList(viewModel: DebugScreenViewModel): DebugDataList =
            viewModel.debugScreenFactory.createDebugDataList(DebugScreenType.LOGGING)

        private fun createDevelopmentDataList(viewModel: DebugScreenViewModel): DebugDataList =
            viewModel.debugScreenFactory.createDebugDataList(DebugScreenType.DEVELOPMENT)

        private fun createInstallationDataList(viewModel: DebugScreenViewModel): DebugDataList =
            viewModel.debugScreenFactory.createDebugDataList(DebugScreenType.INSTALLATION)

        private fun createConfigurationLiveData(viewModel: DebugScreenViewModel): MutableLiveData<List<DebugData>> =
            MutableLiveData(viewModel.configuration.dataList)

        private fun createInstallationLiveData(viewModel: DebugScreenViewModel): MutableLiveData<List<DebugData>> =
            MutableLiveData(viewModel.installation.dataList)

        private fun createLoggingLiveData(viewModel: DebugScreenViewModel): MutableLiveData<List<DebugData>> =
            MutableLiveData(viewModel.logging.dataList)

        private fun createDevelopmentLiveData(viewModel: DebugScreenViewModel): MutableLiveData<List<DebugData>> =
            MutableLiveData(viewModel.development.dataList)
    }
}
