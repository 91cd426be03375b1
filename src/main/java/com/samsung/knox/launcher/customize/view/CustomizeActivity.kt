/*
 * Lets the user rename an app and pick its icon and background colour, with a live preview, and
 * returns the chosen label as the activity result. The view model owns the state. Click listeners
 * and menu items forward to it, and this activity observes its events and positions to update the
 * preview or to finish. The activity is also the name field's text watcher, so each edit runs the
 * field's checks, refreshes the first-letter preview and the text icon, and re-prepares the menu.
 * Margins and the bottom bar's width come from the contents size, measured on the next layout pass
 * after creation and after each configuration change.
 */
package com.samsung.knox.launcher.customize.view

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import com.samsung.knox.common.customize.constants.IconList
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.view.BaseActivity
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel
import com.samsung.knox.launcher.databinding.CustomizeActivityBinding
import com.samsung.android.framework.semIsPopOver
import androidx.sesl.seslSetFillHorizontalPaddingEnabled
import androidx.sesl.seslSetGoToTopEnabled

class CustomizeActivity : BaseActivity(), TextWatcher {

    private val binding: CustomizeActivityBinding by lazy {
        CustomizeActivityBinding.inflate(layoutInflater)
    }
    private val customizeViewModel: CustomizeViewModel by viewModels()

    /**
     * Passes the name field's max-length callback to the view model, whose isMaxLengthReached
     * value then shows or hides the error text.
     */
    private val maxLengthListener = object : CustomizeEditMaxLengthListener {
        override fun setMaxLength(isMaxLength: Boolean) {
            customizeViewModel.setMaxLength(isMaxLength)
        }
    }

