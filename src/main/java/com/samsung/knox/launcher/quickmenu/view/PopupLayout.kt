/*
 * Builds the quick-menu popup content as a LinearLayout. On construction it inflates the
 * quick-menu layout into itself, adds one cached item view per MenuItemType and hides both arrows.
 * It then narrows the card on small windows and applies either blur or a transparent background,
 * plus per-part alpha taken from PopupLayoutViewModel. Callers then use setItem to fill the title,
 * pick the detail or edit-name icon and show only the menu types MenuItemsHelper returns for that
 * item, and use setArrowType and setArrowCenterPosition to point the arrow. Clicks and title edits
 * go to the view model, which belongs to the hosting activity.
 */
package com.samsung.knox.launcher.quickmenu.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.SemBlurInfo
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.card.MaterialCardView
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.util.desktop.DesktopModeChecker
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.QuickMenuItemBinding
import com.samsung.knox.launcher.databinding.QuickMenuLayoutBinding
import com.samsung.knox.launcher.quickmenu.helper.MenuItemsHelper
import com.samsung.knox.launcher.quickmenu.interfaces.OnCompleteListener
import com.samsung.knox.launcher.quickmenu.type.MenuItemType
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType
import com.samsung.knox.launcher.quickmenu.viewmodel.PopupLayoutViewModel
import com.samsung.knox.launcher.util.WindowManagerHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semSetBlurInfo

/**
 * The Context must be an Activity, an AppCompatActivity and a ViewModelStoreOwner, since the view
 * model lookup, the desktop-mode check and observer registration each cast it.
 */
