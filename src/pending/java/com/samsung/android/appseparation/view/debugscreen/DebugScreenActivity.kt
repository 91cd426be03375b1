/*
 * Hosts the debug screen. onCreate inflates the layout through data binding and attaches the
 * shared DebugScreenViewModel. It then gives each of the three recycler views its own
 * DebugScreenAdapter, with the activity as the click listener. Row clicks come back through
 * onClick, are logged, and are passed on to the view model.
 */
package com.samsung.android.appseparation.view.debugscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.databinding.DebugScreenBinding
import com.samsung.android.appseparation.model.data.DebugScreenData
import com.samsung.android.appseparation.viewmodel.debugscreen.DebugScreenViewModel

class DebugScreenActivity : AppCompatActivity(), IClickListener {
    private val tag = javaClass.simpleName

    /**
     * Created lazily through ViewModelProvider scoped to this activity, so it keeps the same view
     * model across configuration changes.
     */
    private val debugScreenViewModel: DebugScreenViewModel by lazy {
        ViewModelProvider(this).get(DebugScreenViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: DebugScreenBinding = DataBindingUtil.setContentView(this, R.layout.debug_screen)
        // Exposes the view model to the layout's binding expressions.
        binding.debugViewModel = debugScreenViewModel

        initView()
    }

    private fun initView() {
        // One variable is reused for the configuration, installation and logging lists, and each
        // one gets the same setup.
        var recyclerView = findViewById<RecyclerView>(R.id.configuration_recycler_view)
        initRecyclerView(recyclerView)

        recyclerView = findViewById<RecyclerView>(R.id.installation_recycler_view)
        initRecyclerView(recyclerView)

        recyclerView = findViewById<RecyclerView>(R.id.logging_recycler_view)
        initRecyclerView(recyclerView)
    }

    private fun initRecyclerView(mRecyclerView: RecyclerView) {
        // Each list gets a separate adapter, because a ListAdapter holds only one submitted list.
        val adapter = DebugScreenAdapter(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        // Turns off the overscroll glow for the list.
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Each row type reaches this method: the spinner sends an Int index, the checkbox a Boolean,
     * and the button the item's stored value.
     */
    override fun onClick(data: DebugScreenData, value: Any) {
        AppSeparationLog.v("$tag::onClick() - $data, value[$value]")
        debugScreenViewModel.onClick(data, value)
    }
}
