/*
 * Drives a launcher screen whose state lives in view models. onActivityCreated first initializes
 * the LauncherLayout and sets up the folder-name field, then registers the LiveData observers. The
 * layout's page and app-list callbacks write into the activity-scoped MainViewModel, and its
 * LiveData flows back into the layout. Launcher state changes from LauncherStateViewModel go to
 * the stateTo handlers, which start or finish drags and quick-option menus. One-shot events start
 * uninstall, disable, color-picker and shortcut flows. Color-selection mode swaps the folder-name
 * row for the icon, cancel button and palette using chained animators.
 */
package com.samsung.android.appseparation.view.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.picker3.app.SeslColorPickerDialog
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.graphic.BitmapUtil
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.preferences.AppPreference
import com.samsung.android.appseparation.common.util.DisplayUtil
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.EventObserver
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.view.launcher.quickoption.QuickOption
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModelFactory
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModel
import com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.Disable
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.Uninstall
import com.samsung.android.appseparation.viewmodel.launcher.state.LauncherStateType

/**
 * TAG is put before each state-transition log message so that subclasses can be told apart in the
 * logs.
 */
open class BaseFragment(private val TAG: String) : Fragment() {

    // ViewModel
    val mainViewModel by lazy {
        // This view model is scoped to the activity, so every fragment of the same activity gets
        // the same MainViewModel. Because the delegate is lazy and calls requireActivity, it must
        // first be read only after the fragment is attached.
        ViewModelProvider(requireActivity(), MainViewModelFactory(requireActivity(), requireActivity().application)).get(MainViewModel::class.java)
    }

