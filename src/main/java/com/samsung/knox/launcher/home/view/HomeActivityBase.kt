/*
 * Base activity for a launcher home screen that hosts a home fragment chosen by a subclass, an app
 * bar whose scroll offset fades in a small title, and a bottom bar built from a view stub only
 * when it first has to show. Dragged item ids arrive through the "DraggingItemId" intent extra or
 * a folder activity's result and are pushed into homeViewModelBase, and a drag-ended event on the
 * root view clears them. Layout sizes are read through self-removing global layout listeners that
 * are added on resume and on configuration change and removed on pause. The measured size is
 * passed on to the fragment, the rounded frame padding and the bottom bar width.
 */
package com.samsung.knox.launcher.home.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.sesl.seslGetAppBarState
import com.google.android.material.appbar.AppBarLayout
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.ext.autoCleared
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.view.BaseActivity
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.common.view.ExtendedEditText
import com.samsung.knox.launcher.databinding.HomeActivityBinding
import com.samsung.knox.launcher.databinding.HomeBottomBarLayoutBinding
import com.samsung.knox.launcher.home.constant.BottomBarMenuState
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import com.samsung.knox.launcher.home.viewmodel.LayoutViewModel
import com.samsung.knox.launcher.home.viewmodel.PackageViewModel
import com.samsung.knox.launcher.util.AppTimerHelper
import com.samsung.knox.launcher.util.IconDrawableCache
import kotlin.math.abs
import org.koin.androidx.fragment.android.setupKoinFragmentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Subclasses must have homeViewModelBase and homeFragment ready by onCreate, which puts
 * homeFragment into the content area and writes the parent id and dragged items into
 * homeViewModelBase.
 */
abstract class HomeActivityBase : BaseActivity(), View.OnDragListener {
    val tag: String = javaClass.simpleName

    private val history by inject<History>(qualifier = named("launcherHistory"))

    abstract val homeViewModelBase: HomeViewModelBase
    abstract val homeFragment: HomeFragmentBase

    val launcherStateViewModel: LauncherStateViewModel by viewModel()
    private val layoutViewModel by viewModel<LayoutViewModel>()
    val packageViewModel: PackageViewModel by viewModel()

    val viewBinding: HomeActivityBinding by lazy { HomeActivityBinding.inflate(layoutInflater) }

    /**
     * Assigned only in the stub's inflate listener, so every read is either guarded by
     * isInflated() or happens after inflation.
     */
    private var homeBottomBarLayoutBinding: HomeBottomBarLayoutBinding by autoCleared()

    open fun initActionBar() {
        setSupportActionBar(viewBinding.actionBar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
            // Clears the activity title; the layout's own title views show the text instead.
            this@HomeActivityBase.title = ""
        }

        // Needs layoutViewModel, so it runs before onCreate reads the intent.
        registerCollapseAppBarHandler()

        // The small title starts fully transparent, and changeAlphaOfActionBarTitle raises it as
        // the app bar collapses.
        viewBinding.actionBarTitle.alpha = 0F
        viewBinding.appBarTitle.isFocusable = false
        viewBinding.actionBarTitle.isFocusable = false
    }

