/*
 * Checks a code entered by the user against a key decoded from an embedded Base64 constant and, on
 * a match, starts the debug screen activity as the current user. Every attempt, matching or not,
 * then sets a LiveData flag the UI can observe. Dependencies come from Koin, and the user id is
 * resolved once, when first used.
 */
package com.samsung.knox.launcher.debugscreen.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import java.util.Base64
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

class LoginViewModel : ViewModel(), KoinComponent {

	private val tag = LoginViewModel::class.java.simpleName

	private val history: History by inject(named("launcherHistory"))
	private val context: Context by inject()
	private val contextWrapper: ContextWrapper by inject()
	/**
	 * Lazy, so the UserHandleWrapper is fetched only when a matching code first starts the debug
	 * screen.
	 */
	private val userId: Int by lazy { get<UserHandleWrapper>().semGetMyUserId() }

	val loginEventDeliveryFlag = MutableLiveData<Boolean>(false)

	private fun debugScreenIntent() = get<Intent>().apply {
		setClassName(context.packageName, "com.samsung.knox.launcher.debugscreen.view.DebugScreenActivity")
	}

	private fun decodingDeveloperKey(): String {
		return Base64.getDecoder().decode("YjJiMTIzIQ==").toString(Charsets.UTF_8)
	}

	private fun startActivityAsUser(intent: Intent, userId: Int) {
		try {
			contextWrapper.startActivityAsUser(context, intent, null, userId)
		} catch (e: Exception) {
			// Launch failures are logged to the launcher history and not rethrown, so a failed
			// start never crashes the login call.
			history.e(tag, "startActivityAsUser() - occur exception[${e.message}], intent[$intent], userId[$userId]")
		}
	}

	private fun startDebugScreen() = debugScreenIntent().run {
		startActivityAsUser(this, userId)
	}

	fun loginDeveloperCode(developerCode: String) {
		if (developerCode == decodingDeveloperKey()) {
			startDebugScreen()
		}
		// Set after a wrong code too, so observers learn that an attempt finished but cannot read
		// it as success.
		loginEventDeliveryFlag.value = true
	}
}
