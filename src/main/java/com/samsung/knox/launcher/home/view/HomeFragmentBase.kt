package com.samsung.knox.launcher.home.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.sesl.seslSetFillHorizontalPaddingEnabled
import androidx.sesl.seslSetGoToTopEnabled
import androidx.sesl.seslSetPenSelectionEnabled
import com.google.android.material.appbar.AppBarLayout
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.ext.autoCleared
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.view.AutoSpanCountGridLayoutManager
import com.samsung.knox.common.view.BaseFragment
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.HomeFragmentBinding
import com.samsung.knox.launcher.databinding.ItemSelectAllLayoutBinding
import com.samsung.knox.launcher.home.constant.MovingItemInfo
import com.samsung.knox.launcher.home.view.addapps.AddAppsAlertDialogFragment
import com.samsung.knox.launcher.home.view.hidden.HiddenAppDialogFragment
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import com.samsung.knox.launcher.home.viewmodel.LayoutViewModel
import com.samsung.knox.launcher.home.viewmodel.PackageViewModel
import android.graphics.PointF
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

abstract class HomeFragmentBase :
    BaseFragment<HomeFragmentBinding>(HomeFragmentBinding::inflate), MenuProvider {
    private val debugFeature: DebugFeature by inject()
    abstract val homeViewModelBase: HomeViewModelBase

    @Suppress("LeakingThis")
    val launcherStateViewModel: LauncherStateViewModel by activityViewModel()
    val layoutViewModel: LayoutViewModel by activityViewModel()
    private val packageViewModel: PackageViewModel by activityViewModel()
    private var itemSelectAllLayoutBinding by autoCleared<ItemSelectAllLayoutBinding>()

    private var prevOrientation = -1

    private val activityResultUninstall =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The uninstall toast is shown only on RESULT_OK. The view model is told about the
            // result whatever the outcome.
            if (it.resultCode == Activity.RESULT_OK) {
                Toast.makeText(
                    requireContext(),
                    String.format(
                        getString(R.string.launcher_app_uninstall),
                        launcherStateViewModel.uninstallLabel,
                    ),
                    Toast.LENGTH_SHORT,
                ).show()
            }
            launcherStateViewModel.onUninstallActivityResult()
        }

    private val onBackPressedCallback by lazy {
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPressed()
        }
    }

    private fun initEventObservers() {
        // This collects in the view lifecycle's scope, so it ends when the view is destroyed.
        // The lazy callback is first touched here and is registered with this
        // fragment as owner.
        viewLifecycleOwner.lifecycleScope.launch {
            launcherStateViewModel.backPressedEnabled.collect {
                onBackPressedCallback.isEnabled = it
            }
        }
        homeViewModelBase.itemList.observe(viewLifecycleOwner) { updateItemList(it) }
        homeViewModelBase.activityIntent.observe(
            viewLifecycleOwner,
            EventObserver { startIntent(it) },
        )
        homeViewModelBase.showAddAppsAlertDialogFragment.observe(
            viewLifecycleOwner,
            EventObserver { showAddAppsDialog() },
        )
        homeViewModelBase.finish.observe(viewLifecycleOwner) { finishIfRequested(it) }
        homeViewModelBase.noAppsVisible.observe(viewLifecycleOwner) { updateNoAppsVisibility(it) }
        homeViewModelBase.noAppsDetailText.observe(viewLifecycleOwner) { updateNoAppsDetailText(it) }
        launcherStateViewModel.invalidateOptionMenu.observe(viewLifecycleOwner) { onInvalidateMenu(it) }
        launcherStateViewModel.unInstall.observe(viewLifecycleOwner, EventObserver { launchUninstall(it) })
        launcherStateViewModel.showHiddenDialogFragment.observe(
            viewLifecycleOwner,
            EventObserver { showHiddenAppDialog() },
        )
        launcherStateViewModel.showSelectAllLayout.observe(viewLifecycleOwner) { updateSelectAllLayout(it) }
        layoutViewModel.dropItemList.observe(viewLifecycleOwner, EventObserver { onItemsDropped(it) })
        homeViewModelBase.releaseItems.observe(viewLifecycleOwner, EventObserver { onItemsReleased(it) })
        // This uses a plain observer, not EventObserver, so every emission, including the current
        // value when the view is re-created, resets the dragging items.
        launcherStateViewModel.resetDragItem.observe(viewLifecycleOwner) { resetDraggingItems() }
        layoutViewModel.movingItemInfo.observe(viewLifecycleOwner, EventObserver { moveItem(it) })
        launcherStateViewModel.removeList.observe(viewLifecycleOwner, EventObserver { removeItems(it) })
        launcherStateViewModel.stateAnimation.observe(
            viewLifecycleOwner,
            EventObserver { animateIconTranslation(it) },
        )
    }

    /**
     * Update the list of items in the launcher.
     *
     * This method is responsible for submitting the new list of items to the RecyclerView adapter,
     * and also updating the visibility of the RecyclerView.
     *
     * @param pair The pair containing the list of items and a flag indicating whether
     *          to clear the existing items before submitting the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateItemList(pair: Pair<List<Item>, Boolean>) {
        val (itemList, isClearList) = pair
        RecordedTimeType.LauncherLaunchingTime.recordTime(fragmentTag, "homeViewModelBase.itemList - itemList size[${itemList.size}]")

        launcherStateViewModel.checkStateSyncList(itemList)
        val recyclerView = viewBinding.homeItemRecyclerView
        recyclerView.isVisible = itemList.isNotEmpty()
        // An empty list only hides the RecyclerView. While a drag is running, updates are dropped
        // so the adapter does not reorder views under the finger. The visibility above is still
        // set in both cases.
        if (itemList.isEmpty() || launcherStateViewModel.isDragging()) {
            return
        }
        updateDragMode(itemList)
        val adapter = recyclerView.adapter as HomeItemAdapter
        var needToLayout = false
        // The item count is compared before submitting, because submitList replaces the adapter
        // contents and itemCount would then give the new size.
        if (itemList.size != adapter.itemCount) {
            needToLayout = true
        }
        // Submitting null first clears the list, so the next list is added fresh instead of being
        // diffed against the old items.
        if (isClearList) {
            adapter.submitList(null)
        }
        // A copy is submitted so that later changes to the caller's list are not seen by the
        // adapter's diff. The full notify in the callback redraws items whose identity did not
        // change but whose state did.
        adapter.submitList(itemList.toList()) {
            if (needToLayout) {
                recyclerView.requestLayout()
            }
            adapter.notifyDataSetChanged()
        }

        if (debugFeature.loggingPackageLoader) {
            history.d(fragmentTag, "itemList change : submitList {$itemList}")
        } else {
            history.d(fragmentTag, "itemList change : submitList size[${itemList.size}]")
        }
        RecordedTimeType.LauncherLaunchingTime.recordTime(fragmentTag, "submitList size[${itemList.size}]")
    }

    /**
     * Starts an activity using the provided intent and activity options.
     *
     * @param pair The pair containing the intent and activity options.
     */
    private fun startIntent(pair: Pair<Intent, ActivityOptions>) {
        requireActivity().startActivity(pair.first, pair.second.toBundle())
    }

    /**
     * Displays the "Add Apps" dialog.
     *
     * It uses the `AddAppsAlertDialogFragment` class to create the dialog.
     */
    private fun showAddAppsDialog() {
        val dialogFragment = AddAppsAlertDialogFragment()
        dialogFragment.show(childFragmentManager, AddAppsAlertDialogFragment::class.simpleName)
    }

    /**
     * Finishes the current activity if the given boolean is true.
     *
     * This method is responsible for finishing the current activity if the given boolean is true.
     *
     * @param finish A boolean indicating whether the current activity should be finished.
     */
    private fun finishIfRequested(finish: Boolean) {
        if (finish) {
            requireActivity().finish()
        }
    }

    /**
     * Updates the visibility of the "No Apps" view.
     *
     * When the view is shown, the layout of the RecyclerView is also reported as completed.
     *
     * @param isVisible A boolean indicating whether the "No Apps" view should be shown.
     */
    private fun updateNoAppsVisibility(isVisible: Boolean) {
        // An empty screen never gets a layout of items, so layout completion is reported here so
        // that startup waiting for it can go on.
        if (isVisible) {
            homeViewModelBase.onRecyclerViewLayoutCompleted()
        }
        viewBinding.noAppsLayout.root.isVisible = isVisible
    }

    /**
     * Updates the detail text displayed in the "No Apps" view.
     *
     * This method is responsible for updating the detail text displayed in the "No Apps" view
     * when there are no apps visible in the launcher.
     *
     * @param text The detail text to be displayed in the "No Apps" view.
     */
    private fun updateNoAppsDetailText(text: String) {
        viewBinding.noAppsLayout.protectYourFiles.text = text
    }

    /**
     * Invalidates the options menu when the given boolean is true.
     *
     * This method is responsible for triggering the invalidation of the options menu when the given boolean is true.
     *
     * @param isInvalidate A boolean indicating whether the options menu should be invalidated.
     */
    private fun onInvalidateMenu(isInvalidate: Boolean) {
        if (isInvalidate) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Launches the uninstall activity for the given intent and app label.
     *
     * The label is kept to be shown once the uninstall activity returns.
     *
     * @param pair The pair containing the intent and app label.
     */
    private fun launchUninstall(pair: Pair<Intent, String>) {
        // The label is stored on the view model, not in the fragment, so the toast in the result
        // callback can still read it after the fragment is re-created.
        activityResultUninstall.launch(pair.first)
        launcherStateViewModel.uninstallLabel = pair.second
    }

    /**
     * Displays the hidden app dialog.
     *
     * It uses the `HiddenAppDialogFragment` class to display the dialog.
     */
    private fun showHiddenAppDialog() {
        // Display the HiddenAppDialogFragment
        val dialogFragment = HiddenAppDialogFragment()
        dialogFragment.show(childFragmentManager, HiddenAppDialogFragment::class.simpleName)
    }

    /**
     * Updates the visibility and inflation of the select all layout.
     *
     * This method is responsible for updating the visibility of the select all layout based on the provided flag.
     * It also inflates the layout if it has not been inflated yet.
     *
     * @param visible A boolean flag indicating whether the select all layout should be visible.
     */
    private fun updateSelectAllLayout(visible: Boolean) {
        // A ViewStub has a parent only until it is inflated, so a non-null parent means the layout
        // does not exist yet. It is inflated only when it must be shown, so hiding a layout that
        // was never shown inflates nothing.
        if (visible && viewBinding.stubItemSelectAllLayout.parent != null) {
            viewBinding.stubItemSelectAllLayout.inflate()
        }

        // If the stub is still in place at this point, nothing was inflated and the binding is not
        // set, so there is nothing to hide.
        if (viewBinding.stubItemSelectAllLayout.parent != null) {
            return
        }

        // The animation is skipped when the layout is already in the requested state. This stops
        // the animation from replaying on repeated emissions, such as after a rotation.
        if (visible == (itemSelectAllLayoutBinding.selectAllLayout.visibility == View.VISIBLE)) {
            return
        }
        if (!visible) {
            // The checkbox is cleared when leaving select mode so it does not show as checked the
            // next time the layout appears.
            itemSelectAllLayoutBinding.selectAllCheckBox.isChecked = false
        }

        getSelectionAnimation(visible, itemSelectAllLayoutBinding.selectAllLayout, viewBinding.homeItemRecyclerView).start()
    }

    private fun getSelectionAnimation(
        visible: Boolean,
        selectAllView: View,
        recycler: LauncherRecyclerView,
    ): Animator {
        // Runs from 1 to 0 when showing and from 0 to 1 when hiding, so the select-all view slides
        // down from its full height above into place, or slides back up by its full height. With a
        // height of 48 px, a value of 0.5 puts it at -24 px.
        return ValueAnimator.ofFloat(if (visible) 1.0f else 0.0f, if (!visible) 1.0f else 0.0f).apply {
            duration = 300L
            val height = resources.getDimensionPixelSize(R.dimen.select_all_layout_height)
            addUpdateListener { value ->
                selectAllView.translationY = -((value.animatedValue as Float) * height)
                // The list follows the select-all view's offset on every frame, so the two move as
                // one block and no gap opens between them.
                recycler.translationY = itemSelectAllLayoutBinding.selectAllLayout.translationY
            }
            addListener(object : AnimatorListenerAdapter() {
                // Offsets are reset to 0 at the end in both directions. When hiding, the view is
                // only set to GONE here, after the slide, so it stays on screen while it animates.
                override fun onAnimationEnd(animation: Animator) {
                    selectAllView.translationY = 0.0f
                    recycler.translationY = 0.0f
                    if (!visible) {
                        selectAllView.visibility = View.GONE
                        recycler.setRoundedCornerTop(true)
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    // The view is placed off-screen and made VISIBLE before the first frame so it
                    // does not flash at its final spot. The list's top corners stop being rounded
                    // while the bar sits above it.
                    if (visible) {
                        // Start hidden above and slide in together with the list
                        selectAllView.translationY = -height.toFloat()
                        recycler.translationY = itemSelectAllLayoutBinding.selectAllLayout.translationY
                        recycler.setRoundedCornerTop(false)
                        selectAllView.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun resetDraggingItems() {
        homeViewModelBase.resetDraggingItems()
    }

    /**
     * Drag state is cleared before merging so the merged list is built from the adapter's current
     * items and not from the dragging set.
     */
    private fun onItemsDropped(itemList: List<Item>) {
        launcherStateViewModel.onDropEnded(true)
        launcherStateViewModel.draggingId = View.NO_ID
        homeViewModelBase.resetDraggingItems()

        val items = viewBinding.homeItemRecyclerView.homeItemAdapter.newItems
        val newList = homeViewModelBase.mergeAppList(items, itemList)
        homeViewModelBase.updateAppItemList(newList)
    }

    private fun onItemsReleased(itemList: List<Item>) {
        val items = viewBinding.homeItemRecyclerView.homeItemAdapter.newItems
        val newList = homeViewModelBase.mergeAppList(items, itemList)
        homeViewModelBase.updateAppItemList(newList)
    }

    private fun animateIconTranslation(pair: Pair<List<Item>, PointF>) {
        // Items whose view holder is not currently bound, for example ones scrolled off-screen,
        // are left out and are not animated.
        val selectedList = findSelectedView(pair.first)
        val iconStartPoint = pair.second
        getIconTranslationAnimator(selectedList, iconStartPoint, viewBinding.homeItemRecyclerView).start()
    }

    private fun findSelectedView(itemList: List<Item>): List<View> {
        val list = ArrayList<View>()
        for (item in itemList) {
            viewBinding.homeItemRecyclerView.findViewHolderForItemId(item.id.toLong())?.itemView?.let {
                list.add(it)
            }
        }
        return list
    }

    private fun getIconTranslationAnimator(
        selectedList: List<View>,
        startPosition: PointF,
        recycler: RecyclerView,
    ): Animator {
        return ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            interpolator = AccelerateInterpolator()
            // Several icons get 200 ms to gather at the start point, and a single icon gets 50 ms.
            duration = if (selectedList.size > 1) 200L else 50L
            addUpdateListener { value ->
                for (view in selectedList) {
                    // The icon center is measured in RecyclerView coordinates by adding the
                    // offsets of the item, its app layout and the icon. For example, view.left
                    // 100, appLayout.left 10, appIcon.left 5 and width 40 give a center x of 135,
                    // so a start x of 35 gives distanceX = -100.
                    val appLayout = view.requireViewById<View>(R.id.app_layout)
                    val appIcon = view.requireViewById<View>(R.id.app_icon)
                    // Distance from the icon's center to the start position
                    val distanceX = startPosition.x -
                        (appIcon.width / 2 + (appIcon.left + (appLayout.left + view.left)))
                    val distanceY = startPosition.y -
                        (appIcon.height / 2 + (appIcon.top + (appLayout.top + view.top)))
                    view.translationX = (value.animatedValue as Float) * distanceX
                    view.translationY = (value.animatedValue as Float) * distanceY
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    for (view in selectedList) {
                        view.translationX = 0.0f
                        view.translationY = 0.0f
                    }
                    // Layout stays suppressed for the whole animation so a layout pass cannot move
                    // the translated views. It is released before the view model is told that the
                    // animation ended.
                    recycler.suppressLayout(false)
                    launcherStateViewModel.stateAnimationEndCallback()
                }

                override fun onAnimationStart(animation: Animator) {
                    recycler.suppressLayout(true)
                }
            })
        }
    }

    private fun moveItem(info: MovingItemInfo) {
        val newList = viewBinding.homeItemRecyclerView.homeItemAdapter.newItems.toMutableList()
        // Both indices are capped at the last index so an out-of-range move lands on the end of
        // the list. An empty adapter list gives -1 here, and removeAt then throws.
        val to = info.to.coerceAtMost(newList.size - 1)
        val from = info.from.coerceAtMost(newList.size - 1)
        val item = newList.removeAt(from)
        newList.add(to, item)
        // Positions are renumbered from 0 so that each item's stored position matches its new
        // index.
        newList.forEachIndexed { index, item -> item.position = index }
        with(viewBinding.homeItemRecyclerView.homeItemAdapter) {
            submitList(newList) { notifyDataSetChanged() }
        }
    }

    private fun removeItems(removeList: List<Item>) {
        val newList = viewBinding.homeItemRecyclerView.homeItemAdapter.newItems.toMutableList()
        // Items are matched by equals, and the positions left behind are renumbered to close the
        // gaps.
        newList.removeAll(removeList)
        newList.forEachIndexed { index, item -> item.position = index }
        with(viewBinding.homeItemRecyclerView.homeItemAdapter) {
            submitList(newList) { notifyDataSetChanged() }
        }
    }

    private fun updateDragMode(itemList: List<Item>) {
        // The drag item is sent to the layout view model only while something is being dragged and
        // the update gives back a non-empty list.
        if (homeViewModelBase.draggingItems.isNotEmpty()) {
            launcherStateViewModel.updateDragItem(itemList, homeViewModelBase.draggingItems)
                ?.takeIf { it.isNotEmpty() }
                ?.let { layoutViewModel.updateDragItem(it) }
        }
    }

    private fun initLayout() {
        with(viewBinding.homeItemRecyclerView) {
            seslSetGoToTopEnabled(true)
            // Stable ids are turned on so that findViewHolderForItemId can find an item's view
            // during the icon animation.
            val itemAdapter = HomeItemAdapter(launcherStateViewModel).apply { setHasStableIds(true) }

            adapter = itemAdapter
            seslSetPenSelectionEnabled(false)

            layoutManager = HomeGridLayoutManager(
                requireActivity(),
                R.dimen.item_width,
                R.dimen.item_horizontal_spacing,
            ).apply {
                callWhenLayoutCompleted { onRecyclerLayoutCompleted() }
            }

            val paddingHorizontal =
                resources.getDimensionPixelSize(R.dimen.recycler_item_start_end_padding)
            val marginHorizontal =
                resources.getDimensionPixelSize(R.dimen.item_view_margin_horizontal)
            addItemDecoration(GridItemDecoration(paddingHorizontal, marginHorizontal))
            // Change animations are turned off so that rebinding after notifyDataSetChanged does
            // not cross-fade items.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            setHasFixedSize(true)
        }
    }

    /**
     * This method is called when the layout of the RecyclerView is completed.
     * It is responsible for triggering the `onRecyclerViewLayoutCompleted` method in both the
     * `homeViewModelBase` and `packageViewModel` objects.
     */
    private fun onRecyclerLayoutCompleted() {
        homeViewModelBase.onRecyclerViewLayoutCompleted()
        packageViewModel.onRecyclerViewLayoutCompleted()
    }

    /**
     * Initializes the event observers for the select all layout.
     *
     * This method is responsible for setting up the observers that listen to changes in the selected count text and
     * the select all checkbox state.
     */
    private fun initSelectAllEventObserver() {
        with(launcherStateViewModel) {
            selectedCountText.observe(viewLifecycleOwner) { updateSelectAllText(it) }
            selectAllChecked.observe(viewLifecycleOwner, EventObserver { selectAllItems(it) })
        }
    }

    /**
     * Updates the text displayed in the select all layout.
     *
     * This method is responsible for updating the text displayed in the select all layout based on the given text.
     * It also updates the checkbox state based on the current selection state of the items.
     *
     * @param text The text to be displayed in the select all layout.
     */
    private fun updateSelectAllText(text: String) {
        itemSelectAllLayoutBinding.selectAllText.text = text
        val adapter = viewBinding.homeItemRecyclerView.adapter as HomeItemAdapter
        itemSelectAllLayoutBinding.selectAllCheckBox.isChecked =
            launcherStateViewModel.isSelectedAllItems(adapter.itemCount)
        invalidateOptionsMenu()
    }

    /**
     * Selects or deselects all items in the home screen.
     *
     * This method is responsible for selecting or deselecting all items in the home screen based on the given boolean value.
     * It also updates the selected state of the items in the launcher state view model.
     *
     * @param selected A boolean value indicating whether the items should be selected or deselected.
     */
    private fun selectAllItems(selected: Boolean) {
        val adapter = viewBinding.homeItemRecyclerView.adapter as HomeItemAdapter
        adapter.selectAll(selected)
        launcherStateViewModel.updateSelectedItems(selected, adapter.items)
    }

    /**
     * Invalidates the options menu.
     *
     * This method is responsible for requesting the activity to invalidate the options menu.
     * It is called from the `HomeFragmentBase` when the options menu needs to be re-created.
     */
    private fun invalidateOptionsMenu() {
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Handles the back pressed event.
     *
     * This method is responsible for calling the `onBackPressed` method of the `LauncherStateViewModel` object.
     * It is called from the `HomeFragmentBase` when the user presses the back button.
     */
    private fun handleBackPressed() {
        launcherStateViewModel.onBackPressed()
    }

    /**
     * Called when the SelectAllLayout is inflated.
     *
     * @param stub The inflated ViewStub.
     * @param inflated The inflated View.
     */
    private fun onSelectAllLayoutInflated(stub: ViewStub, inflated: View) {
        itemSelectAllLayoutBinding = ItemSelectAllLayoutBinding.bind(inflated)
        itemSelectAllLayoutBinding.launcherStateViewModel = launcherStateViewModel
        itemSelectAllLayoutBinding.selectAllCheckBox.setOnClickListener { handleSelectAllClick(it) }
        initSelectAllEventObserver()
    }

    /**
     * Handles the click event for the select all checkbox.
     *
     * This method is responsible for calling the `onClickSelectAll` method of the `LauncherStateViewModel` object.
     * It is called from the `HomeFragmentBase` when the user clicks the select all checkbox.
     *
     * @param view The View that was clicked.
     */
    private fun handleSelectAllClick(view: View) {
        launcherStateViewModel.onClickSelectAll(view)
    }

    /**
     * Called when the orientation of the device is changed.
     *
     * This method is responsible for calling the `onOrientationChanged` method of the `LauncherStateViewModel` object.
     */
    private fun onOrientationChanged() {
        launcherStateViewModel.onOrientationChanged()
    }

    /**
     * Sets up the menu provider for the fragment.
     *
     * This method adds the menu provider for the fragment, which handles the creation and preparation of the options menu.
     * The provider is active while the view lifecycle is at least resumed.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.home_activity_menu, menu)
        menu.setGroupDividerEnabled(true)
    }

    /**
     * Called when the menu is about to be displayed.
     *
     * This method is responsible for calling the `onPrepareMenu` method of the `homeViewModelBase` object.
     *
     * @param menu The Menu object representing the activity's action bar menu.
     */
    override fun onPrepareMenu(menu: Menu) {
        homeViewModelBase.onPrepareMenu(menu)
    }

    /**
     * Called when a menu item is selected.
     *
     * This method is responsible for calling the `onMenuItemSelected` method of the `homeViewModelBase`
     * and `launcherStateViewModel` objects. If neither of these methods handle the menu item, an
     * `IllegalArgumentException` is thrown.
     *
     * @param menuItem The menu item that was selected.
     * @return Always true, since an unhandled item throws.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The home view model is asked first, and the state view model only if the home one did
        // not handle the item. An item that neither handles throws, so every menu item must be
        // claimed by one of them.
        return if (homeViewModelBase.onMenuItemSelected(menuItem) ||
            launcherStateViewModel.onMenuItemSelected(menuItem)
        ) {
            true
        } else {
            throw IllegalArgumentException("onMenuItemSelected() - unknown menuItem[$menuItem]")
        }
    }

    /**
     * Called when the coordinator layout is updated.
     *
     * This method is responsible for calculating the recycler view padding horizontal based on the
     * given size, and updating the recycler view padding accordingly. It
     * also updates the select all layout margins and invalidates the item decorations.
     *
     * @param width The width of the coordinator layout.
     * @param height The height of the coordinator layout.
     */
    open fun onCoordinatorLayoutUpdate(width: Int, height: Int) {
        val recyclerViewPaddingHorizontal =
            layoutViewModel.getRecyclerViewPaddingHorizontal(width, height)
        viewBinding.homeItemRecyclerView.setPadding(
            recyclerViewPaddingHorizontal,
            resources.getDimensionPixelSize(R.dimen.home_recyclerview_padding_top),
            recyclerViewPaddingHorizontal,
            resources.getDimensionPixelSize(R.dimen.home_recyclerview_padding_vertical),
        )

        (viewBinding.homeItemRecyclerView.layoutManager as AutoSpanCountGridLayoutManager)
            .onRecyclerPaddingChanged()

        viewBinding.homeItemRecyclerView
            .seslSetFillHorizontalPaddingEnabled(recyclerViewPaddingHorizontal != 0)

        // Update RoundedCorner
        viewBinding.homeItemRecyclerView.drawPadding =
            recyclerViewPaddingHorizontal
        // Margins are put on whichever view currently sits in the hierarchy. That is the inflated
        // layout once the stub is gone, and otherwise the stub, whose layout params are handed on
        // to the inflated view later.
        val params = if (viewBinding.stubItemSelectAllLayout.parent == null) {
            itemSelectAllLayoutBinding.selectAllLayout.layoutParams as LinearLayout.LayoutParams
        } else {
            viewBinding.stubItemSelectAllLayout.layoutParams as LinearLayout.LayoutParams
        }
        params.setMargins(recyclerViewPaddingHorizontal, 0, recyclerViewPaddingHorizontal, 0)
        viewBinding.constraintLayout.drawPadding = recyclerViewPaddingHorizontal
        viewBinding.select.drawPadding = recyclerViewPaddingHorizontal

        viewBinding.homeItemRecyclerView.invalidateItemDecorations()
    }

    /**
     * Called when the configuration of the device changes.
     *
     * This method is responsible for calling the `onOrientationChanged` method if the orientation has changed.
     *
     * @param newConfig The new configuration of the device.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // prevOrientation starts at -1, so the first configuration change always counts as an
        // orientation change.
        if (prevOrientation != newConfig.orientation) {
            onOrientationChanged()
        }
        prevOrientation = newConfig.orientation
    }

    /**
     * Called when the view is created.
     *
     * This method is responsible for initializing the layout, event observers, and menu of the fragment.
     * It is called when the view is created.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param container The ViewGroup container for the view.
     * @param savedInstanceState The saved instance state of the fragment.
     * @return The created view for the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        RecordedTimeType.LauncherLaunchingTime.recordTime(fragmentTag, "onCreateView - start()")
        super.onCreateView(inflater, container, savedInstanceState)
        // The inflate listener is set before any observer runs, so the binding exists by the time
        // updateSelectAllLayout inflates the stub.
        viewBinding.stubItemSelectAllLayout.setOnInflateListener { stub, inflate ->
            onSelectAllLayoutInflated(stub, inflate)
        }

        initLayout()
        initEventObservers()
        setupMenu()

        RecordedTimeType.LauncherLaunchingTime.recordTime(fragmentTag, "onCreateView - end()")
        return viewBinding.root
    }

    /**
     * Called when the view is destroyed.
     *
     * This method is responsible for setting the adapter to null, removing the observers, and calling the
     * superclass's onDestroyView method. It is called when the view is destroyed.
     */
    override fun onDestroyView() {
        // Clearing the adapter lets go of the view holders before the view is destroyed.
        viewBinding.homeItemRecyclerView.adapter = null
        homeViewModelBase.itemList.removeObservers(viewLifecycleOwner)
        launcherStateViewModel.showSelectAllLayout.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /**
     * Reacts to a change of the app bar offset.
     *
     * While the empty scroll view is visible, its height is adjusted to the space left below the app bar.
     *
     * @param appBarLayout The app bar layout whose offset changed.
     * @param verticalOffset The current vertical offset of the app bar layout.
     */
    fun onAppbarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (viewBinding.emptyScrollView.isVisible) {
            val appBarRect = Rect()
            appBarLayout.getWindowVisibleDisplayFrame(appBarRect)
            val newHeight =
                if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    appBarRect.height() -
                        resources.getDimensionPixelSize(R.dimen.action_bar_default_height) -
                        (appBarLayout.totalScrollRange - abs(verticalOffset))
                }
            val lp = viewBinding.emptyScrollView.layoutParams
            // The layout is changed only when the height really differs, and requestLayout is
            // posted through the lifecycle scope instead of being called inside the offset
            // callback.
            if (newHeight != lp.height) {
                lp.height = newHeight
                lifecycleScope.launch { viewBinding.emptyScrollView.requestLayout() }
            }
        }
    }
}