    open fun onAppbarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        homeFragment.onAppbarOffsetChanged(appBarLayout, verticalOffset)
    }

    /**
     * Fires for each offset change, but only between onResume and onPause, while it is registered.
     */
    private val appBarOnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onAppbarOffsetChanged(appBarLayout, verticalOffset)
        changeAlphaOfActionBarTitle(appBarLayout, verticalOffset)
    }

    /**
     * Lazy, so the app bar state is first read after the binding has inflated the app bar.
     */
    val appBarState by lazy { createAppBarState() }

    private val appBarGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first, so each registration from onConfigurationChanged yields
                // exactly one recompute.
                viewBinding.appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val appBar = viewBinding.appBar
                // The app bar's bottom minus its height is its top, which is used as the current
                // offset to refresh the title alpha after the landscape relayout.
                changeAlphaOfActionBarTitle(
                    appBar,
                    viewBinding.appBar.bottom - viewBinding.appBar.height,
                )
            }
        }

    /**
     * -1 means no dragged item; otherwise it holds the first id of the last non-empty dragging
     * list.
     */
    private var draggingId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin's fragment factory has to be installed before super.onCreate so that fragments
        // restored by the framework are built through it.
        setupKoinFragmentFactory(scope)

        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // replace instead of add keeps a single home fragment in content_area, even when fragments
        // were restored.
        supportFragmentManager.commit {
            replace(R.id.content_area, homeFragment)
        }

        initActionBar()
        // The parent id is written into the view models before any dragged items are loaded.
        initParent()

        // The extra is removed as it is read, so a recreated activity will not load the same drag
        // twice.
        val draggingItems = getDraggingList(intent)
        loadDragItem(draggingItems)

        updateExtendBarHeight()
        updateBottomBar()
        initImeVisibleListener()
        initOpenFolderWithDragItemListener()

        this.lifecycle.addObserver(launcherStateViewModel)
        this.lifecycle.addObserver(layoutViewModel)
        this.lifecycle.addObserver(packageViewModel)

        // The root view listens for drags so that start and end can be reported to
        // launcherStateViewModel.
        viewBinding.root.setOnDragListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The landscape listener may still be waiting for a layout pass, so it is removed here as
        // well.
        viewBinding.appBar.viewTreeObserver.removeOnGlobalLayoutListener(appBarGlobalLayoutListener)
        viewBinding.root.setWindowInsetsAnimationCallback(null)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume; no offset or size callbacks run while the activity is paused.
        unregisterAppBarOffsetChangedListener()
        removeUpdateCoordinatorLayoutSize()
    }

    override fun onResume() {
        super.onResume()
        registerAppBarOffsetChangedListener()
        updateCoordinatorLayoutSize()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape schedules a title alpha recompute; the size update runs for every change.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewBinding.appBar.viewTreeObserver.addOnGlobalLayoutListener(appBarGlobalLayoutListener)
        }
        updateCoordinatorLayoutSize()
    }

    private fun changeAlphaOfActionBarTitle(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
    ) {
        // Example: totalScrollRange 200 and offset -100 give alpha 0.5; offset 0 (expanded) gives
        // 0 and -200 (collapsed) gives 1.
        val alpha = abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
        viewBinding.actionBarTitle.alpha = alpha
    }

    private val coordinatorLayoutTreeObserver =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewBinding.coordinatorLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onCoordinatorLayoutUpdate(
                    viewBinding.coordinatorLayout.width,
                    viewBinding.coordinatorLayout.height,
                )
            }
        }

    /**
     * Registered in a field initializer, since the Activity Result API needs registration before
     * the activity is started.
     */
    private val activityResultOpenFolder =
        registerForActivityResult(StartActivityForResult()) {
            it.dispatchResult()
        }

    override fun onDrag(
        v: View,
        event: DragEvent,
    ): Boolean {
        // Returning true on a drag start keeps this view receiving the later events of the same
        // drag.
        if (launcherStateViewModel.isItemDraggingStart(event)) {
            launcherStateViewModel.activityDragStart(draggingId)
            return true
        }
        // The end of a drag clears the local id, the view model's dragged items and the launcher
        // drag state together.
        if (event.action == DragEvent.ACTION_DRAG_ENDED) {
            draggingId = -1
            homeViewModelBase.releaseDraggingItems()
            launcherStateViewModel.activityDragEnded()

            return true
        }

        // All other drag actions are left unhandled.
        return false
    }

    private fun createAppBarState() = viewBinding.appBar.seslGetAppBarState()

    /**
     * On success the returned intent may carry a new dragging list; any other result drops the
     * drag state, as a drag end does.
     */
    private fun ActivityResult.dispatchResult() {
        if (resultCode == Activity.RESULT_OK) {
            loadDragItem(getDraggingList(data))
        } else {
            draggingId = -1
            homeViewModelBase.resetDraggingItems()
            launcherStateViewModel.activityDragEnded()
        }
    }

    private fun collapseAppBar() {
        viewBinding.appBar.setExpanded(false, true)
    }

    /**
     * A null intent or a missing extra yields an empty list.
     */
    private fun getDraggingList(intent: Intent?): List<Int> {
        val draggingItems = intent?.let {
            it.getIntegerArrayListExtra("DraggingItemId")
                ?: emptyList()
        } ?: emptyList()

        // The extra is consumed, so a later call with the same intent returns an empty list.
        intent?.removeExtra("DraggingItemId")

        // An empty list leaves draggingId unchanged.
        if (draggingItems.isNotEmpty()) {
            draggingId = draggingItems[0]
        }
        return draggingItems
    }

    private fun getTranslationYAnimation(
        visible: Boolean,
        animationView: View,
    ): Animator {
        // Showing animates the factor from 1 to 0 (from one view height down to rest); hiding
        // animates from 0 to 1.
        val fromValue = if (visible) 1F else 0F
        val toValue = if (visible) 0F else 1F
        return ValueAnimator.ofFloat(fromValue, toValue).apply {
            duration = 300L
            addUpdateListener {
                updateTranslationY(animationView, it)
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    // The view is made visible at the start so the slide-in can be seen, and it is
                    // hidden only at the end so the slide-out can be seen.
                    override fun onAnimationStart(animation: Animator) {
                        if (visible) {
                            animationView.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The translation is reset so the view rests at its layout position
                        // whether it ends up visible or gone.
                        animationView.translationY = 0F
                        if (!visible) {
                            animationView.visibility = View.GONE
                        }
                    }
                },
            )
        }
    }

    private fun updateTranslationY(
        view: View,
        animator: ValueAnimator,
    ) {
        // Example: for a view 120 px tall and an animated value of 0.25, the view is shifted 30 px
        // down.
        view.translationY = view.height * animator.animatedValue as Float
    }

    private fun initImeVisibleListener() {
        viewBinding.root.setWindowInsetsAnimationCallback(
            object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                // Once an insets animation ends with the keyboard hidden, focus is dropped from an
                // ExtendedEditText so it does not stay focused with no keyboard shown.
                override fun onEnd(animation: WindowInsetsAnimation) {
                    super.onEnd(animation)

                    @Suppress("RedundantNullableReturnType")
                    val focusView: View? = currentFocus
                    if (focusView != null) {
                        val isIMEShowing =
                            viewBinding.root.rootWindowInsets.isVisible(WindowInsets.Type.ime())
                        if (isIMEShowing.not() && focusView is ExtendedEditText) {
                            focusView.clearFocus()
                        }
                    }
                }

                override fun onProgress(
                    insets: WindowInsets,
                    runningAnimations: MutableList<WindowInsetsAnimation>,
                ): WindowInsets {
                    // Insets pass through unchanged; only onEnd does any work.
                    return insets
                }
            },
        )
    }

    private fun initOpenFolderWithDragItemListener() {
        // The pair's first element is the launch input and its second the launch options; dragged
        // items are reset only if the launch does not throw.
        launcherStateViewModel.openFolderIntent.observe(
            this,
            EventObserver { intentPair ->
                val folderPkg = intentPair.first
                try {
                    activityResultOpenFolder.launch(folderPkg, intentPair.second)
                    homeViewModelBase.resetDraggingItems()
                } catch (e: ActivityNotFoundException) {
                    history.e(
                        tag,
                        "performClick() - occur ActivityNotFoundException!!, Intent is [$folderPkg]",
                    )
                }
            },
        )
    }

    private fun initParent() {
        // Int.MIN_VALUE stands for a missing extra; both view models get the same value, and the
        // extra is removed so it is read only once.
        val parentId = intent.getIntExtra("ParentId", Int.MIN_VALUE)
        homeViewModelBase.parentId = parentId
        packageViewModel.parentId = parentId
        intent.removeExtra("ParentId")
    }

    private fun onUninstallClick(view: View) {
        launcherStateViewModel.uninstall()
    }

    private fun onDisableClick(view: View) {
        launcherStateViewModel.disable()
    }

    private fun onCollapseAppBar() {
        collapseAppBar()
    }

    private fun updateCoordinatorLayoutSize() {
        viewBinding.coordinatorLayout.viewTreeObserver.addOnGlobalLayoutListener(
            coordinatorLayoutTreeObserver,
        )
    }

    /**
     * A ViewStub takes itself out of its parent when it inflates, so a null parent means the
     * bottom bar is already inflated.
     */
    private fun isInflated(): Boolean =
        viewBinding.stubHomeBottomBarLayout.parent == null

    private fun updateBottomBarWidthSize(
        width: Int,
        height: Int,
    ) {
        // The percent width is set on the stub's params even before inflation, because the
        // inflated layout takes over the stub's layout params.
        val percentWidth = layoutViewModel.getBottomButtonPercentWidth(width, height)
        (viewBinding.stubHomeBottomBarLayout.layoutParams as ConstraintLayout.LayoutParams)
            .matchConstraintPercentWidth = percentWidth
        if (isInflated()) {
            // Horizontal padding is added only when the bar spans the full width (percent 1); any
            // narrower width gets 0.
            val paddingFull = if (percentWidth == 1f) {
                resources.getDimensionPixelSize(R.dimen.bottom_bar_horizontal_padding)
            } else {
                0
            }
            homeBottomBarLayoutBinding.homeBottomBarLayout.setPadding(
                paddingFull,
                0,
                paddingFull,
                0,
            )
        }
    }

    private fun unregisterAppBarOffsetChangedListener() {
        viewBinding.appBar.removeOnOffsetChangedListener(appBarOnOffsetChangedListener)
    }

    private fun registerAppBarOffsetChangedListener() {
        viewBinding.appBar.addOnOffsetChangedListener(appBarOnOffsetChangedListener)
    }

    /**
     * Handed to layoutViewModel as a function reference, so the app bar state is read at the
     * moment the check runs.
     */
    private fun getAppBarStateFlag() = appBarState.state

    private fun registerCollapseAppBarHandler() {
        layoutViewModel.setAppBarStateChecker(::getAppBarStateFlag)
        layoutViewModel.collapseAppBar.observe(this, { onCollapseAppBar() })
    }

    private fun updateBottomBar() {
        // Runs once, when the stub inflates: it binds the buttons and only then starts observing
        // the menu state, which needs the binding.
        viewBinding.stubHomeBottomBarLayout.setOnInflateListener { stub, inflated ->
            homeBottomBarLayoutBinding =
                HomeBottomBarLayoutBinding.bind(inflated).apply {
                    launcherStateViewModel = this@HomeActivityBase.launcherStateViewModel
                    uninstallButton.setOnClickListener(::onUninstallClick)
                    disableButton.setOnClickListener(::onDisableClick)
                }
            launcherStateViewModel.bottomBarMenuState.observe(
                this@HomeActivityBase,
            ) { updateBottomBarMenu(it) }
        }

        // Visibility is observed from the start, and showing the bar is what triggers inflation.
        launcherStateViewModel.bottomBarVisible.observe(this) {
            updateBottomBarVisibility(it)
        }
    }

    private fun updateView(
        view: View,
        isVisible: Boolean,
        isEnabled: Boolean,
    ) {
        // An enabled view gets alpha 1 and a disabled one gets 0.4; visibility is set separately.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        view.isEnabled = isEnabled
        view.alpha =
            if (isEnabled) {
                BottomBarEnabledAlpha
            } else {
                BottomBarDisabledAlpha
            }
    }

    private fun updateBottomBarMenu(state: BottomBarMenuState) {
        val uninstallButton =
            homeBottomBarLayoutBinding.uninstallButton
        val disableButton =
            homeBottomBarLayoutBinding.disableButton
        // AllMenuDisable and CanNotDisable disable both buttons, Disable enables only disable, and
        // Uninstall enables only uninstall; all states keep both buttons visible.
        when (state) {
            BottomBarMenuState.AllMenuDisable,
            BottomBarMenuState.CanNotDisable,
            -> {
                updateView(uninstallButton, true, false)
                updateView(disableButton, true, false)
            }

            BottomBarMenuState.Disable -> {
                updateView(uninstallButton, true, false)
                updateView(disableButton, true, true)
            }

            BottomBarMenuState.Uninstall -> {
                updateView(uninstallButton, true, true)
                updateView(disableButton, true, false)
            }
        }
    }

    private fun updateBottomBarVisibility(visible: Boolean) {
        // Hiding a bar that was never inflated needs no work and must not inflate the stub.
        if (isInflated().not() && visible.not()) {
            return
        }

        if (isInflated().not()) {
            viewBinding.stubHomeBottomBarLayout.inflate()
        }
        val homeBottomBarLayout =
            homeBottomBarLayoutBinding.homeBottomBarLayout
        // The bar is already in the requested state, so no animation is started.
        if ((homeBottomBarLayout.visibility == View.VISIBLE) == visible) {
            return
        }

        // Apply padding according to width percentage
        val percent =
            (viewBinding.stubHomeBottomBarLayout.layoutParams as ConstraintLayout.LayoutParams)
                .matchConstraintPercentWidth
        val paddingFull =
            if (percent == 1f) {
                resources.getDimensionPixelSize(R.dimen.bottom_bar_horizontal_padding)
            } else {
                0
            }
        homeBottomBarLayoutBinding.homeBottomBarLayout.setPadding(
            paddingFull,
            0,
            paddingFull,
            0,
        )

        val animation = getTranslationYAnimation(visible, homeBottomBarLayout)
        animation.start()
    }

    private fun updateExtendBarHeight() {
        viewBinding.appBar.layoutParams.let {
            // The height comes from the view model; assigning layoutParams again makes the app bar
            // lay out with the new height.
            it.height = layoutViewModel.expandableAppBarHeight
            viewBinding.appBar.layoutParams = it
        }
    }

    private fun removeUpdateCoordinatorLayoutSize() {
        viewBinding.coordinatorLayout.viewTreeObserver.removeOnGlobalLayoutListener(
            coordinatorLayoutTreeObserver,
        )
    }

    private fun loadDragItem(draggingItems: List<Int>) {
        // An empty list leaves the view model's dragged items untouched.
        if (draggingItems.isNotEmpty()) {
            homeViewModelBase.updateDraggingItems(draggingItems)
        }
    }

    /**
     * Called by the coordinator layout listener with the measured size; each consumer gets the
     * same width and height.
     */
    fun onCoordinatorLayoutUpdate(width: Int, height: Int) {
        homeFragment.onCoordinatorLayoutUpdate(width, height)
        viewBinding.roundedFrame.drawPadding =
            layoutViewModel.getRecyclerViewPaddingHorizontal(width, height)
        updateBottomBarWidthSize(width, height)
    }

    companion object {
        private const val BottomBarEnabledAlpha = 1F
        private const val BottomBarDisabledAlpha = 0.4F
    }

    /**
     * Injected lazily through Koin, like iconDrawableCache below.
     */
    val appTimerHelper: AppTimerHelper by inject()

    val iconDrawableCache by inject<IconDrawableCache>()
}
