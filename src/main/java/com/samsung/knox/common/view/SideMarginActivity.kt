/*
 * Hosts a fragment supplied by a subclass inside a collapsing app bar layout, with a rounded
 * bottom corner and a bottom buttons area, and keeps the side margins in step with the contents
 * size. onCreate sets up the binding, action bar, observers, corner and fragment, then registers a
 * one-shot global layout listener. Once layout completes, the listener removes itself and passes
 * the contents width and height to onActivityLayoutUpdate. That method feeds the size to the view
 * model, whose app bar height and horizontal padding LiveData are then applied back to the views
 * and, when it implements SideMarginPaddingInterface, to the fragment. A configuration change
 * registers the listener again, so the cycle repeats.
 */
package com.samsung.knox.common.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.appcompat.util.SeslRoundedCorner
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.samsung.knox.common.databinding.SideMarginActivityBinding
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.LayoutHelper
import com.samsung.knox.common.util.ui.ThemeUtil
import com.samsung.knox.common.viewmodel.SideMarginActivityViewModel
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

abstract class SideMarginActivity : BaseActivity() {

    private val tag: String = javaClass.simpleName

    private val history: History by inject(named("applicationHistory"))
    private val layoutHelper: LayoutHelper by inject()

    val activityBinding: SideMarginActivityBinding by lazy {
        SideMarginActivityBinding.inflate(layoutInflater)
    }
    private val activityViewModel: SideMarginActivityViewModel by viewModels()

    /**
     * The listener removes itself on its first callback, so each registration yields one size
     * report; later updates need updateContentsLayout to add it again.
     */
    private val activityContentsViewTreeObserver = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            activityBinding.activityContents.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onActivityLayoutUpdate(
                    activityBinding.activityContents.width,
                    activityBinding.activityContents.height
            )
        }
    }

    /**
     * Puts the result of getFragment() into contentPane, replacing whatever it held.
     */
    open fun commitSettingFragment() {
        val fm = supportFragmentManager
        fm.beginTransaction().apply {
            replace(activityBinding.contentPane.id, getFragment())
            commit()
        }
    }

    private fun initObservers() {
        activityViewModel.getExpandableAppBarHeight().observe(this) { height ->
            applyAppBarHeight(height)
        }
        activityViewModel.contentHorizontalPadding.observe(this) { padding ->
            applyHorizontalPadding(padding)
        }
    }

    private fun addMenuProvider() {
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            // Only the toolbar up button is handled, by finishing the activity; other items return
            // false so other menu handlers can take them.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        finish()
                        true
                    }
                    else -> false
                }
            }
        }, this)
    }

    private fun initActionBar(toolbar: Toolbar) {
        // The title goes to both the collapsing app bar and the support action bar.
        activityBinding.collapsingAppBar.title = getActivityTitle()

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            title = getActivityTitle()
        }
    }

    private fun initBottomCorner() {
        activityBinding.apply {
            bottomRoundedContainer.visibility = View.VISIBLE
            bottomRoundedCorner.apply {
                val roundedCorner = SeslRoundedCorner(bottomRoundedCorner.context)
                roundedCorner.setRoundedCorners(12)
                // Drawing is posted to the view's queue, so it runs after the current setup work
                // rather than inside it.
                bottomRoundedCorner.post {
                    roundedCorner.drawRoundedCorner(bottomRoundedCorner)
                }
            }
        }
    }


    /**
     * Evaluated on every access; it is null when the fragment does not implement the interface,
     * which makes fragment padding updates a no-op.
     */
    private val sideMarginPaddingInterface: SideMarginPaddingInterface?
        get() = if (getFragment() is SideMarginPaddingInterface) getFragment() as SideMarginPaddingInterface else null

    /**
     * Only left and right are set; for example, padding 24 gives (24, 0, 24, 0), clearing any top
     * or bottom padding.
     */
    private fun updateFragmentHorizontalPadding(padding: Int) {
        sideMarginPaddingInterface?.setPadding(
                padding,
                0,
                padding,
                0
        )
    }

    private fun updateBottomCornerHorizontalPadding(padding: Int) {
        activityBinding.bottomRoundedCornerContainer.setPadding(
                padding,
                0,
                padding,
                0
        )
    }

    private fun updateHorizontalPadding(width: Int, height: Int) {
        activityViewModel.updateHorizontalPadding(width, height)
    }

    private fun initProgressFragment() {
    }

    /**
     * Runs once per listener registration, after layout. The view model gets the size before the
     * bottom buttons are resized, and any padding change reaches the views through the observers.
     */
    open fun onActivityLayoutUpdate(width: Int, height: Int) {
        activityViewModel.update(width, height)
        updateHorizontalPadding(width, height)
        activityBinding.apply {
            buttonsContainer.apply {
                (activityBinding.buttonsContainer.layoutParams as ConstraintLayout.LayoutParams)
                        .apply {
                            matchConstraintPercentWidth = layoutHelper.getBottomButtonPercentWidth(width, height)
                        }.also {
                            layoutParams = it
                        }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Registers the listener again so the size after the new configuration's layout is
        // reported.
        updateContentsLayout()
    }

    abstract fun getFragment(): Fragment

    abstract fun getActivityTitle(): String

    private fun applyAppBarHeight(height: Int) {
        activityBinding.appBar.apply {
            layoutParams.height = height
        }
    }

    private fun applyHorizontalPadding(horizontalPadding: Int) {
        updateFragmentHorizontalPadding(horizontalPadding)
        updateBottomCornerHorizontalPadding(horizontalPadding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so that the inflated views use it.
        setTheme(get<ThemeUtil>().getExtendedAppBarSupportTheme())
        val view: View = activityBinding.root
        setContentView(view)
        // The view model observes this lifecycle, so it gets the activity's lifecycle events.
        lifecycle.addObserver(activityViewModel)
        initActionBar(activityBinding.actionBar)
        initObservers()
        initBottomCorner()
        commitSettingFragment()
        initProgressFragment()
        addMenuProvider()
        // Registers the first listener; the initial size arrives only after the first layout pass.
        updateContentsLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener in case no layout happened after the last registration.
        activityBinding.activityContents.viewTreeObserver.removeOnGlobalLayoutListener(
                activityContentsViewTreeObserver
        )
    }

    private fun updateContentsLayout() {
        activityBinding.activityContents.viewTreeObserver.addOnGlobalLayoutListener(
                activityContentsViewTreeObserver
        )
    }

}