    /**
     * This view model is also activity-scoped, so launcher state set here can be seen by anything
     * else that uses the same activity store.
     */
    val launcherStateViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LauncherStateViewModel::class.java)
    }

    private val quickViewModel by lazy {
        // The factory's create is called directly instead of going through ViewModelProvider.get.
        // Each fragment instance therefore builds its own QuickViewModel, which is not kept in a
        // ViewModelStore.
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(QuickViewModel::class.java)
    }

    val quickOption: QuickOption by lazy {
        // QuickOption shares quickViewModel with this fragment, so clicks and shortcut events it
        // raises reach the observers set in setEventObserver.
        QuickOption(requireContext(), quickViewModel)
    }

    private val onBackPressedCallback by lazy {
        // The callback is tied to this fragment's lifecycle and starts disabled.
        // onSelectionModeChanged turns it on only while selection mode is active, so Back cancels
        // selection mode at that time and otherwise goes to the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            mainViewModel.cancelSelectionMode()
        }
    }

    /**
     * Fragments must register activity-result launchers before they are created, so this launcher
     * is set up in a property initializer.
     */
    private val requestUninstallActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // This runs when the delete activity returns, whatever its result code is.
            mainViewModel.uninstallInternal()
        }

    /**
     * Holds the most recent dialog built by showColorPickerDialog. It stays null until a picker is
     * first requested.
     */
    var colorPickerDialog: SeslColorPickerDialog? = null

    // Launcher
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout must be initialized before setEventObserver, because the observers call
        // methods on the same LauncherLayout as soon as LiveData delivers a value.
        setLauncherLayout()
        setEventObserver()
        // Any result posted under the quick_option_disable string key leads to uninstallInternal,
        // no matter what the result bundle contains.
        setFragmentResultListener(getString(R.string.quick_option_disable)) { _, _ ->
            mainViewModel.uninstallInternal()
        }
    }

    private fun setLauncherLayout() {
        // Page selections and app-list changes from the layout flow back into MainViewModel. Its
        // LiveData then feeds the layout again through the observers.
        requireView().findViewById<LauncherLayout>(R.id.launcher_layout).init(
            PagerAdapter(mainViewModel, launcherStateViewModel, this),
            object : LauncherLayoutCallback {
                override fun onPageSelected(position: Int) {
                    mainViewModel.updatePagerPosition(position)
                }
                override fun update(appList: List<App>) {
                    mainViewModel.updateAppList(appList)
                }
            }
        )
        // When overSOS is true, the folder name stays editable and is committed when focus leaves
        // the field. Otherwise the field accepts no input and the color button is removed from
        // layout.
        if(ProvisioningUtil.overSOS){
            requireView().findViewById<LauncherLayout>(R.id.launcher_layout).findViewById<ExtendedEditText>(R.id.folder_name).setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val editText = requireView().findViewById<ExtendedEditText>(R.id.folder_name).text.toString()
                    // The name is written only when it differs from the current value, so clearing
                    // focus without any edit causes no update.
                    if (mainViewModel.appName.value != editText) {
                        mainViewModel.updateAppName(editText)
                    }
                } else {
                    // When the field gains focus, the launcher moves to EDIT_NAME, and
                    // stateToNameEdit then ends any drag and quick menu.
                    launcherStateViewModel.setState(LauncherStateType.EDIT_NAME)
                }
            }
        }else{
                // Setting TYPE_NULL keeps the soft keyboard from opening, and isClickable false
                // stops click handling, so the name can only be shown.
                requireView().findViewById<LauncherLayout>(R.id.launcher_layout).findViewById<ExtendedEditText>(R.id.folder_name).isClickable = false
                requireView().findViewById<LauncherLayout>(R.id.launcher_layout).findViewById<ExtendedEditText>(R.id.folder_name).inputType = InputType.TYPE_NULL
                requireView().findViewById<LauncherLayout>(R.id.launcher_layout).findViewById<AppCompatImageView>(R.id.color).visibility = View.GONE
        }
    }

    private fun setEventObserver() {
        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // never runs with requireView missing.
        mainViewModel.pagerPositionLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<LauncherLayout>(R.id.launcher_layout).setPagerPosition(it)
        }
        mainViewModel.deviceInfoLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<LauncherLayout>(R.id.launcher_layout).updateDeviceInfo(it)
        }
        mainViewModel.appListLiveData.observe(viewLifecycleOwner) {
            // The list is passed back to the view model before the pager indicator is adjusted.
            mainViewModel.updateApplicationList(it)
            // The indicator appears only when the apps do not fit on one page. For example, with
            // gridItemCountOfPage 16, a list of 20 apps shows it and 16 apps hides it. If the grid
            // property is still null, visibility is left as it was.
            mainViewModel.gridPropertyLiveData.value?.let { property ->
                requireView().findViewById<LauncherLayout>(R.id.launcher_layout).setPagerIndicatorVisibility(
                    if (it.size > property.gridItemCountOfPage) View.VISIBLE else View.INVISIBLE
                )
            }
        }
        launcherStateViewModel.currentState.observe(viewLifecycleOwner) {
            // A null state, or a type not listed here, is ignored.
            when (it?.type) {
                LauncherStateType.IDLE -> stateToIdle()
                LauncherStateType.READY -> stateToReady()
                LauncherStateType.BOUNCE -> stateToBounce()
                LauncherStateType.MOVE -> stateToMove()
                LauncherStateType.EDIT_NAME -> stateToNameEdit()
                else -> {
                }
            }
        }
        mainViewModel.startDebugScreenEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(R.id.debug_destination)
        })
        mainViewModel.showColorPickerDialog.observe(viewLifecycleOwner) {
            // An action is taken only when getContentIfNotHandled returns content. true enters
            // color-selection mode and false leaves it.
            it.getContentIfNotHandled()?.let { isReselect ->
                setColorSelectionMode(isReselect)
            }
        }
        mainViewModel.selectedColor.observe(viewLifecycleOwner) {
            // The value -1 is passed through to onSelectedColorInternal, where it opens the custom
            // color picker.
            it.getContentIfNotHandled()?.let { colorId ->
                onSelectedColorInternal(colorId)
            }
        }
        mainViewModel.finish.observe(viewLifecycleOwner) {
            // Any value emitted on finish closes the host activity.
            requireActivity().finish()
        }
        quickViewModel.clickEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                // Any content from a click event just clears the quick-menu animation. The event's
                // payload is not used.
                quickOption.clearQuickMenuAnimation()
            }
        }
        mainViewModel.uninstall.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { app ->
                uninstall(app)
            }
        }
        mainViewModel.disable.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { app ->
                disable(app)
            }
        }
        mainViewModel.notDisable.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { app ->
                notDisable(app)
            }
        }
        mainViewModel.isSelectionMode.observe(viewLifecycleOwner) {
            // The same Boolean controls the Back callback and the status bar in
            // onSelectionModeChanged.
            it.getContentIfNotHandled()?.let { isFolderMode ->
                onSelectionModeChanged(isFolderMode)
            }
        }
        quickViewModel.quickShortCutEventLiveData.observe(viewLifecycleOwner) {
            // Each intent from a quick shortcut is launched once through the fragment's
            // startActivity.
            it.getContentIfNotHandled()?.let { startActivity ->
                startActivity(startActivity)
            }
        }
    }

    private fun onSelectionModeChanged(isFolderMode: Boolean) {
        // While selection mode is on, Back cancels it instead of leaving the screen.
        onBackPressedCallback.isEnabled = isFolderMode
        val displayUtil =  DisplayUtil()
        // The status bar is hidden only when entering selection mode in landscape. It is shown
        // whenever selection mode ends. Entering in portrait leaves it unchanged.
        if(displayUtil.isLandscape(resources) && isFolderMode){
            hideStatusBar()
        }
        if(!isFolderMode){
            showStatusBar()
        }

    }

    private fun uninstall(app: App) {
        // The delete intent is built for the current user id. Its result comes back through
        // requestUninstallActivity, which then calls uninstallInternal.
        val uninstall = Uninstall(requireContext(), UserHandleWrapper.semGetMyUserId())
        requestUninstallActivity.launch(uninstall.createDeleteIntent(app))
    }

    private fun disable(app: App) {
        val disable = Disable(requireContext(), UserHandleWrapper.semGetMyUserId())
        // The cast requires the host activity to be MainActivity. Any other host makes this line
        // throw.
        disable.confirmDialogShow(requireActivity() as MainActivity,app)
    }

    private fun notDisable(app: App) {
        // The cant_disable string is formatted with the app label. After the toast, the same
        // uninstallInternal path as a finished disable or uninstall is run.
        Toast.makeText(requireContext(),String.format(getString(R.string.cant_disable), app.label), Toast.LENGTH_SHORT).show()
        mainViewModel.uninstallInternal()
    }

    private fun onSelectedColorInternal(colorValue: Int) {
        // -1 is the sentinel for a custom color, so it opens the picker dialog instead of marking
        // a palette swatch. Any other value marks its palette index and paints the color button.
        // The icon bitmap is refreshed in both cases.
        if (colorValue == -1) {
            showColorPickerDialog()
        } else {
            setCheckedColor(FolderColor.getIndexByColor(colorValue))
            BitmapUtil().setColorBackgroundBitmap(requireView().findViewById<ImageView>(R.id.color), colorValue)
        }
        setIconImageBitmap()
    }

    private fun setColorSelectionMode(isReselect: Boolean) {
        if (isReselect) {
            // Entering the mode runs the fade-out and fade-in sequence. It then marks the swatch
            // for the color saved in AppPreference and hides the status bar.
            playColorSelectionStartAnimation()
            setIconImageBitmap()
            setCheckedColor(FolderColor.getIndexByColor(AppPreference.getInstance(requireContext()).getCurrentColor()))
            hideStatusBar()
        } else {
            playColorSelectionEndAnimation()
            showStatusBar()
        }
    }

    private fun setCheckedColor(position: Int) {
        val checkedImageDrawable = resources.getDrawable(R.drawable.folder_color_selected, null)
        val layout = requireView().findViewById<LinearLayout>(R.id.palette)
        var selectedColorIndex = 0
        // Only children at even indexes are treated as swatches, and selectedColorIndex counts
        // swatches rather than child positions. For example, position 2 marks the child at index
        // 4. All other swatches have their check drawable cleared.
        for (index in 0 until layout.childCount step 2) {
            val imageView = layout.getChildAt(index) as ImageView
            imageView.setImageDrawable(if (position == selectedColorIndex) checkedImageDrawable else null)
            selectedColorIndex += 1
        }
    }
    private fun showStatusBar(){
        val windowWrapper = WrapperFactory.createWindowWrapper(requireActivity().window)
        windowWrapper.showStatusBar()
    }
    open fun hideStatusBar(){
        val windowWrapper = WrapperFactory.createWindowWrapper(requireActivity().window)
        windowWrapper.hideStatusBar()
    }

    private fun setIconImageBitmap() {
        // The icon shows mainViewModel.myIcon as it is at the moment of this call. Callers run
        // this again after the color changes.
        requireView().findViewById<AppCompatImageView>(R.id.icon).setImageBitmap(mainViewModel.myIcon)
    }

    private fun showColorPickerDialog() {
            // create() is called before the transparency control is enabled, and the dialog is
            // kept in colorPickerDialog after show.
            colorPickerDialog = mainViewModel.createSeslColorPickerDialog(requireContext()).apply {
            create()
            setTransparencyControlEnabled(true)
            show()
        }
    }

    // State
    private fun stateToIdle() {
        AppSeparationLog.d(TAG + "::stateToIdle!")
        // The quick menu is cleared, any drag ends and the name field is reset, so the launcher is
        // back to having no interaction in progress.
        quickOption.clearQuickMenuAnimation()
        requireView().findViewById<LauncherLayout>(R.id.launcher_layout).finishDrag()
        requireView().findViewById<ExtendedEditText>(R.id.folder_name).reset()
    }

    private fun stateToReady() {
            AppSeparationLog.d(TAG + "::stateToReady!")
        quickOption.clearQuickMenuAnimation()
        // Selection mode is cancelled first. If an icon is selected, the quick menu is anchored to
        // that icon's view and shown, and the drag starts with the menu view. With no selected
        // icon, only the clearing happens.
        mainViewModel.cancelSelectionMode()
        launcherStateViewModel.selectedIcon?.let {
                quickOption.setQuickMenuView(it.getIconView())
                quickOption.showQuickOption(it)
                requireView().findViewById<LauncherLayout>(R.id.launcher_layout).startDrag(quickOption.getQuickMenuView())
            }
    }

    private fun stateToMove() {
        AppSeparationLog.d(TAG + "::stateToMove!")
        // In MOVE state only the popup window is dismissed. The drag started in READY keeps going.
        quickOption.dismissPopupWindow()
    }

    private fun stateToBounce() {
        AppSeparationLog.d(TAG + "::stateToBounce!")
        // The bounce animation plays on the quick option before the drag is ended.
        quickOption.startBounceAnimation()
        requireView().findViewById<LauncherLayout>(R.id.launcher_layout).finishDrag()
    }

    private fun stateToNameEdit() {
        AppSeparationLog.d(TAG + "::stateToNameEdit!")
        quickOption.clearQuickMenuAnimation()
        requireView().findViewById<LauncherLayout>(R.id.launcher_layout).finishDrag()
    }

    // Animation
    private fun playColorSelectionStartAnimation() {
        // itemAnimator is built here but only started when the name-row fade ends. The icon,
        // cancel button and palette then appear, and the palette stagger begins in its
        // onAnimationStart.
        val itemAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val progress = it.animatedValue as Float
                requireView().findViewById<AppCompatImageView>(R.id.icon).alpha = progress
                // The cancel button grows from zero while it fades in.
                requireView().findViewById<AppCompatImageView>(R.id.cancel).alpha = progress
                requireView().findViewById<AppCompatImageView>(R.id.cancel).scaleX = progress
                requireView().findViewById<AppCompatImageView>(R.id.cancel).scaleY = progress
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    requireView().findViewById<AppCompatImageView>(R.id.icon).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(R.id.cancel).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.palette).visibility = View.VISIBLE
                    startPaletteAnimation()
                }
            })
        }
        // This first phase fades and shrinks the name row from 1 to 0. Then it sets those views to
        // GONE so they no longer take layout space, and the second phase starts.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val progress = it.animatedValue as Float
                requireView().findViewById<ExtendedEditText>(R.id.folder_name).alpha = progress
                // The safe call lets this run in layouts that have no text_disclosure view.
                requireView().findViewById<AppCompatTextView>(R.id.text_disclosure)?.alpha = progress
                requireView().findViewById<AppCompatImageView>(R.id.color).scaleX = progress
                requireView().findViewById<AppCompatImageView>(R.id.color).scaleY = progress
                requireView().findViewById<AppCompatImageView>(R.id.color).alpha = progress
                requireView().findViewById<AppCompatImageView>(R.id.more_button).scaleX = progress
                requireView().findViewById<AppCompatImageView>(R.id.more_button).scaleY = progress
                requireView().findViewById<AppCompatImageView>(R.id.more_button).alpha = progress
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    requireView().findViewById<ExtendedEditText>(R.id.folder_name).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.text_disclosure)?.visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.color).visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.more_button).visibility = View.GONE
                    itemAnimator.start()
                }
            })
        }.start()
    }

    private fun playColorSelectionEndAnimation() {
        // The name row fades back in as the last phase. It is only started from itemAnimator's
        // onAnimationEnd.
        val nameAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val progress = it.animatedValue as Float
                requireView().findViewById<ExtendedEditText>(R.id.folder_name).alpha = progress
                requireView().findViewById<AppCompatTextView>(R.id.text_disclosure)?.alpha = progress
                requireView().findViewById<AppCompatImageView>(R.id.color).scaleX = progress
                requireView().findViewById<AppCompatImageView>(R.id.color).scaleY = progress
                requireView().findViewById<AppCompatImageView>(R.id.color).alpha = progress
                requireView().findViewById<AppCompatImageView>(R.id.more_button).scaleX = progress
                requireView().findViewById<AppCompatImageView>(R.id.more_button).scaleY = progress
                requireView().findViewById<AppCompatImageView>(R.id.more_button).alpha = progress
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    requireView().findViewById<ExtendedEditText>(R.id.folder_name).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.text_disclosure)?.visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(R.id.color).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatImageView>(R.id.more_button).visibility = View.VISIBLE
                }
            })
        }
        // The icon and cancel button fade out first, while endPaletteAnimation slides the swatches
        // away at the same time. After that, they are set to GONE and the name row comes back.
        val itemAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val progress = it.animatedValue as Float
                requireView().findViewById<AppCompatImageView>(R.id.icon).alpha = progress
                requireView().findViewById<AppCompatImageView>(R.id.cancel).alpha = progress
                requireView().findViewById<AppCompatImageView>(R.id.cancel).scaleX = progress
                requireView().findViewById<AppCompatImageView>(R.id.cancel).scaleY = progress
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    endPaletteAnimation()
                }
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    requireView().findViewById<AppCompatImageView>(R.id.icon).visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.cancel).visibility = View.GONE
                    nameAnimator.start()
                }
            })
        }
        itemAnimator.start()
    }

    private fun startPaletteAnimation() {
        // Each even-indexed swatch is set to alpha 0 and pushed out by the translation. It then
        // fades in linearly while sliding back to 0 over 150 ms.
        val translation = getSuitableTranslation()
        val animators: MutableList<Animator> = mutableListOf()
        val layout = requireView().findViewById<LinearLayout>(R.id.palette)
        var selectedColorIndex = 0
        for (index in 0 until layout.childCount step 2) {
            val view = layout.getChildAt(index)

            view.alpha = 0f
            view.translationX = translation

            val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f).apply {
                interpolator = LinearInterpolator()
            }
            val translationX = ObjectAnimator.ofFloat(view, "translationX", translation, 0f).apply {
                interpolator = PathInterpolator(0.33f, 0f, 0.3f, 1f)
            }

            animators += AnimatorSet().apply {
                // Integer arithmetic makes later swatches start earlier. For example, with
                // childCount 10 the step is 200/10/2 = 10 and the base is 10/2+1 = 6, so swatch 0
                // waits 60 ms and swatch 4 waits 20 ms.
                startDelay = (200 / layout.childCount / 2 * ((layout.childCount / 2 + 1) - selectedColorIndex)).toLong()
                duration = 150
                playTogether(alpha, translationX)
            }
            selectedColorIndex += 1
        }

        AnimatorSet().apply {
            playTogether(animators)
        }.start()
    }

    private fun endPaletteAnimation() {
        // This reverses startPaletteAnimation. Each swatch starts fully visible at rest, then
        // fades to 0 while sliding out by the translation.
        val translation = getSuitableTranslation()
        val animators: MutableList<Animator> = mutableListOf()
        val layout = requireView().findViewById<LinearLayout>(R.id.palette)
        var selectedColorIndex = 0
        for (index in 0 until layout.childCount step 2) {
            val view = layout.getChildAt(index)

            view.alpha = 1f
            view.translationX = 0f

            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
                interpolator = LinearInterpolator()
            }
            val translationX = ObjectAnimator.ofFloat(view, "translationX", 0f, translation).apply {
                interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            }

            animators += AnimatorSet().apply {
                // The stagger is 15 ms per step. With childCount 10, swatch 0 waits 15*6 = 90 ms
                // and swatch 4 waits 30 ms, so later swatches leave first.
                startDelay = (15 * ((layout.childCount / 2 + 1) - selectedColorIndex)).toLong()
                duration = 150
                playTogether(alpha, translationX)
            }
            selectedColorIndex += 1
        }

        AnimatorSet().apply {
            playTogether(animators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The palette is hidden only after every swatch set has finished.
                    requireView().findViewById<LinearLayout>(R.id.palette).visibility = View.GONE
                    requireView().findViewById<AppCompatImageView>(R.id.cancel).visibility = View.GONE
                }
            })
        }.start()
    }

    private fun getSuitableTranslation(): Float {
        // The sign follows layout direction: +80 px in left-to-right and -80 px in right-to-left,
        // so swatches slide in from the trailing side.
        return if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            PALETTE_TRANSLATION_LTR
        } else {
            PALETTE_TRANSLATION_RTL
        }
    }

    companion object {
        const val MAX_SHORTCUT_COUNT = 5
        const val PALETTE_START_DELAY = 200
        const val PALETTE_END_DELY = 15
        const val DURATION = 300L
        const val PALETTE_DURATION = 150L
        const val PALETTE_TRANSLATION_LTR = 80f
        const val PALETTE_TRANSLATION_RTL = -80f
        const val LANDSCAPE_TRANSLATE = 7f
        const val PORTRAIT_TRANSLATE = 15f
    }
}
