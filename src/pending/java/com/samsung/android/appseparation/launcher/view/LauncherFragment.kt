/*
 * Drives a launcher screen. It inflates a data-bound layout, connects it to two activity-scoped
 * view models, and turns their events into UI work: a popup menu, a colour palette, edit-mode
 * checkmarks, and app launch or uninstall. Sizing waits for the first layout pass. That pass
 * records the root's size, fits the title and description fonts from resource ratios, and only
 * then starts observing app pages. Opening the palette runs a two-stage fade, enables a back
 * callback and hides the status bar, and closing reverses each step. When the keyboard hides, the
 * edited folder name is committed.
 */
package com.samsung.android.appseparation.launcher.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.samsung.android.appseparation.launcher.R
import com.samsung.android.appseparation.launcher.constant.FolderColor
import com.samsung.android.appseparation.launcher.databinding.LauncherFragmentBinding
import com.samsung.android.appseparation.launcher.util.AppPreferenceHelper
import com.samsung.android.appseparation.launcher.util.graphic.BitmapHelper
import com.samsung.android.appseparation.launcher.viewmodel.SeparatedFolderLauncherViewModel
import com.samsung.android.appseparation.launcher.viewmodel.picker.ColorChangeListener
import com.samsung.android.appseparation.launcher.viewmodel.picker.CustomColorPicker
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.util.ui.isOrientationLandscape
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.launcher.viewmodel.LauncherViewModel
import launchercore.BaseLauncherFragment
import launchercore.size
import launcherutil.LayoutHelper
import launcherutil.TextSizeHelper
import org.koin.core.component.get
import org.koin.core.component.inject

