/*
 * Runs a folder screen on top of HomeActivityBase. On create it wires the two title edit fields,
 * and if the folder has no parent it relaunches home and finishes. When an item drag starts it
 * hides both titles and inserts a move-to-home button into the coordinator layout, then restores
 * them when the drag ends. Finishing during a drag returns the dragged item ids as the result. The
 * app bar offset drives the expanded title's alpha, and a touch released outside the active title
 * field while in edit mode cancels edit mode.
 */
package com.samsung.knox.launcher.home.view

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.DragEvent
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.util.HomeComponentUtil
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.common.view.ExtendedEditText
import com.samsung.knox.launcher.home.viewmodel.FolderViewModel
import java.util.ArrayList
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel

class FolderActivity : HomeActivityBase() {
    override val homeViewModelBase: FolderViewModel by viewModel()
    /**
     * FolderFragment obtains the same FolderViewModel through activityViewModel, so the fragment
     * and this activity share state.
     */
    override val homeFragment: FolderFragment by lazy { FolderFragment() }
    /**
     * Lazy single instance, so the view added on drag start is the same object removed on drag
     * end.
     */
    private val moveToHomeButton: View by lazy { MoveToHomeView(this) }

    /**
     * Re-evaluated on every access: the expanded-title field when isExpandedAppBar is true,
     * otherwise the action bar field.
     */
    private val extendedEditText: ExtendedEditText
        get() = if (isExpandedAppBar()) viewBinding.appBarTitle else viewBinding.actionBarTitle

    // Starts home in a fresh task, replacing any existing one
    private val homeIntent: Intent
        get() = getKoin().get<Intent>().apply {
            // CLEAR_TASK has effect only together with NEW_TASK, so both flags are added.
            component = getKoin().get<HomeComponentUtil>().homeActivityComponentName
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    private val moveToHomeLayoutParams: CoordinatorLayout.LayoutParams
        get() {
            // Built anew on every read, so the top margin uses the bar heights at the moment the
            // button is added.
            val realLayoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            )
            realLayoutParams.topMargin = moveToHomeTopMargin
            realLayoutParams.setMarginStart(
                resources.getDimension(R.dimen.move_to_home_button_start_end_margin).toInt()
            )
            realLayoutParams.setMarginEnd(
                resources.getDimension(R.dimen.move_to_home_button_start_end_margin).toInt()
            )
            // Horizontally centred at the top, with the same dimension used for both start and end
            // margins.
            realLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            return realLayoutParams
        }

    // Centers the button vertically on whichever bar is currently shown
    private val moveToHomeTopMargin: Int
        get() = when {
            // An action bar title alpha below 0.5 picks the app bar height, otherwise the action
            // bar height; e.g. a 200px bar and a 16px dimension give 100 - 16 = 84.
            viewBinding.actionBarTitle.alpha < 0.5f ->
                viewBinding.appBar.height / 2 - resources.getDimension(R.dimen.move_to_home_button_start_end_margin).toInt()
            else -> viewBinding.actionBar.height / 2 - resources.getDimension(R.dimen.move_to_home_button_start_end_margin).toInt()
        }

    private fun addMoveToHomeView() {
        viewBinding.coordinatorLayout.addView(moveToHomeButton, moveToHomeLayoutParams)
    }

    private fun hideActionBarTitle() {
        viewBinding.actionBarTitle.visibility = View.GONE
        viewBinding.appBarTitle.visibility = View.GONE
    }

    private fun showActionBarTitle() {
        viewBinding.actionBarTitle.visibility = View.VISIBLE
        viewBinding.appBarTitle.visibility = View.VISIBLE
    }

    private fun initExecutor() {
        // The extra defaults to false and is copied into both view models; onCreate and onDestroy
        // read it back from homeViewModelBase.
        val isFromShortcut = intent.getBooleanExtra("FromShortcut", false)
        homeViewModelBase.fromShortcut = isFromShortcut
        packageViewModel.fromShortcut = isFromShortcut
    }

    private fun isExpandedAppBar(): Boolean {
        val state = appBarState.state
        // True only when the state value equals 1.
        return state == 1
    }

    private fun isTouchReleased(ev: MotionEvent): Boolean {
        return ev.action == MotionEvent.ACTION_UP
    }

    private fun needToHandleTouchEvent(ev: MotionEvent): Boolean {
        // Only an ACTION_UP during edit mode is intercepted; every other event takes the normal
        // path.
        return launcherStateViewModel.isEditModeState() && isTouchReleased(ev)
    }

