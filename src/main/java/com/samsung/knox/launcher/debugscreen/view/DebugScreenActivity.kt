/*
 * Shows a debug screen with four vertical lists (configuration, installation, logging and
 * development), each filled from its own LiveData in DebugScreenViewModel. onCreate inflates the
 * binding, gives the layout the view model and lifecycle, attaches an adapter to each list and
 * then starts observing. Row clicks come back to onClick, which starts three tests itself and
 * forwards all other clicks to the view model.
 */
package com.samsung.knox.launcher.debugscreen.view

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.knox.common.constant.DebugScreenKey
import com.samsung.knox.common.debug.debugscreen.model.DebugData
import com.samsung.knox.common.debug.debugscreen.view.DebugScreenAdapter
import com.samsung.knox.common.debug.debugscreen.viewmodel.ClickListener
import com.samsung.knox.common.view.BaseActivity
import com.samsung.knox.launcher.databinding.DebugScreenBinding
import com.samsung.knox.launcher.debugscreen.viewmodel.DebugScreenViewModel

class DebugScreenActivity : BaseActivity(), ClickListener {
    /**
     * ViewModelProvider keeps the same instance across configuration changes. It is created lazily
     * on first use in onCreate.
     */
    private val debugScreenViewModel : DebugScreenViewModel by lazy { ViewModelProvider(this)[DebugScreenViewModel::class.java] }
    private val binding by lazy { DebugScreenBinding.inflate(layoutInflater) }

    private fun initObservers(){
        // Each observer casts the list's adapter to DebugScreenAdapter, so it relies on initView
        // having attached one. An adapter of another type would throw here.
        debugScreenViewModel.configurationLiveData.observe(this) {
            (binding.configurationRecyclerView.adapter as DebugScreenAdapter).submitList(it)
        }

        debugScreenViewModel.installationLiveData.observe(this) {
            (binding.installationRecyclerView.adapter as DebugScreenAdapter).submitList(it)
        }

        debugScreenViewModel.loggingLiveData.observe(this) {
            (binding.loggingRecyclerView.adapter as DebugScreenAdapter).submitList(it)
        }

        debugScreenViewModel.developmentLiveData.observe(this) {
            (binding.developmentRecyclerView.adapter as DebugScreenAdapter).submitList(it)
        }
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // The activity is passed as the ClickListener, so a row click in any of the four lists
        // arrives in onClick.
        recyclerView.adapter = DebugScreenAdapter(this);
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initView(){
        initRecyclerView(binding.configurationRecyclerView)
        initRecyclerView(binding.installationRecyclerView)
        initRecyclerView(binding.loggingRecyclerView)
        initRecyclerView(binding.developmentRecyclerView)
    }

    /**
     * Currently handles the clicking for test button
     */
    override fun onClick(data: DebugData, value: Any) {
        // Only three keys start a test with this activity as context. Any other key, including an
        // unknown one, goes to the view model along with the clicked value.
        val keyInt = data.key
        when (keyInt) {
            DebugScreenKey.REFLECTION_TEST.key -> {
                debugScreenViewModel.startReflectionTest(this)
            }
            DebugScreenKey.KOIN_TEST.key -> {
                debugScreenViewModel.startKoinTest(this)
            }
            DebugScreenKey.SHOW_MANAGED_CONFIGURATIONS.key -> {
                debugScreenViewModel.startManagedConfigurationsTest(this)
            }
            else -> {
                debugScreenViewModel.onClick(data, value);
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.debugViewModel = debugScreenViewModel
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        binding.lifecycleOwner = this
        // initView runs before initObservers so the adapters exist before any observer casts them.
        initView()
        initObservers()
    }
}