class LauncherFragment : BaseLauncherFragment() {
    internal val separatedFolderLauncherViewModel: SeparatedFolderLauncherViewModel by activityViewModels()
    private val launcherViewModel: LauncherViewModel by activityViewModels()
    /**
     * Inflated lazily without a parent, so one binding object belongs to this fragment instance
     * and is returned again by every later onCreateView call.
     */
    private val fragmentBinding: LauncherFragmentBinding by lazy {
        LauncherFragmentBinding.inflate(LayoutInflater.from(context))
    }
    private val appPreferenceHelper: AppPreferenceHelper by inject()
    /**
     * Created disabled and bound to this fragment's lifecycle. It is first touched in
     * toggleColorPalette, which turns it on only while the palette is open, so back presses reach
     * the view model's cancel handler just in that state.
     */
    private val onBackPressedCallbackColorPalette: OnBackPressedCallback by lazy {
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            separatedFolderLauncherViewModel.onClickCancel()
        }
    }

    private val inputMethodManager: InputMethodManager by inject()

    /**
     * Observers are registered here rather than in onCreateView, so they use the fragment itself
     * as lifecycle owner and stay active across view recreation.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        initEventObserver()

        // register Settings db changed observer
        val settingsDbUri = Uri.parse(BADGE_TYPE_URI)
        // The parsed settings URI is handed to the base class, which registers the content
        // observer.
        registerBadgeTypeContentObserver(settingsDbUri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The root is handed to the base class before its own onCreateView runs, so the base has
        // the view group when it sets up.
        setViewGroup(fragmentBinding.root as ViewGroup)
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentBinding.lifecycleOwner = this
        fragmentBinding.launcherViewModel = launcherViewModel
        fragmentBinding.separatedFolderLauncherViewModel = separatedFolderLauncherViewModel
        // Orientation is read once per view creation: vertical in portrait, horizontal in
        // landscape.
        fragmentBinding.uninstallLayout.orientation =
            if (get<ConfigurationWrapper>().isOrientationLandscape().not()) {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }
        // Paints the colour button from the colour stored in preferences, so it matches the saved
        // folder colour before any palette interaction.
        get<BitmapHelper>().setColorBackgroundBitmap(
            fragmentBinding.color,
            appPreferenceHelper.getCurrentColor()
        )
        // Both listeners are attached before the root is returned, so the first layout pass and
        // the first keyboard inset animation are not missed.
        fragmentBinding.root.setWindowInsetsAnimationCallback(windowInsetsAnimationCallback)
        fragmentBinding.root.addOnLayoutChangeListener(onLayoutChangeListener)
        return fragmentBinding.root
    }

    /**
     * Init Event Observer
     */
    private fun initEventObserver() {

        separatedFolderLauncherViewModel.moreOptions.observe(this, EventObserver {
            showMoreOptionsPopupMenu()
        })

        separatedFolderLauncherViewModel.colorPaletteEvent.observe(this, EventObserver {
            toggleColorPalette(it)
        })

        separatedFolderLauncherViewModel.paletteColorEvent.observe(this, EventObserver {
            onSelectedColorInternal(it)
        })

        launcherViewModel.checkToggledEvent.observe(this, EventObserver {
            refreshEditMode()
        })

        // Unlike the other observers, this reads peekContent() on each emission without
        // EventObserver, so every emission is applied. True hides the colour and more-options
        // buttons, and false shows them.
        launcherViewModel.desktopModeEvent.observe(this) {
            fragmentBinding.textDisclosure.visibility =
                if (separatedFolderLauncherViewModel.isTitleDescriptionVisible()) View.VISIBLE else View.GONE
            fragmentBinding.color.visibility = if (it.peekContent()) View.GONE else View.VISIBLE
            fragmentBinding.moreOptions.visibility =
                if (it.peekContent()) View.GONE else View.VISIBLE
        }

        launcherViewModel.launchIntentEvent.observe(this, EventObserver { intent ->
            activityStart(intent)
        })

        launcherViewModel.deleteIntentEvent.observe(this, EventObserver { intent ->
            startUninstallActivity(intent)
        })
    }

    /**
     * Relies on size having been set by onLayoutChangeListener, because the title and description
     * measurements multiply ratios by that width and height.
     */
    private fun initLayout() {
        initTitle()
        initDescription()
        initPagerPadding()
        initNoApps()

    }

    /**
     *    Set title font-size, gravity, size
     */
    private fun initTitle() {
        val appName = get<ApplicationInfoUtil>().getAppName()
        val textSizeHelper = get<TextSizeHelper>()

        fragmentBinding.folderName.text = appName
        fragmentBinding.folderName.gravity = textSizeHelper.getTitleGravity()

        // Each dimension is a ratio from a string resource times the measured root size. For
        // example, a ratio of 0.5 and a width of 1080 gives 540 px.
        fragmentBinding.folderName.layoutParams.width =
            (size.getRatio(getString(R.string.title_width)) * size.getWidth()).toInt()
        fragmentBinding.folderName.layoutParams.height =
            (size.getRatio(getString(R.string.title_height)) * size.getHeight()).toInt()

        val initFontEstimateNum = textSizeHelper.getAppNameEstimatedLine(appName)

        // The font size comes from the title's computed height, with 1 and the estimated line
        // count for the app name as the other inputs. It is applied in pixels so no further
        // scaling happens.
        val estimateFontSize = textSizeHelper.calculateEstimateFontSize(
            fragmentBinding.folderName.layoutParams.height,
            1,
            initFontEstimateNum
        )

        fragmentBinding.folderName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, estimateFontSize
        )
    }

    /**
     *    Show or hide the description and fit its font size to the available area
     */
    private fun initDescription() {
        if (!separatedFolderLauncherViewModel.isTitleDescriptionVisible()) {
            fragmentBinding.textDisclosure.visibility = View.GONE
        } else {
            fragmentBinding.textDisclosure.visibility = View.VISIBLE

            // The text area is derived the same way as the title's: a resource ratio times the
            // root width or height. The font is then fitted to that area, starting from
            // main_text_size.
            val calculatedWidth =
                (size.getRatio(resources.getString(R.string.description_width)) * size.getWidth()).toInt()
            val calculatedHeight =
                (size.getRatio(resources.getString(R.string.description_height)) * size.getHeight()).toInt()
            val initFontSize = resources.getDimension(
                R.dimen.main_text_size
            )

            val estimatedFontSize: Float = get<TextSizeHelper>().getEstimatedFontSize(
                calculatedWidth,
                calculatedHeight,
                fragmentBinding.textDisclosure.text.toString(),
                initFontSize
            )

            fragmentBinding.textDisclosure.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                estimatedFontSize
            )
        }
    }

    /**
     * Uninstall bar opacity follows the view model's checked weight. Each app's checkbox is then
     * synced, and apps with no bound view holder are skipped through the null-safe call.
     */
    private fun refreshEditMode() {
        fragmentBinding.uninstallLayout.alpha = launcherViewModel.calculateCheckedWeight()
        launcherViewModel.apps.forEach {
            getAppViewHolder(it.id)?.setChecked(
                it.isChecked
            )
        }
    }

    /**
     * Returns the pixel offset from which palette swatches slide back to 0: 80 in left-to-right
     * layouts and -80 otherwise, so they enter from the end side.
     */
    private fun getSuitableTranslation(): Float {
        return when (resources.configuration.layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> {
                80f
            }

            else -> {
                -80f
            }
        }
    }

    /**
     * Edit screen animation start
     */
    private fun playColorSelectionStartAnimation() {
        // Second stage, started only when fadeOut ends. It grows the cancel button from scale 0
        // while fading in the title icon.
        val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
        fadeIn.addUpdateListener {
            val value = it.animatedValue as Float
            fragmentBinding.titleIcon.alpha = value
            fragmentBinding.cancel.alpha = value
            fragmentBinding.cancel.scaleX = value
            fragmentBinding.cancel.scaleY = value
        }
        // Views become visible at the start of fadeIn, not at its end, so they are shown while
        // their alpha rises. The palette's own staggered animation starts at the same moment.
        fadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                fragmentBinding.titleIcon.visibility = View.VISIBLE
                fragmentBinding.cancel.visibility = View.VISIBLE
                fragmentBinding.palette.visibility = View.VISIBLE
                startPaletteAnimation()
            }
        })

        // First stage: alpha and scale of the title, description, colour button and more-options
        // button go from 1 to 0 over ValueAnimator's default duration.
        val fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f)
        fadeOut.addUpdateListener {
            val value = it.animatedValue as Float
            fragmentBinding.folderName.alpha = value
            fragmentBinding.textDisclosure.alpha = value
            fragmentBinding.color.scaleX = value
            fragmentBinding.color.scaleY = value
            fragmentBinding.color.alpha = value
            fragmentBinding.moreOptions.scaleX = value
            fragmentBinding.moreOptions.scaleY = value
            fragmentBinding.moreOptions.alpha = value
        }
        // These views are set to GONE only after they are fully transparent, which frees their
        // space before the palette content appears.
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fragmentBinding.folderName.visibility = View.GONE
                fragmentBinding.textDisclosure.visibility = View.GONE
                fragmentBinding.color.visibility = View.GONE
                fragmentBinding.moreOptions.visibility = View.GONE
                fadeIn.start()
            }
        })
        fadeOut.start()
    }

    /**
     * Edit screen animation end
     */
    private fun playColorSelectionEndAnimation() {
        // Mirror of the start animation. Here fadeIn restores the title area and runs only after
        // fadeOut has hidden the edit controls.
        val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
        fadeIn.addUpdateListener {
            val value = it.animatedValue as Float
            fragmentBinding.folderName.alpha = value
            fragmentBinding.textDisclosure.alpha = value
            fragmentBinding.color.scaleX = value
            fragmentBinding.color.scaleY = value
            fragmentBinding.color.alpha = value
            fragmentBinding.moreOptions.scaleX = value
            fragmentBinding.moreOptions.scaleY = value
            fragmentBinding.moreOptions.alpha = value
        }
        fadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                fragmentBinding.folderName.visibility = View.VISIBLE
                // The description comes back only if the view model still allows it, matching the
                // rule in initDescription.
                if (separatedFolderLauncherViewModel.isTitleDescriptionVisible()) {
                    fragmentBinding.textDisclosure.visibility = View.VISIBLE
                }
                fragmentBinding.color.visibility = View.VISIBLE
                fragmentBinding.moreOptions.visibility = View.VISIBLE
            }
        })

        val fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f)
        fadeOut.addUpdateListener {
            val value = it.animatedValue as Float
            fragmentBinding.titleIcon.alpha = value
            fragmentBinding.cancel.alpha = value
            fragmentBinding.cancel.scaleX = value
            fragmentBinding.cancel.scaleY = value
        }
        // The palette swatches start sliding out as soon as the icon and cancel button begin
        // fading, so both run in parallel.
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                endPaletteAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fragmentBinding.titleIcon.visibility = View.GONE
                fragmentBinding.cancel.visibility = View.GONE
                fadeIn.start()
            }
        })
        fadeOut.start()
    }

    /**
     * True enters colour selection: it starts the animation, renders the icon preview, marks the
     * stored colour's swatch and hides the status bar. False asks the view model to update the
     * icon, then reverses the animation and shows the status bar. insetsController may be null, so
     * the status-bar calls are skipped in that case.
     */
    private fun toggleColorPalette(value: Boolean) {
        onBackPressedCallbackColorPalette.isEnabled = value
        if (value) {
            playColorSelectionStartAnimation()
            setIconImageBitmap()
            setCheckedColor(FolderColor.getIndexByColor(appPreferenceHelper.getCurrentColor()))
            requireActivity().window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            separatedFolderLauncherViewModel.updateIcon()
            playColorSelectionEndAnimation()
            requireActivity().window.insetsController?.show(WindowInsets.Type.statusBars())
        }
    }




    private fun setIconImageBitmap() {
        fragmentBinding.titleIcon.setImageBitmap(
            separatedFolderLauncherViewModel.getIcon(launcherViewModel.apps)
        )
    }

    /**
     * Any other value is treated as a palette colour: its swatch is marked and the colour button
     * repainted. In both branches the icon preview is re-rendered right away, including before the
     * picker returns a choice.
     */
    private fun onSelectedColorInternal(color: Int) {
        // -1 asks for a custom colour from the picker dialog
        if (color == -1) {
            showColorPickerDialog()
        } else {
            setCheckedColor(FolderColor.getIndexByColor(color))
            get<BitmapHelper>().setColorBackgroundBitmap(fragmentBinding.color, color)
        }
        setIconImageBitmap()
    }

    /**
     * Only even-indexed palette children are treated as swatches, so palette index k maps to child
     * 2k. For example, index 3 selects child 6, and every other swatch's foreground is cleared.
     */
    private fun setCheckedColor(index: Int) {
        val foreground = resources.getDrawable(R.drawable.folder_color_selected, null)
        for (i in 0 until fragmentBinding.palette.childCount step PALETTE_STEP) {
            val colorView = fragmentBinding.palette.getChildAt(i) as ImageView
            colorView.foreground = if (index == i / PALETTE_STEP) foreground else null
        }
    }

    /**
     * The custom-colour path saves the picked colour to preferences first, then updates the swatch
     * marker, the colour button and the icon, in the same order as a palette pick.
     */
    private fun showColorPickerDialog() {
        val listener = object : ColorChangeListener {
            override fun onColorChange(color: Int) {
                appPreferenceHelper.setCurrentColor(color)
                setCheckedColor(FolderColor.getIndexByColor(color))
                get<BitmapHelper>().setColorBackgroundBitmap(fragmentBinding.color, color)
                setIconImageBitmap()
            }
        }
        val dialog = CustomColorPicker(listener).createSeslColorPickerDialog(requireContext())
        dialog.show()
    }

    /**
     * Runs once, on the first layout after attachment. It stores the real root size, recomputes
     * layout metrics, sizes the text, and only then observes pages and restores the saved page.
     * Pages are not built with a zero size because of this order. The listener removes itself at
     * the end, so this setup is not repeated on later layout passes.
     */
    private val onLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            size.setWidth(v.width)
            size.setHeight(v.height)
            get<LayoutHelper>().calculate()
            initLayout()
            launcherViewModel.pagesLiveData.observe(
                this@LauncherFragment,
                appPageListObserver
            )
            loadSavedViewPage()
            v.removeOnLayoutChangeListener(this)
        }
    }

    /**
     * Settings and learn-more are handled directly. Any other menu item id is passed to the
     * NavController as a navigation target. The listener always returns true, marking the click as
     * consumed.
     */
    private val moreOptionClickListener = PopupMenu.OnMenuItemClickListener { menuItem: MenuItem ->
        when (menuItem.itemId) {
            R.id.settings -> {
                separatedFolderLauncherViewModel.startSetting()
            }

            R.id.learn_more -> {
                startLearnMore()
            }

            else -> {
                this@LauncherFragment.findNavController().navigate(menuItem.itemId)
            }
        }
        true
    }

    private fun showMoreOptionsPopupMenu() {
        // The popup is anchored to the more-options button with END gravity and filled from
        // launcher_menu.
        val popup = PopupMenu(requireContext(), fragmentBinding.moreOptions, Gravity.END)
        popup.menuInflater.inflate(R.menu.launcher_menu, popup.menu)
        popup.setOnMenuItemClickListener(moreOptionClickListener)
        popup.c(fragmentBinding.moreOptions.width, 0)
        popup.show()
    }

    /**
     * The learn_more string doubles as the fragment-manager tag for the dialog.
     */
    private fun startLearnMore() {
        LearnMoreDialogFragment().show(
            requireActivity().supportFragmentManager,
            getString(R.string.learn_more)
        )
    }


    /**
     * Slides every swatch from the side offset to 0 while fading it from 0 to 1. Each swatch gets
     * its own 150 ms set, and all sets are started together with staggered delays.
     */
    private fun startPaletteAnimation() {
        val translateX = getSuitableTranslation()
        val typeThreeAnimators =
            ArrayList<Animator>()
        for (i in 0 until fragmentBinding.palette.childCount step PALETTE_STEP) {
            val paletteColorView: View = fragmentBinding.palette.getChildAt(i)
            // Start values are set before the animators are built, so a swatch does not flash in
            // place before its delay elapses.
            paletteColorView.alpha = PALETTE_ALPHA_START
            paletteColorView.translationX = translateX
            val alphaAnimator = ObjectAnimator.ofFloat(
                paletteColorView,
                "alpha",
                PALETTE_ALPHA_END
            )
            alphaAnimator.interpolator = LinearInterpolator()
            val translateXAnimator =
                ObjectAnimator.ofFloat(
                    paletteColorView,
                    "translationX",
                    translateX,
                    PALETTE_TRANSLATION_X_END
                )
            // The first two arguments are the curve's first control point (0.33, 0) and the last
            // two the second control point (0.3, 1).
            translateXAnimator.interpolator =
                PathInterpolator(PALETTE_DELAY_START, 0f, PALETTE_DELAY_END, 1f)
            val typeThreeAnimator =
                AnimatorSet()
            // Integer arithmetic. With 15 children the step is 200/15=13, then 13/2=6, and swatch
            // k waits 6*(15/2+1-k) = 6*(8-k) ms. Swatch 0 waits 48 ms and swatch 7 waits 6 ms, so
            // the last swatch moves first. The multiplier is at least 1 for every swatch, so no
            // delay is negative.
            typeThreeAnimator.startDelay =
                (((PALETTE_DELAY_INCREMENT / fragmentBinding.palette.childCount) / PALETTE_STEP)
                        * (fragmentBinding.palette.childCount / 2 + 1 - (i / PALETTE_STEP))
                        ).toLong()
            typeThreeAnimator.duration = PALETTE_DURATION
            typeThreeAnimator.playTogether(alphaAnimator, translateXAnimator)
            typeThreeAnimators.add(typeThreeAnimator)
        }

        val set = AnimatorSet()
        set.playTogether(typeThreeAnimators)
        set.start()
    }

    /**
     * Reverse of startPaletteAnimation: each swatch fades from 1 to 0 and slides from 0 to the
     * side offset.
     */
    private fun endPaletteAnimation() {
        val translateX = getSuitableTranslation()
        val typeThreeAnimators =
            ArrayList<Animator>()
        // j counts swatches (0, 1, 2…) while i is the child index (0, 2, 4…), so j equals i/2.
        for ((j, i) in (0 until fragmentBinding.palette.childCount step PALETTE_STEP).withIndex()) {
            val paletteColorView: View = fragmentBinding.palette.getChildAt(i)
            paletteColorView.alpha = PALETTE_ALPHA_END
            paletteColorView.translationX = NO_OFFSET
            val alphaAnimator = ObjectAnimator.ofFloat(
                paletteColorView,
                "alpha",
                PALETTE_ALPHA_START
            )
            alphaAnimator.interpolator = LinearInterpolator()
            val translateXAnimator =
                ObjectAnimator.ofFloat(
                    paletteColorView,
                    "translationX",
                    NO_OFFSET,
                    translateX
                )
            translateXAnimator.interpolator =
                PathInterpolator(PALETTE_DELAY_START, 0f, 0.67f, 1f)
            val typeThreeAnimator =
                AnimatorSet()
            // Delay is 15 ms per step: with 15 children, swatch 0 waits (8-0)*15=120 ms and swatch
            // 7 waits 15 ms, again leading with the last swatch.
            typeThreeAnimator.startDelay =
                ((fragmentBinding.palette.childCount / 2 + 1 - j) * 15).toLong()
            typeThreeAnimator.duration = PALETTE_DURATION
            typeThreeAnimator.playTogether(alphaAnimator, translateXAnimator)
            typeThreeAnimators.add(typeThreeAnimator)
        }

        val set = AnimatorSet()
        set.playTogether(typeThreeAnimators)
        // The palette is hidden only once every swatch set has finished, so the exit motion stays
        // visible.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fragmentBinding.palette.visibility = View.GONE
                fragmentBinding.cancel.visibility = View.GONE
            }
        })
        set.start()
    }

    private val windowInsetsAnimationCallback =
        object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
            override fun onProgress(
                insets: WindowInsets,
                runningAnimations: MutableList<WindowInsetsAnimation>,
            ): WindowInsets {
                // Insets are passed through unchanged; only the end of an animation is acted on.
                return insets
            }

            override fun onEnd(animation: WindowInsetsAnimation) {
                super.onEnd(animation)
                val isKeyboardVisible = isInputMethodShown()

                // When the view model classifies the finished animation as a keyboard hide, focus
                // leaves the title and its current text is sent to the view model as the new name.
                if (separatedFolderLauncherViewModel.isKeyboardHideAnimation(isKeyboardVisible)) {
                    fragmentBinding.folderName.clearFocus()
                    separatedFolderLauncherViewModel.updateTitle(
                        fragmentBinding.folderName.text.toString()
                    )
                }
                // The visibility is stored only after the check above, so the check sees the value
                // saved at the previous onEnd.
                separatedFolderLauncherViewModel.setKeyboardPreviousVisible(isKeyboardVisible)
            }

            private fun isInputMethodShown(): Boolean {
                return inputMethodManager.semIsInputMethodShown()
            }
        }

    companion object {
        private const val BADGE_TYPE_URI = "content://0@settings/secure/badge_app_icon_type"
        /**
         * Palette children alternate, and only every second child, starting at 0, is a colour
         * swatch.
         */
        private const val PALETTE_STEP = 2
        private const val PALETTE_ALPHA_START = 0f
        private const val PALETTE_ALPHA_END = 1f
        private const val PALETTE_TRANSLATION_X_END = 0f
        private const val NO_OFFSET = 0f
        /**
         * Used as the x values of the PathInterpolator control points, not as delays.
         */
        private const val PALETTE_DELAY_START = 0.33f
        private const val PALETTE_DELAY_END = 0.3f
        /**
         * Total budget in milliseconds that startPaletteAnimation divides by the child count and
         * PALETTE_STEP to get its per-swatch delay step.
         */
        private const val PALETTE_DELAY_INCREMENT = 200
        /**
         * Duration in milliseconds of each swatch's fade and slide, in both directions.
         */
        private const val PALETTE_DURATION = 150L
    }
}
