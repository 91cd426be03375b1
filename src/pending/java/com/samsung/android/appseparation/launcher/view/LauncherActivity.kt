/*
 * Hosts the launcher screen by inflating its binding layout and tying the separated-folder view
 * model to the activity lifecycle.
 */
package com.samsung.android.appseparation.launcher.view

import android.os.Bundle
import activity.BaseActivity
import androidx.activity.viewModels
import com.samsung.android.appseparation.launcher.databinding.LauncherActivityBinding
import com.samsung.android.appseparation.launcher.viewmodel.SeparatedFolderLauncherViewModel

class LauncherActivity : BaseActivity() {
    /**
     * The binding is built lazily on first use in onCreate, once layoutInflater is available.
     */
    private val binding: LauncherActivityBinding by lazy {
        LauncherActivityBinding.inflate(layoutInflater)
    }
    private val separatedFolderLauncherViewModel: SeparatedFolderLauncherViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The view model then gets this activity's lifecycle callbacks and reacts to them itself.
        lifecycle.addObserver(separatedFolderLauncherViewModel)
    }
}
