/*
 * Listens for shared preference changes and, when the file operation result key changes, copies
 * its stored text into the resultMessage LiveData and then clears the stored value.
 * onSharedPreferenceChanged dispatches on the key, and every other key is only logged. The copy
 * happens only while the debug flag enableRemoteContentResultView is on. Apart from that flag, the
 * LiveData and the injected folder preference are the only state the steps share.
 */
package com.samsung.knox.launcher.util

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.util.device.DeviceUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class FolderPreferenceUtilImpl : FolderPreferenceUtil, KoinComponent,
    OnSharedPreferenceChangeListener {
    private val tag = FolderPreferenceUtilImpl::class.java.simpleName

    private val history: History by inject(qualifier = named("launcherHistory"))
    private val debugFeature: DebugFeature by inject()
    private val folderPreference: Preference by inject(qualifier = named("folderPref"))

    private val isChinaModel by lazy {
        get<DeviceUtil>().isChinaModel()
    }

    /**
     * Starts as an empty string, so observers get "" before any result has been delivered.
     */
    val resultMessage = MutableLiveData("")

    private val viewEventLiveData = MutableLiveData<Any>()

    /************************************
     * MAIN
     ************************************/

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Android can pass a null key, for example when the preferences are cleared, and null
        // falls through to the else branch, which only logs it.
        when (key) {
            "file_operation_result" -> {
                updateResultMessage()
            }
            else -> unusedKey(key)
        }
    }

    private fun unusedKey(key: String?) {
        history.v(tag, "folderPreferenceChangeListener() - don't use key[$key]")
    }

    private fun getResultMessage() =
        folderPreference.getString("file_operation_result", "")


    private fun updateResultMessage() {
        // Returning here leaves the stored result untouched, so it is neither delivered nor
        // cleared while the flag is off.
        if (!debugFeature.enableRemoteContentResultView) {
            history.w(tag, "updateResultMessage() - enableRemoteContentResultView is false!")
            return
        }

        val result = this.getResultMessage()
        if (result.isNotEmpty()) {
            resultMessage.value = result
            // Resetting the stored value to empty means each result is delivered once, and a later
            // message with the same text still counts as a change. If this write fires the
            // listener again, the empty value takes the else branch and only logs a warning.
            folderPreference.setString("file_operation_result", "")
            history.d(tag, "changeFileOperationResultMessage() - message[$result]")
        } else {
            history.w(tag, "changeFileOperationResultMessage() - message is null!")
        }
    }

}