@SuppressLint("ViewConstructor") class PopupLayout(context: Context) : LinearLayout(context),
    KoinComponent {
    private val tag = PopupLayout::class.java.simpleName

    /**
     * Created on first use; every PopupLayout in the same activity gets the same instance, because
     * ViewModelProvider returns the one stored for that owner and class.
     */
    private val popupLayoutViewModel : PopupLayoutViewModel by lazy { createViewModel(context) }

    /**
     * The first access, in addAllMenuItems during init, inflates the layout and attaches it to
     * this view.
     */
    private val binding : QuickMenuLayoutBinding by lazy { createBinding(context, this) }

    private val history : History by inject(named("applicationHistory"))

    private val menuItemsHelper : MenuItemsHelper by inject()

    private val windowManagerHelper : WindowManagerHelper by inject()

    private val desktopModeChecker : DesktopModeChecker by inject()

    /**
     * Holds the single item view for each menu type. It must be declared above the init block,
     * because Kotlin runs initializers in order and init fills this map.
     */
    private val menuItemLists = HashMap<MenuItemType, View>()

    /**
     * A new params object is built on each read, since a view keeps the params it is given. Width
     * 0 with weight 1 splits the row evenly among visible items, e.g. three visible items each get
     * a third.
     */
    private val layoutParamsForMenuItem: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)

    init {
        addAllMenuItems()
        setArrowType(PopupArrowType.NONE)
        // The card keeps its layout width unless the window is narrower than the max width; in
        // that case it drops to the min width.
        val maxWidth = resources.getDimension(R.dimen.quick_menu_layout_max_width).toInt()
        if (windowManagerHelper.getWindowWidth() < maxWidth) {
            val minWidth = resources.getDimension(R.dimen.quick_menu_layout_min_width).toInt()
            binding.elevationLayout.layoutParams.width = minWidth
        }
        initQuickMenuLayout()
        initTitleView()
        // Devices that support blur get a blurred background; otherwise the blur layout is only
        // made transparent.
        if (popupLayoutViewModel.isSupportBlur) {
            initBlurLayout()
        } else {
            initLayout()
        }
        initLayoutAlpha(popupLayoutViewModel.alphaList)
    }

    private fun addAllMenuItems() {
        for (type in MenuItemType.values()) {
            val view = getOrCreateMenuItemLayout(type)
            binding.menuItemContainer.addView(view, layoutParamsForMenuItem)
        }
    }

    private fun changeVisibleStateForApp(app: Item) {
        // Only types in the returned list stay visible. GONE views take no weight, so the
        // remaining items widen to fill the row.
        val items = menuItemsHelper.getMenuItems(app, desktopModeChecker.isDesktopMode(context as Activity))
        for ((type, view) in menuItemLists) {
            view.visibility = (if (items.contains(type)) View.VISIBLE else View.GONE)
            history.i(tag, "changeVisibleStateForApp(${app.packageName}) - $type is ${view.visibility == View.VISIBLE}")
        }
    }

    private fun createBinding(context: Context, layout: PopupLayout): QuickMenuLayoutBinding {
        return QuickMenuLayoutBinding.inflate(LayoutInflater.from(context), layout, true)
            .apply { executePendingBindings() }
    }

    private fun createViewModel(context: Context): PopupLayoutViewModel {
        val viewModelStoreOwner = context as ViewModelStoreOwner
        return ViewModelProvider(viewModelStoreOwner)[PopupLayoutViewModel::class.java]
    }

    private fun disableArrow() {
        binding.upArrow.visibility = View.GONE
        binding.downArrow.visibility = View.GONE
    }

    private fun enableDownArrow() {
        binding.upArrow.visibility = View.GONE
        binding.downArrow.visibility = View.VISIBLE
    }

    private fun enableUpArrow() {
        binding.upArrow.visibility = View.VISIBLE
        binding.downArrow.visibility = View.GONE
    }

    private fun getNewMenuItemView(menuItemType: MenuItemType): View {
        val menuItemViewBinding = QuickMenuItemBinding.inflate(LayoutInflater.from(context))
        menuItemViewBinding.executePendingBindings()
        // The click reports the type captured here to the view model, not the clicked view.
        menuItemViewBinding.quickMenuItem.setOnClickListener { onMenuItemClick(menuItemType, it) }
        menuItemViewBinding.quickMenuImage.setImageDrawable(menuItemType.getIcon(menuItemViewBinding.quickMenuImage))
        menuItemViewBinding.quickMenuText.text = menuItemType.getTitle()
        return menuItemViewBinding.root
    }

    private fun getOrCreateMenuItemLayout(menuItemType: MenuItemType): View {
        // A view is built only the first time a type is requested; later calls return the same
        // view.
        if (menuItemLists[menuItemType] == null) {
            menuItemLists[menuItemType] = getNewMenuItemView(menuItemType)
        }
        return menuItemLists[menuItemType]!!
    }

    private fun initBlurLayout() {
        val blurLayout = binding.blurLayout
        blurLayout.semSetBlurInfo(SemBlurInfo.Builder(
            0)
            .setRadius(90)
            .setBackgroundCornerRadius(resources.getDimension(R.dimen.quick_menu_corner_radius))
            .build()
        )
    }

    /**
     * Makes the title editable each time the view model's editName event is delivered, with the
     * activity as lifecycle owner.
     */
    private fun initEventObserver() {
        popupLayoutViewModel.editName.observe(context as AppCompatActivity, EventObserver { binding.titleText.setEditable(true) })
    }

    private fun initLayout() {
        binding.blurLayout.setBackgroundColor(context.getColor(R.color.transparent))
    }

    /**
     * Expects at least three values from 0 to 1: index 0 for both arrows, 1 for the title menu
     * background and 2 for the title container background. Background alpha is scaled to 0–255 and
     * truncated, e.g. 0.5 gives 127.
     */
    private fun initLayoutAlpha(alphaList: List<Float>) {
        binding.upArrow.alpha = alphaList[0]
        binding.titleMenuLayout.background.alpha = (alphaList[1] * 255).toInt()
        binding.titleContainer.background.alpha = (alphaList[2] * 255).toInt()
        binding.downArrow.alpha = alphaList[0]
    }

    private fun initQuickMenuLayout() {
        binding.detailIcon.setOnClickListener { onDetailIconClick(it) }
        binding.editFolderNameIcon.setOnClickListener { onEditFolderNameClick(it) }
    }

    private fun initTitleView() {
        binding.titleText.canClearFocusWhenFinishIme(false)
        binding.titleText.setOnFocusChangeListener { v, hasFocus -> onTitleFocusChange(v, hasFocus) }
    }

    private fun onDetailIconClick(view: View) {
        popupLayoutViewModel.startAppDetailsActivity()
    }

    private fun onEditFolderNameClick(view: View) {
        popupLayoutViewModel.startEditFolderName()
    }

    private fun onMenuItemClick(type: MenuItemType, view: View) {
        popupLayoutViewModel.onMenuItemClick(type)
    }

    /**
     * Losing focus is what commits the typed title as the folder name.
     */
    private fun onTitleFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            popupLayoutViewModel.updateFolderName(binding.titleText.text.toString())
        }
    }

    /**
     * Replaces the arrow's params with new ones of the same width and height, with the start
     * margin reduced by the elevation; e.g. 180 with an elevation of 8 gives 172.
     */
    private fun setArrowStartMargin(arrowView: MaterialCardView, startMargin: Int) {
        val elevation = resources.getDimension(R.dimen.quick_menu_elevation).toInt()
        val parentView = arrowView.layoutParams as LayoutParams
        val params = LayoutParams(parentView.width, parentView.height).apply {
            marginStart = startMargin - elevation
        }
        arrowView.layoutParams = params
    }

    /**
     * Folders show the edit-name icon and hide the detail icon; other items show the reverse.
     */
    private fun updateLayout(item: Item) {
        binding.titleText.setText(item.label)
        binding.detailIcon.visibility = if (item.isFolder()) View.GONE else View.VISIBLE
        binding.editFolderNameIcon.visibility = if (item.isFolder()) View.VISIBLE else View.GONE
    }

    /**
     * The down arrow's width centres both arrows, so either one can be shown. E.g. with a 40 px
     * arrow and a center of 200, the margin is 180 before the elevation is subtracted.
     */
    fun setArrowCenterPosition(centerPosition: Int) {
        val arrowWidth = binding.downArrow.layoutParams.width
        val arrowViewMarginStart = centerPosition - arrowWidth / 2
        setArrowStartMargin(binding.downArrow, arrowViewMarginStart)
        setArrowStartMargin(binding.upArrow, arrowViewMarginStart)
    }

    /**
     * UP and DOWN each show one arrow and hide the other; NONE or any other type hides both.
     */
    fun setArrowType(type: PopupArrowType) {
        history.i(tag, "setArrowType($type)")
        when (type) {
            PopupArrowType.UP -> enableUpArrow()
            PopupArrowType.DOWN -> enableDownArrow()
            else -> disableArrow()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes every editName observer tied to the activity, including those added by setItem.
        popupLayoutViewModel.editName.removeObservers(context as AppCompatActivity)
    }

    /**
     * Order: set the title and icons, register the observer, hand the item to the view model, then
     * filter the menu items.
     */
    fun setItem(item: Item) {
        updateLayout(item)
        initEventObserver()
        popupLayoutViewModel.setItem(item)
        changeVisibleStateForApp(item)
    }

    /**
     * The listener is stored in the view model, not in this view.
     */
    fun setOnCompleteListener(listener: OnCompleteListener) {
        popupLayoutViewModel.setOnBehaviorListener(listener)
    }
}
