/*
 * Base for settings screens: a subclass supplies a title resource and a ready fragment. onCreate
 * inflates the shared layout, sets up the toolbar and title, sizes the side margins from screen
 * size, then places the fragment in the container. The layout must contain every view id looked up
 * here, or the casts and calls fail at startup.
 */
package com.samsung.android.appseparation.view.setting

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

abstract class SettingBaseActivity(private val titleResId: Int, private val contentFragment: SettingBaseFragment) : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity)

        setActionBar()
        setContentsArea()

        // The fragment instance is the one passed to the constructor, so each activity instance
        // shows exactly that fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, contentFragment).commit()
    }

    private fun setActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // The title is set on both the activity and the collapsing toolbar, which shows its own
        // text.
        setTitle(titleResId)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = getString(titleResId)
    }

    private fun setContentsArea() {
        // Width not used by the list is split evenly between the start and end margins
        val ratio = (1.0f - getFlexibleListRatio(resources.configuration)) / 2
        val lpStartMargin = findViewById<View>(R.id.start_margin).layoutParams as LinearLayout.LayoutParams
        // Layout params are rewritten only when the current start weight differs from the computed
        // one.
        if (lpStartMargin.weight != ratio) {
            val lpEndMargin = findViewById<View>(R.id.end_margin).layoutParams as LinearLayout.LayoutParams
            val lpContentFrame = findViewById<ConstraintLayout>(R.id.content_frame).layoutParams as LinearLayout.LayoutParams

            // The content takes what the margins leave: 1 - 2 × 0.125 = 0.75 in the example above.
            val contentRatio = 1 - ratio * 2
            // A zero width lets the weight alone decide the content frame's width inside the
            // LinearLayout.
            lpContentFrame.width = 0
            lpContentFrame.weight = contentRatio
            findViewById<ConstraintLayout>(R.id.content_frame).layoutParams = lpContentFrame

            lpStartMargin.weight = ratio
            findViewById<View>(R.id.start_margin).layoutParams = lpStartMargin
            lpEndMargin.weight = ratio
            findViewById<View>(R.id.end_margin).layoutParams = lpEndMargin
        }
    }

    /**
     * Width ranges give the list's share of the screen: below 589dp it is 1.0. From 589dp to 959dp
     * it is 0.9, or 1.0 if the height is under 411dp. From 960dp to 1919dp it is 0.75, and from
     * 1920dp it is 0.5.
     */
    fun getFlexibleListRatio(config: Configuration): Float {
        val wrapper = WrapperFactory.createConfigurationWrapper()
        var ratio = 1.0f
        if (wrapper.getScreenWidthDp(config) >= 589) {
            ratio = if (wrapper.getScreenWidthDp(config) < 960) {
                if (wrapper.getScreenHeightDp(config) < 411) 1.0f else 0.9f
            } else {
                if (wrapper.getScreenWidthDp(config) < 1920) 0.75f else 0.5f
            }
        }

        return ratio
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }
}
