/*
 * Hosts AdvancedIntelligenceActivityViewModel and turns its one-shot LiveData events into actions:
 * plain activity starts, launches for result, and finishing itself. The ViewModel is added as a
 * lifecycle observer in onCreate, so it makes the routing decision itself, and the activity only
 * observes and carries out what it emits. Results from the two result launchers go back by result
 * code to the matching ViewModel method. That method may emit further events, so control passes
 * back and forth between the two classes until a finish event arrives.
 */
package com.samsung.knox.settings.common.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.view.BaseActivity
import com.samsung.knox.settings.common.viewmodel.AdvancedIntelligenceActivityViewModel

class AdvancedIntelligenceActivity : BaseActivity() {
    private val history: History by inject(qualifier = named("applicationHistory"))
    private val advancedIntelligenceActivityViewModel by viewModels<AdvancedIntelligenceActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is added on every activity creation, including recreation. The viewModels
        // delegate keeps the same ViewModel, so its onCreate routing runs again for each new
        // activity instance.
        lifecycle.addObserver(advancedIntelligenceActivityViewModel)
        // LiveData holds the last value, so an event set by the ViewModel before these observers
        // attach is still delivered once the activity is started.
        initObserver()
    }

    private fun initObserver() {
        advancedIntelligenceActivityViewModel.startActivity.observe(this, EventObserver { intent ->
            startActivity(intent)
        })
        advancedIntelligenceActivityViewModel.startIntelligenceServiceSettings.observe(this, EventObserver {
            launchIntelligenceServiceSettings(it)
        })
        advancedIntelligenceActivityViewModel.startAddSamsungAccount.observe(this, EventObserver {
            launchAddSamsungAccount(it)
        })
        advancedIntelligenceActivityViewModel.finish.observe(this, EventObserver {
            finish()
        })
    }

    /**
     * Registered in a property initializer so that registration happens at construction, before
     * the activity is started, as the Activity Result API requires. The result code is forwarded
     * whether the user confirmed or backed out.
     */
    private val intelligenceServiceSettingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            advancedIntelligenceActivityViewModel.onActivityResultForSettings(it.resultCode)
        }

    private val addSamsungAccountLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            advancedIntelligenceActivityViewModel.onActivityResultForSamsungAccount(it.resultCode)
        }

    /**
     * If no activity can handle the intent, the exception is only logged. No result callback then
     * arrives and nothing further is emitted, so the activity stays open.
     */
    private fun launchIntelligenceServiceSettings(intent: Intent) {
        try {
            intelligenceServiceSettingsLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            history.t(e)
        }
    }

    /**
     * Same handling as the settings launch; a missing sign-in activity leaves the activity open
     * with no result.
     */
    private fun launchAddSamsungAccount(intent: Intent) {
        try {
            addSamsungAccountLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            history.t(e)
        }
    }
}
