/*
 * Searches the launcher's app list by label and shows the matches in a grid. Typing goes through a
 * delayed query listener, which launches updateSearchList on the view model's scope. That method
 * filters on the IO dispatcher, submits the result to the adapter and returns a count, which is
 * passed back to the view model. The view model's LiveData then drive the empty view, the count
 * label, query replacement and activity launches. Grid padding and toolbar width are recomputed
 * from the contents layout's size once per global layout pass, after creation and after each
 * configuration change.
 */
package com.samsung.knox.launcher.search.view

import androidx.recyclerview.widget.DefaultItemAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.util.StringHelper
import com.samsung.knox.common.view.AutoSpanCountGridLayoutManager
import com.samsung.knox.common.view.BaseActivity
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.SearchActivityBinding
import com.samsung.knox.launcher.home.view.GridItemDecoration
import com.samsung.knox.launcher.search.constant.SearchEmptyType
import com.samsung.knox.launcher.search.viewmodel.SearchViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import com.samsung.android.framework.semIsPopOver
import androidx.sesl.seslSetFillHorizontalPaddingEnabled

class SearchActivity : BaseActivity() {

    private val binding by lazy { inflateBinding() }
    private val searchViewModel by viewModels<SearchViewModel>()
    private val dispatcherProvider by inject<DispatcherProvider>()

    private val searchAdapter = SearchAdapter()

    /**
     * performSearch runs the steps in order: filter and submit the list, set the adapter's text,
     * report the query and count to the view model, then check the query length. Returning false
     * from onQueryTextSubmit only clears focus and leaves submit handling to the SearchView.
     */
    private val searchListener = object : DelayedOnQueryTextListener() {
        override fun onQueryTextSubmit(query: String?): Boolean {
            binding.searchView.clearFocus()
            return false
        }

        override fun performSearch(query: String) {
            searchViewModel.viewModelScope.launch {
                val count = updateSearchList(query)

                searchAdapter.setSearchText(query)
                searchViewModel.updateSearchResult(query, count)
                binding.searchView.checkMaxReached(query.length)
            }
        }
    }

