package com.samsung.knox.settings.appseparation.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.samsung.knox.common.view.SideMarginActivity
import com.samsung.knox.settings.appseparation.preference.type.SettingScreenType
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Base activity whose fragment and title are both derived from the screen type passed in.
 */
abstract class SettingActivity(screenType: SettingScreenType) : SideMarginActivity() {
    /**
     * Fragment injected for the given setting screen.
     */
    private val screenFragment: Fragment by inject(parameters = { parametersOf(screenType) })
    /**
     * The fragment is resolved on first access, when the base class creates it in onCreate.
     */
    override fun getFragment() = screenFragment

    /**
     * Activity title taken from the setting screen type.
     */
    private val screenTitle: String by lazy { screenType.title }
    /**
     * The title is looked up once and cached for the activity's lifetime.
     */
    override fun getActivityTitle() = screenTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment reads the settings search's key from the intent's extras.
        screenFragment.arguments = intent.extras
        // The base onCreate requests the fragment, which comes from the global Koin context.
        super.onCreate(savedInstanceState)
    }
}
