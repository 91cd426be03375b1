/*
 * Hosts the launcher's navigation graph and sets up its window: wallpaper and blur handling,
 * navigation bar colour, and orientation each time it resumes. Both view models are created lazily
 * on first use and scoped to this activity. Configuration changes are passed to MainViewModel and
 * put the launcher state back to IDLE. An orientation event from MainViewModel rebuilds the
 * navigation stack from its start destination.
 */
package com.samsung.android.appseparation.view.launcher

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.debug.DebuggingTimeManager
import com.samsung.android.appseparation.common.debug.DebuggingType
import com.samsung.android.appseparation.common.util.BlurUtil
import com.samsung.android.appseparation.common.util.DesktopMode
import com.samsung.android.appseparation.common.util.HomeScreenUtil
import com.samsung.android.appseparation.common.util.NavigationBarUtil
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModelFactory
import com.samsung.android.appseparation.viewmodel.launcher.state.LauncherStateType

class MainActivity: AppCompatActivity() {
    private val tag = javaClass.simpleName
    /**
     * Created through MainViewModelFactory with the activity and application;
     * LauncherStateViewModel below uses the default factory.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this, MainViewModelFactory(this, application)).get(MainViewModel::class.java)
    }
    private val launcherStateViewModel : LauncherStateViewModel by lazy {
        ViewModelProvider(this).get(LauncherStateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Timing is logged only with the debug flag set.
        if (DebugManager.loggingLaunchingTime) DebuggingTimeManager.debuggingTime(DebuggingType.LAUNCHING_TIME,"$tag::onCreate() - start")

        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        setWindow()
        setEventObserver()

        if (DebugManager.loggingLaunchingTime) DebuggingTimeManager.debuggingTime(DebuggingType.LAUNCHING_TIME,"$tag::onCreate() - end")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        mainViewModel.onConfigurationChanged()
        launcherStateViewModel.setState(LauncherStateType.IDLE)
    }

    private fun setOrientation() {
        requestedOrientation = if (HomeScreenUtil.canHomeScreenRotate(this)) {
            ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onResume() {
        super.onResume()
        // Orientation is read again on every resume, so a rotation setting changed while the
        // activity was away takes effect on return.
        setOrientation()
    }

    private fun setWindow() {
        val window = WrapperFactory.createWindowWrapper(window)

        if (DesktopMode().isDesktopMode(resources)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER)
        } else {
            // Outside desktop mode the content is drawn behind the system bars and a blur is
            // requested through BlurUtil.
            window.setDecorFitsSystemWindows(false)
            BlurUtil().blurByWindowManager(true, this.window, 0.3f, 0)
        }

        if (NavigationBarUtil.hasNavigationBar(resources)) {
            window.setNavigationBarColor(0)
            // The contrast flag exists only from Android Q, so older releases skip it; a colour of
            // 0 is fully transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) window.setNavigationBarContrastEnforced(false)
        }
    }

    private fun setEventObserver() {
        mainViewModel.updateOrientationEvent.observe(this) {
            val navController = findNavController(R.id.nav_host_fragment)

            // Popping inclusively removes the start destination itself, so the following navigate
            // creates a fresh instance of it instead of leaving the old one on top.
            navController.popBackStack(navController.graph.startDestination, true)
            navController.navigate(navController.graph.startDestination)
        }
    }
}
