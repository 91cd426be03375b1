/*
 * Binds one launcher item to a recycled row view and keeps that row in step with launcher state
 * broadcasts. onCreateViewHolder registers the holder as a state listener and routes touch, click
 * and long-click to the view model. Each onBindViewHolder then stores the item and its id and
 * refreshes the icon, checkbox, badge, drag layout and label. Later StateEvents reach stateEvent,
 * which hands them to handlers that mostly act only when the event's item list contains this
 * holder's itemId. The outline, checkbox and badge views come from ViewStubs inflated lazily on
 * first access, so each is inflated at most once per holder.
 */
package com.samsung.knox.launcher.home.view

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.getBadgeText
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.common.wrapper.android.isOrientationPortrait
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.ItemViewBinding
import com.samsung.knox.launcher.home.constant.BadgeStateType
import com.samsung.knox.launcher.home.helper.drag.DragEventLogger
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import com.samsung.knox.launcher.home.viewmodel.state.LauncherEventListener
import com.samsung.knox.launcher.home.viewmodel.state.StateAction
import com.samsung.knox.launcher.home.viewmodel.state.StateActionProvider
import com.samsung.knox.launcher.home.viewmodel.state.StateEvent
import com.samsung.knox.launcher.util.IconDrawableCache
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools

abstract class ItemViewHolder(itemView: View, val launcherStateViewModel: LauncherStateViewModel) :
    RecyclerView.ViewHolder(itemView),
    KoinComponent,
    LauncherEventListener,
    View.OnTouchListener {

    val tag: String = this::class.java.simpleName

    /**
     * Binds only the app_layout child of itemView; requireViewById throws if that id is absent.
     */
    val itemViewBinding: ItemViewBinding by lazy { bindItemViewBinding(itemView) }

    /**
     * A ViewStub can be inflated only once, and the lazy delegate ensures inflate runs on first
     * access and never again.
     */
    private val appOutline: View by lazy { inflateAppOutline(this) }

    private val badgeNumber: AppCompatTextView by lazy { inflateBadgeNumber(this) }
    private val badgeDot: View by lazy { inflateBadgeDot(this) }

    private val appCheckBox: AppCompatCheckBox by lazy { inflateAppCheckBox(this) }

    /**
     * Until the first bind this is an empty Item(), so clicks or touches before binding pass that
     * placeholder to the view model.
     */
    var item: Item = Item()
        private set

    // -1 while the holder has not been bound to an item yet
    var itemId: Int = -1
        private set

    private val history: History by inject(named("launcherHistory"))
    val dragEventLogger: DragEventLogger by inject<DragEventLogger>()
    val dispatcherProvider: DispatcherProvider by inject()
    val folderHandler: FolderHandler by inject()
    private val iconDrawableCache: IconDrawableCache by inject<IconDrawableCache>()
    /**
     * Uses INVISIBLE rather than GONE so the icon and label keep their space while the outline
     * takes their place.
     */
    private fun changeItemToDragMode() {
        appOutline.visibility = View.VISIBLE
        itemViewBinding.appIcon.visibility = View.INVISIBLE
        itemViewBinding.appLabel.visibility = View.INVISIBLE
    }

    /**
     * Re-evaluates the badge with checkState = false once the bounce stops, so a badge hidden
     * during the bounce can reappear.
     */
    private fun clearBounceAnimation(items: List<Item>) {
        if (isMyEvent(items).not()) return

        itemView.clearAnimation()

        updateBadge(checkState = false)
    }

    private fun hideBadge() {
        setBadgeNumberVisible(visible = false)
        setBadgeDotVisible(visible = false)
    }

    /**
     * Order matters: the checkbox update runs before itemId is assigned so its itemId == -1 test
     * can detect the first bind, and updateItemLayout runs after it because the drag check looks
     * up itemId.
     */
    @CallSuper
    open suspend fun onBindViewHolder(item: Item) {
        this.item = item

        itemViewBinding.appIcon.setImageDrawable(iconDrawableCache.getOrPut(item))

        // Outside selection state the checkbox is left alone, and its stub is not inflated here.
        if (launcherStateViewModel.isSelectionState()) {
            updateCheckBoxTintColor(item.isChecked)
        }

        itemId = item.id

        setBadgeNumber(item)
        updateBadge()

        updateItemLayout()

        itemViewBinding.appLabel.text = item.label
    }

    @CallSuper
    open fun onCreateViewHolder() {
        launcherStateViewModel.registerLauncherEventListener(
            StateActionProvider.ItemViewActions,
            this,
        )

        itemViewBinding.appLayout.apply {
            setOnTouchListener(this@ItemViewHolder)

            setOnClickListener { view ->
                handleItemClick(this@ItemViewHolder, view)
            }

            setOnLongClickListener { view ->
                handleItemLongClick(this@ItemViewHolder, view)
            }
        }
    }


    /**
     * Unlike drag mode, the outline goes GONE, and the badge is recomputed because the item may
     * have changed while it was being dragged.
     */
    private fun resetDragMode() {
        appOutline.visibility = View.GONE
        itemViewBinding.appIcon.visibility = View.VISIBLE
        itemViewBinding.appLabel.visibility = View.VISIBLE
        updateBadge(checkState = false)
    }

    private fun selectItem(items: List<Item>) {
        if (isMyEvent(items).not()) return

        appCheckBox.isChecked = true
    }

    /**
     * Runs on every holder whatever the event's items, since selection mode ends for the whole
     * launcher at once.
     */
    private fun selectionEnd() {
        appCheckBox.visibility = View.GONE
        appCheckBox.isChecked = false
        updateBadge(checkState = false)
    }

    /**
     * Every holder shows its checkbox, but only items named in the event are marked checked, both
     * in the view and in item.isChecked, and all badges are hidden while selecting.
     */
    private fun selectionStart(items: List<Item>) {
        appCheckBox.visibility = View.VISIBLE

        if (isMyEvent(items)) {
            item.isChecked = true
            appCheckBox.isChecked = true
        }

        hideBadge()
    }

    private fun setBadgeDotVisible(visible: Boolean) {
        badgeDot.visibility = if (visible) View.VISIBLE else View.GONE
    }


    private fun setBadgeNumber(item: Item) {
        badgeNumber.text = item.getBadgeText()
    }

    private fun setBadgeNumberVisible(visible: Boolean) {
        badgeNumber.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showQuickMenu(items: List<Item>) {
        if (isMyEvent(items).not()) return

        hideBadge()
    }

    /**
     * The row slides down by 15 pixels in portrait or 7 in landscape over 300 ms, then REVERSE
     * slides it back, so one full cycle takes 600 ms and repeats until clearBounceAnimation.
     */
    private fun startBounceAnimation(items: List<Item>) {
        if (isMyEvent(items).not()) {
            return
        }

        val translateYValue = if (get<ConfigurationWrapper>().isOrientationPortrait()) {
            15f
        } else {
            7f
        }

        val translateAnimation = TranslateAnimation(0f, 0f, 0f, translateYValue).apply {
            duration = 300L
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        itemView.startAnimation(translateAnimation)
    }

    private fun unselectItem(items: List<Item>) {
        if (isMyEvent(items).not()) return

        appCheckBox.isChecked = false
    }

    /**
     * The view model picks the badge style, and a badge is shown only when badgeCount > 0; for
     * example, BadgeDot with count 0 hides both the dot and the number.
     */
    private fun updateBadge(checkState: Boolean = true) {
        when (launcherStateViewModel.getBadgeStateType(item, checkState)) {
            BadgeStateType.BadgeOff -> {
                setBadgeNumberVisible(visible = false)
                setBadgeDotVisible(visible = false)
            }

            BadgeStateType.BadgeNumber -> {
                setBadgeNumberVisible(visible = (item.badgeCount > 0))
                setBadgeDotVisible(visible = false)
            }

            BadgeStateType.BadgeDot -> {
                setBadgeNumberVisible(visible = false)
                setBadgeDotVisible(visible = (item.badgeCount > 0))
            }
        }
    }

    /**
     * On later binds the checkbox may animate to its new state, but the first bind snaps straight
     * to it.
     */
    private fun updateCheckBoxTintColor(isItemChecked: Boolean) {
        appCheckBox.isChecked = isItemChecked

        if (itemId == -1) {
            // On the first bind, show the checked state right away instead of animating it.
            appCheckBox.jumpDrawablesToCurrentState()
        }
    }

    private fun updateItemLayout() {
        if (launcherStateViewModel.isDraggingItem(itemId)) {
            changeItemToDragMode()
        } else {
            resetDragMode()
        }
    }

    /**
     * Open to subclasses, but the shared layout reset still applies only to holders named in the
     * event.
     */
    @CallSuper
    open fun dragEnd(items: List<Item>) {
        if (isMyEvent(items).not()) {
            return
        }

        resetDragMode()
    }

    @CallSuper
    open fun dragStart(items: List<Item>) {
        if (isMyEvent(items).not()) {
            return
        }

        changeItemToDragMode()
    }


    /**
     * Resolves every inject and get call in this holder from the process-wide default Koin
     * context.
     */
    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    /**
     * An empty list never matches; for ids [3, 7] a holder bound to id 7 matches, while an unbound
     * holder (itemId -1) matches only an item whose id is -1.
     */
    fun isMyEvent(items: List<Item>): Boolean {
        if (items.isNotEmpty()) {
            return items.any { it.id == this.itemId }
        }

        return false
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return launcherStateViewModel.onTouchItem(view, event, item)
    }

    /**
     * Actions without a case here throw IllegalArgumentException, so any new action routed to
     * ItemViewActions needs a branch.
     */
    override fun stateEvent(event: StateEvent) {
        when (event.action) {
            StateAction.ShowQuickMenu -> {
                showQuickMenu(items = event.items)
            }

            StateAction.BounceStart -> {
                startBounceAnimation(event.items)
            }

            StateAction.BounceEnd -> {
                clearBounceAnimation(event.items)
            }

            StateAction.DragStart -> {
                dragStart(event.items)
            }

            StateAction.DragEnd -> {
                dragEnd(event.items)
            }

            StateAction.SelectionStart -> {
                selectionStart(items = event.items)
            }

            StateAction.SelectionEnd -> {
                selectionEnd()
            }

            StateAction.SelectItem -> {
                selectItem(items = event.items)
            }

            StateAction.UnSelectItem -> {
                unselectItem(items = event.items)
            }

            StateAction.BadgeStateChanged -> {
                updateBadge()
            }

            else -> {
                throw IllegalArgumentException("stateEvent don't support action[${event.action}]!")
            }
        }
    }

    companion object {
        /**
         * These helpers take the holder explicitly so the lazy delegates and listeners can call
         * them without capturing extra state.
         */
        internal fun bindItemViewBinding(itemView: View): ItemViewBinding {
            return ItemViewBinding.bind(
                itemView.requireViewById(R.id.app_layout)
            )
        }

        /**
         * Throws IllegalStateException if the stub yields null, instead of leaving the outline
         * unset.
         */
        internal fun inflateAppOutline(vh: ItemViewHolder): View {
            return vh.itemViewBinding.stubAppOutline.inflate()
                ?: throw IllegalStateException("Can't inflate 'appOutLine'")
        }

        internal fun inflateAppCheckBox(vh: ItemViewHolder): AppCompatCheckBox {
            // The cast throws ClassCastException if the stub's layout does not inflate an
            // AppCompatCheckBox.
            return vh.itemViewBinding.stubAppCheckBox.inflate() as AppCompatCheckBox
        }

        internal fun inflateBadgeDot(vh: ItemViewHolder): View {
            return vh.itemViewBinding.stubBadgeDot.inflate()
        }

        internal fun inflateBadgeNumber(vh: ItemViewHolder): AppCompatTextView {
            return vh.itemViewBinding.stubBadgeNumber.inflate() as AppCompatTextView
        }

        /**
         * Reads vh.item when the click happens, so a recycled holder reports the item it is bound
         * to at that moment.
         */
        private fun handleItemClick(vh: ItemViewHolder, view: View) {
            vh.launcherStateViewModel.onClickItem(
                view = view,
                item = vh.item,
            )
        }

        /**
         * The returned flag tells the view system whether the long click was consumed.
         */
        private fun handleItemLongClick(vh: ItemViewHolder, view: View): Boolean {
            return vh.launcherStateViewModel.onLongClickItem(
                view = view,
                item = vh.item,
            )
        }
    }
}