    // Fades the expanded title out as the app bar collapses
    private fun onAppbarVisibleRatio(ratio: Float) {
        // Ratio 0 gives 0.67/0.66 ≈ 1.015, ratio 0.34 gives 0.5, and ratio 0.67 or more gives 0 or
        // below; the caller caps the ratio at 1, so the lowest value is about -0.5.
        val actionBarTitleAlpha =
            (0.66999996f - ratio) / 0.65999997f
        // Exact equality with the current alpha skips the update and the focus checks.
        if (actionBarTitleAlpha.compareTo(viewBinding.appBarTitle.alpha) == 0) return
        if (viewBinding.appBarTitle.visibility == View.VISIBLE) {
            viewBinding.appBarTitle.alpha = actionBarTitleAlpha
            resetFocus(viewBinding.appBarTitle)
        }
        // The action bar title is checked whatever the expanded title's visibility.
        resetFocus(viewBinding.actionBarTitle)
    }

    private fun removeMoveToHomeView() {
        viewBinding.coordinatorLayout.removeView(moveToHomeButton)
    }

    private fun resetFocus(view: View) {
        // Only a partly faded view, with alpha strictly between 0 and 1, loses focus; fully shown
        // or fully hidden views keep it.
        if (view.alpha < 1f && view.alpha > 0f) {
            view.clearFocus()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!needToHandleTouchEvent(event)) {
            return super.dispatchTouchEvent(event)
        }
        val rect = Rect()
        // Raw screen coordinates are compared with the global visible rect of whichever field is
        // active; a release outside it cancels edit mode and consumes the event, so no child
        // receives that ACTION_UP.
        extendedEditText.getGlobalVisibleRect(rect)
        return if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            launcherStateViewModel.cancelEditMode()
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    override fun finish() {
        if (launcherStateViewModel.isDragState()) {
            val intent = intent
            setResult(Activity.RESULT_OK, intent)
            val draggingItemId = launcherStateViewModel.getDraggingItems().map { it.id }
            val arrayList = ArrayList<Int>()
            draggingItemId.toCollection(arrayList)
            // The ids go into an ArrayList because putIntegerArrayListExtra requires that type;
            // dropResult is also set before the activity finishes.
            intent.putIntegerArrayListExtra("DraggingItemId", arrayList)
            launcherStateViewModel.dropResult = true
        }
        super.finish()
    }

    override fun initActionBar() {
        super.initActionBar()
        viewBinding.appBarTitle.visibility = View.VISIBLE
        // One listener serves both title fields: losing focus saves the text as the folder name,
        // and the focus change is forwarded either way; a non-ExtendedEditText view is logged and
        // skipped.
        val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            val editText = try {
                view as ExtendedEditText
            } catch (e: ClassCastException) {
                e.printStackTrace()
                return@OnFocusChangeListener
            }
            if (!hasFocus) {
                homeViewModelBase.updateFolderName(editText.text.toString())
            }
            launcherStateViewModel.editNameFocusChange(editText, hasFocus)
        }
        viewBinding.appBarTitle.onFocusChangeListener = onFocusChangeListener
        viewBinding.actionBarTitle.onFocusChangeListener = onFocusChangeListener
        // Both fields always receive the same title text.
        homeViewModelBase.title.observe(this) {
            viewBinding.actionBarTitle.setText(it)
            viewBinding.appBarTitle.setText(it)
        }
        // Each editName event toggles editability on whichever field extendedEditText selects at
        // that moment.
        launcherStateViewModel.editName.observe(this, EventObserver {
            extendedEditText.setEditable(it)
        })
    }

    override fun onAppbarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onAppbarOffsetChanged(appBarLayout, verticalOffset)
        val visibleRatio =
            abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        onAppbarVisibleRatio(if (1f > visibleRatio) visibleRatio else 1f)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // If either field held focus, losing it runs the shared listener, which saves the current
        // name.
        viewBinding.appBarTitle.clearFocus()
        viewBinding.actionBarTitle.clearFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the parent check, so the fields are wired even when the activity finishes at
        // once.
        initActionBar()
        if (!homeViewModelBase.isExistParent()) {
            startActivity(homeIntent)
            // Returning here skips initExecutor and the lifecycle observer, so the shortcut extra
            // is never read.
            finish()
            return
        }
        initExecutor()
        if (homeViewModelBase.fromShortcut) {
            // Registered only for shortcut launches; onDestroy unregisters under the same flag.
            appTimerHelper.registerContentObserver()
        }
        lifecycle.addObserver(homeViewModelBase)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (homeViewModelBase.fromShortcut) {
            appTimerHelper.unregisterContentObserver()
            iconDrawableCache.removeAll()
        }
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // The base handler runs first and its return value is ignored.
        super.onDrag(v, event)
        return when {
            launcherStateViewModel.isItemDraggingStart(event) -> {
                hideActionBarTitle()
                addMoveToHomeView()
                true
            }
            // Drops are consumed without action; cleanup waits for ACTION_DRAG_ENDED.
            event.action == DragEvent.ACTION_DROP -> true
            event.action == DragEvent.ACTION_DRAG_ENDED -> {
                showActionBarTitle()
                removeMoveToHomeView()
                true
            }
            else -> false
        }
    }
}