    /**
     * Removes itself on its first callback, so each registration yields exactly one recompute with
     * the measured size. Registering it again is how later passes are requested.
     */
    private val activityContentsViewTreeObserver = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            binding.contentsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onActivityLayoutUpdate(binding.contentsLayout.width, binding.contentsLayout.height)
        }
    }

    /**
     * Binding lifecycleOwner must be set so data-binding expressions can observe the view model's
     * LiveData. setSearchView binds the adapter before it restores the saved query, so the search
     * that the restored text causes has a list to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.searchViewModel = searchViewModel
        binding.lifecycleOwner = this
        setSearchView()
        setObservers()
        initFocus()
        initActionBar()
        addMenuProvider()
        updateSelectedAppPickerPadding()
    }

    private fun addMenuProvider() {
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == android.R.id.home) {
                    finish()
                    return true
                }
                return false
            }
        }, this)
    }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = ""
            // The up arrow is hidden when the configuration is pop-over. The home item still
            // finishes the activity through the menu provider.
            setDisplayHomeAsUpEnabled(!resources.configuration.semIsPopOver())
        }
    }

    private fun restoreSearchData() {
        if (searchViewModel.searchText.isNotEmpty()) {
            // The saved text is put back without submitting it. An empty saved text leaves the
            // view untouched.
            binding.searchView.setQuery(searchViewModel.searchText, false)
        }
    }

    private fun initFocus() {
        if (searchViewModel.searchViewHasFocus) {
            binding.searchView.requestFocus()
        }
    }

    private fun setObservers() {
        searchViewModel.apply {
            startActivity.observe(this@SearchActivity, EventObserver {
                onStartActivityRequest(it)
            })
            searchWithQuery.observe(this@SearchActivity, EventObserver {
                onSearchQueryChanged(it)
            })
            searchEmptyType.observe(this@SearchActivity) { onSearchEmptyTypeChanged(it) }
            showEmptyView.observe(this@SearchActivity) { onEmptyStateChanged(it) }
            searchedCount.observe(this@SearchActivity) { onSearchCountChanged(it) }
        }
    }

    private fun setSearchView() {
        binding.searchView.apply {
            applyCustom(componentName, searchListener, searchViewModel.customValue)
            // Drop the start padding of the search text field
            val editText = requireViewById<View>(com.google.android.material.R.id.search_src_text)
            editText.setPadding(0, editText.paddingTop, editText.paddingRight, editText.paddingBottom)

            // The focus state is stored in the view model so initFocus can request focus again
            // when the activity is built anew.
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                searchViewModel.searchViewHasFocus = hasFocus
            }
        }
        bindAdapter()
        restoreSearchData()
    }

    private fun bindAdapter() {
        binding.recyclerView.apply {
            adapter = searchAdapter
            layoutManager = AutoSpanCountGridLayoutManager(
                this@SearchActivity,
                R.dimen.item_width,
                R.dimen.item_horizontal_spacing
            )

            val startEndPadding = resources.getDimensionPixelSize(R.dimen.recycler_item_start_end_padding)
            val itemMargin = resources.getDimensionPixelSize(R.dimen.item_view_margin_horizontal)
            addItemDecoration(GridItemDecoration(startEndPadding, itemMargin))
        }
    }

    /**
     * Keeps items that are neither folders nor hidden and whose label, after replaceEnter,
     * contains the query, ignoring case in the default locale. For example, "CAL" matches both
     * "Calendar" and "Local". An empty query matches every remaining item, because contains("") is
     * true. Returns the number of matches, which the caller reports as the result count.
     */
    internal suspend fun updateSearchList(newText: String): Int {
        val filteredList = withContext(dispatcherProvider.io) {
            searchViewModel.getAppList()
                .filterNot { it.isFolder() }
                .filterNot { it.isHide() }
                .filter {
                    searchViewModel.replaceEnter(it.label).lowercase(Locale.getDefault())
                        .contains(newText.lowercase(Locale.getDefault()))
                }
        }

        binding.apply {
            // Item animations run only while the results are visible. With the animator set to
            // null, the list is replaced without animating while the empty view is shown.
            if (searchContent.isVisible) {
                recyclerView.itemAnimator = DefaultItemAnimator()
            } else {
                recyclerView.itemAnimator = null
            }
        }

        searchAdapter.submitList(filteredList)

        return filteredList.size
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        searchViewModel.onNewIntent(intent)
    }

    private fun activityStart(intent: Intent) {
        try {
            // Launch options come from the intent's "activity_options" bundle extra, or null if
            // the extra is absent. A missing target activity is only logged, so a failed launch
            // leaves the search screen open.
            startActivity(intent, intent.getBundleExtra("activity_options"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the search state, cancels any delayed search that has not run yet, and removes
        // the layout listener in case no layout pass has consumed it.
        searchViewModel.clearSearch()
        searchListener.cancelWaitingJob()
        binding.contentsLayout.viewTreeObserver.removeOnGlobalLayoutListener(activityContentsViewTreeObserver)
    }

    private fun updateSelectedAppPickerPadding() {
        binding.contentsLayout.viewTreeObserver.addOnGlobalLayoutListener(activityContentsViewTreeObserver)
    }

    /**
     * Takes the contents layout's measured size and applies the same horizontal padding to both
     * sides. The layout manager is told about the new padding after setPadding, because the
     * padding must already be set when it is notified.
     */
    fun onActivityLayoutUpdate(width: Int, height: Int) {
        val paddingHorizontal = searchViewModel.getRecyclerViewPaddingHorizontal(width, height)
        binding.recyclerView.setPadding(
            paddingHorizontal,
            resources.getDimensionPixelSize(R.dimen.home_recyclerview_padding_top),
            paddingHorizontal,
            resources.getDimensionPixelSize(R.dimen.home_recyclerview_padding_vertical)
        )
        (binding.recyclerView.layoutManager as AutoSpanCountGridLayoutManager).onRecyclerPaddingChanged()
        // Fill-padding is enabled only when there is padding to fill. The search label gets the
        // same side margins so it lines up with the grid.
        binding.recyclerView.seslSetFillHorizontalPaddingEnabled(paddingHorizontal != 0)

        (binding.searchLabel.layoutParams as LinearLayout.LayoutParams)
            .setMargins(paddingHorizontal, 0, paddingHorizontal, 0)
        // drawPadding is updated before invalidateItemDecorations, so the decorations are redrawn
        // with the new value.
        binding.recyclerView.drawPadding = paddingHorizontal
        binding.recyclerView.invalidateItemDecorations()
        binding.toolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentWidth = searchViewModel.getToolBarWidthPercent(width, height)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Registers the one-shot listener again so the next layout pass applies padding and
        // toolbar width for the new configuration.
        updateSelectedAppPickerPadding()
    }

    companion object {
        /**
         * Used by the lazy binding property. Inflation happens on first access, which is
         * setContentView in onCreate.
         */
        private fun SearchActivity.inflateBinding() = SearchActivityBinding.inflate(LayoutInflater.from(this))

        private fun SearchActivity.onStartActivityRequest(intent: Intent) {
            activityStart(intent)
        }

        private fun SearchActivity.onEmptyStateChanged(isEmpty: Boolean) {
            binding.emptyView.isVisible = isEmpty
            binding.searchContent.isVisible = isEmpty.not()
        }

        private fun SearchActivity.onSearchCountChanged(count: Int) {
            // In Arabic the count is written in Arabic digits. Otherwise 12 gives the apps string
            // followed by "(12)".
            val countString = if (get<StringHelper>().isArabicLanguage()) {
                get<StringHelper>().toArabicDigits(count)
            } else {
                count.toString()
            }

            binding.searchLabel.text = "${resources.getText(R.string.apps)} ($countString)"
        }

        private fun SearchActivity.onSearchQueryChanged(query: String) {
            binding.searchView.setQuery(query, false)
        }

        /**
         * TEXT_EMPTY shows a prompt that includes the application's name. COUNT_EMPTY shows the
         * no-results message. Whether the empty view is visible is controlled separately by
         * onEmptyStateChanged.
         */
        private fun SearchActivity.onSearchEmptyTypeChanged(type: SearchEmptyType) = with(binding) {
            when (type) {
                SearchEmptyType.TEXT_EMPTY -> {
                    searchEmptyText.run {
                        text = String.format(context.getString(R.string.search_for_apps_in_ps), get<ApplicationInfoUtil>().getAppName())
                    }
                }
                SearchEmptyType.COUNT_EMPTY -> {
                    searchEmptyText.run {
                        setText(R.string.no_results_found)
                    }
                }
            }
        }
    }
}