    /**
     * Runs only once: it removes itself on the first layout pass, when the contents view has its
     * real width and height, which are zero before layout.
     */
    private val activityContentsViewTreeObserver = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            binding.activityContents.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onActivityLayoutUpdate(binding.activityContents.width, binding.activityContents.height)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        binding.customizeViewModel = customizeViewModel
        // Setting the lifecycle owner lets data-bound expressions in the layout follow the view
        // model's LiveData.
        binding.lifecycleOwner = this
        setObservers()
        setEditTextView()
        setErrorMessage()
        initLayout()
    }

    private fun setObservers() {
        customizeViewModel.let {
            // Cancel ends with RESULT_CANCELED and puts no label extra on the result.
            it.cancel.observe(this, EventObserver {
                setResult(Activity.RESULT_CANCELED)
                finish()
            })

            it.apply.observe(this, EventObserver { label ->
                actionApply(label)
            })

            it.hideKeyboard.observe(this, EventObserver {
                binding.editName.editAppName.hideSoftKeyboard()
            })

            // The last icon position shows the first-letter text instead of an image. At
            // IconList.LAST_ICON_POSITION, previewIcon is GONE and previewText is VISIBLE, and any
            // other position does the reverse. bringToFront raises each view within its parent.
            it.iconPosition.observe(this) { iconPosition ->
                val isLast = isLast(iconPosition)
                binding.customizePreviewLayout.previewIcon.run {
                    bringToFront()
                    // This runs for the last position too, so IconList.iconList needs an entry at
                    // every position the view model can emit.
                    setImageResource(IconList.iconList[iconPosition])
                    visibility = if (isLast) View.GONE else View.VISIBLE
                }
                binding.customizePreviewLayout.previewText.run {
                    bringToFront()
                    visibility = if (!isLast) View.GONE else View.VISIBLE
                }
            }

            it.colorPosition.observe(this) { colorPosition ->
                binding.customizePreviewLayout.previewBackground.run {
                    setImageResource(IconList.bgList[colorPosition])
                }
            }

            it.isMaxLengthReached.observe(this) { isMaxLengthReached ->
                binding.editName.errorCase.setVisibility(if (isMaxLengthReached) View.VISIBLE else View.GONE)
            }
        }
    }

    private fun initLayout() {
        initColorList()
        initIconList()
        initContentLayout()
        setAppBar()
        initBottomBar()
        addMenuProvider()
        updateContentsLayout()
    }

    private fun initColorList() {
        binding.picker.colorList.run {
            adapter = ColorAdapter(context)
            setExpanded(true)
            // The tap is handed to the adapter, which must implement CustomizeItemClickListener or
            // the cast throws ClassCastException.
            setOnItemClickListener { _, view, position, _ ->
                (adapter as CustomizeItemClickListener).onClickItem(view, position)
            }
        }
    }

    private fun initIconList() {
        binding.scrollView.run {
            seslSetGoToTopEnabled(true)
            seslSetFillHorizontalPaddingEnabled(true, R.color.home_activity_background_color)
        }

        binding.picker.iconList.run {
            adapter = IconAdapter(context)
            setExpanded(true)
            setOnItemClickListener { _, view, position, _ ->
                (adapter as CustomizeItemClickListener).onClickItem(view, position)
            }
        }
    }

    private fun initContentLayout() {
        // Hint and text both start as the original name. The watcher is already attached, so this
        // setText runs afterTextChanged and sets the preview letter.
        binding.editName.editAppName.run {
            hint = customizeViewModel.originAppName
            setText(customizeViewModel.originAppName)
        }
    }

    private fun setAppBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            // The Up arrow is hidden in pop-over mode.
            it.setDisplayHomeAsUpEnabled(!resources.configuration.semIsPopOver())
        }
    }

    private fun initBottomBar() {
        // In landscape the bottom bar is hidden, and apply and cancel come from the menu instead
        // (see onCreateMenu).
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.bottomButton.visibility = View.GONE
        }
        binding.customizeBottomBarLayout.run {
            cancelButton.setOnClickListener {
                customizeViewModel.onClickCancel()
            }
            bottomButtonApply.setOnClickListener {
                // The label is trimmed. An all-space name cannot reach here, because onPrepareMenu
                // disables this button when the trimmed text is empty.
                customizeViewModel.onClickApply(binding.editName.editAppName.text.trim().toString())
            }
        }

    }

    private fun addMenuProvider() {
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.customize_menu, menu)
                val reset = menu.findItem(R.id.action_reset)
                // In portrait, reset sits in the action bar if there is room, and cancel and apply
                // are hidden because the bottom bar has them. In landscape, reset goes to the
                // overflow and cancel and apply stay in the menu.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    reset.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    menu.findItem(R.id.action_cancel).setVisible(false)
                    menu.findItem(R.id.action_apply).setVisible(false)
                } else {
                    reset.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return handleMenuAction(menuItem)
            }

            // Runs after each invalidateMenu from afterTextChanged. For example, text "  " trims
            // to length 0, so the bottom apply button is disabled at alpha 0.4, and in landscape
            // the apply menu item is disabled too.
            override fun onPrepareMenu(menu: Menu) {
                val editName = binding.editName.editAppName.text.trim().length > 0
                binding.customizeBottomBarLayout.bottomButtonApply.run {
                    setAlpha(if (editName) 1.0f else 0.4f)
                    setEnabled(editName)
                }
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    menu.findItem(R.id.action_apply).isEnabled = binding.editName.editAppName.text.trim().length > 0
                }
            }

        }, this)
    }

    /**
     * Returns true for handled ids. Home finishes without setResult, so the caller gets the
     * default RESULT_CANCELED.
     */
    private fun handleMenuAction(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> finish()
            R.id.action_reset -> actionReset()
            R.id.action_apply -> customizeViewModel.onClickApply(binding.editName.editAppName.text.trim().toString())
            R.id.action_cancel -> customizeViewModel.onClickCancel()
            else -> return false
        }
        return true
    }

    private fun actionApply(label: String?) {
        Toast.makeText(baseContext, getString(R.string.changes_applied), Toast.LENGTH_SHORT).show()
        // Falls back to the view model's default name when the event carries null. The launch
        // intent is reused as the result intent, so its extras go back to the caller together with
        // "label".
        val intent = intent.putExtra("label",
            label ?: customizeViewModel.getDefaultAppName())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun actionReset() {
        // setText runs afterTextChanged, which calls releaseResetName. resetAction is therefore
        // called last, after that release.
        binding.editName.editAppName.setText(customizeViewModel.getDefaultAppName())
        (binding.picker.colorList.adapter as CustomizeItemClickListener).run {
            // Selects position 0 in each picker through the same adapter path that a user tap
            // takes.
            onClickItem(binding.picker.colorList.getChildAt(0), 0)
        }
        (binding.picker.iconList.adapter as CustomizeItemClickListener).run {
            onClickItem(binding.picker.iconList.getChildAt(0), 0)
        }
        customizeViewModel.resetAction()
    }

    private fun setEditTextView() {
        binding.editName.editAppName.run {
            // Attached before initLayout, so the first setText already passes through the watcher.
            setMaxLengthListener(maxLengthListener)
            addTextChangedListener(this@CustomizeActivity)
        }
    }

    private fun setErrorMessage() {
        binding.editName.errorCase.run {
            // Uses 30 both to pick the plural form and as the format argument. It matches the
            // 30-character check in afterTextChanged.
            text = resources.getQuantityString(R.plurals.max_length_message, 30, 30)
        }
    }

    /**
     * The view model derives one margin from the contents size and uses it for the side margins
     * and the round corner's drawPadding. Reassigning layoutParams makes the edited values take
     * effect.
     */
    fun onActivityLayoutUpdate(width: Int, height: Int) {
        val contentsParams = binding.customizeContents.layoutParams as FrameLayout.LayoutParams
        val contentsMargin = customizeViewModel.getContentsMargin(width, height)
        contentsParams.setMargins(contentsMargin, 0, contentsMargin, 0)
        binding.customizeContents.layoutParams = contentsParams

        val bottomBarParams = binding.bottomButton.layoutParams as ConstraintLayout.LayoutParams
        bottomBarParams.matchConstraintPercentWidth = customizeViewModel.getBottomBarPercentWidth(width, height)
        binding.bottomButton.layoutParams = bottomBarParams
        binding.bottomRoundCorner.drawPadding = customizeViewModel.getContentsMargin(width, height)
    }

    private fun updateFirstLetter(text: String) {
        // The view model derives the letter first, so the preview and the icon adapter get the
        // same value. The adapter must implement TextIconUpdateListener.
        customizeViewModel.changeFirstLetter(text)
        binding.customizePreviewLayout.previewText.setText(customizeViewModel.getFirstLetter())
        (binding.picker.iconList.adapter as TextIconUpdateListener).updateTextIcon(customizeViewModel.getFirstLetter())
    }

    private fun isLast(position: Int): Boolean {
        return position == IconList.LAST_ICON_POSITION
    }

    private fun updateContentsLayout() {
        // Re-adds the one-time listener. It is called from initLayout and from
        // onConfigurationChanged, so margins are worked out again for the new size.
        binding.activityContents.viewTreeObserver.addOnGlobalLayoutListener(activityContentsViewTreeObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers the case where no layout pass ran after the last listener was added.
        binding.activityContents.viewTreeObserver.removeOnGlobalLayoutListener(activityContentsViewTreeObserver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The name field is refreshed after a rotation and then given back the text typed before
        // it.
        val editedName = binding.editName.editAppName.text.toString()
        // initContentLayout resets the text to the original name, so the saved edit is put back
        // straight after it.
        initContentLayout()
        binding.editName.editAppName.setText(editedName)
        updateContentsLayout()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // Gives the field the text as it was before each change.
        binding.editName.editAppName.setSavedText(text)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(text: Editable?) {
        binding.editName.editAppName.removeEmoticon()
        // handleMaxLength runs only below 30 characters: 29 calls it, 30 does not.
        if (text.toString().length < 30) {
            binding.editName.editAppName.handleMaxLength()
        }
        updateFirstLetter(text.toString())
        customizeViewModel.releaseResetName()
        // Re-runs onPrepareMenu so that the enabled state of apply follows the new text.
        invalidateMenu()
    }
}
