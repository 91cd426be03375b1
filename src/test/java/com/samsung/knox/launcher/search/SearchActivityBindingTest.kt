package com.samsung.knox.launcher.search

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.samsung.android.appseparation.di.module.AppSeparationModules
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.SearchActivityBinding
import com.samsung.knox.launcher.search.viewmodel.SearchViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityBindingTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun bindingMapsItsViewsAndShowsALiveDataChange() {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppSeparationModules.getAllModule())
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<SearchActivityBinding>(
            activity.layoutInflater, R.layout.search_activity, null, false
        )
        activity.setContentView(binding.root)
        val viewModel = SearchViewModel()
        binding.searchViewModel = viewModel
        binding.lifecycleOwner = activity
        binding.executePendingBindings()
        assertNotNull(binding.searchView)
        assertEquals(View.VISIBLE, binding.emptyView.visibility)

        viewModel.showEmptyView.value = false
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, binding.emptyView.visibility)
    }
}
