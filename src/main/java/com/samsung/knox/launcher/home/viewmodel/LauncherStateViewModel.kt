/*
 * Holds the launcher home screen's current LauncherState and routes clicks, long clicks, touches,
 * drag events and menu choices to it. State objects report back through stateChanged and
 * stateEvent. Selection data lives in SelectionHelper, whose LiveData this view model re-exposes.
 * The mutable startPosition and selectedView are handed to each new state in updateState. Events
 * from states either update the selection or start position here, or fan out to listeners grouped
 * by StateActionProvider. Lifecycle callbacks register the badge settings observer, restart badge
 * collection on each start and end edit mode on stop.
 */
package com.samsung.knox.launcher.home.viewmodel

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import android.content.Context
import android.content.Intent
import android.view.DragEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.device.PersonaManagerUtil
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.constant.BadgeStateType
import com.samsung.knox.launcher.home.constant.BottomBarMenuState
import com.samsung.knox.launcher.home.helper.BadgeSettingsHelper
import com.samsung.knox.launcher.home.helper.menu.HomeMenu
import com.samsung.knox.launcher.home.viewmodel.helper.SelectionHelper
import com.samsung.knox.launcher.home.viewmodel.state.LauncherEventListener
import com.samsung.knox.launcher.home.viewmodel.state.LauncherState
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateEventListener
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateType
import android.graphics.PointF
import com.samsung.knox.launcher.home.viewmodel.state.StateAction
import com.samsung.knox.launcher.home.viewmodel.state.StateActionProvider
import com.samsung.knox.launcher.home.viewmodel.state.StateEvent

import java.util.ArrayList
import java.util.NoSuchElementException

/**
 * ViewModel to change the state of the launcher.
 */
class LauncherStateViewModel : ViewModel(), KoinComponent, LauncherStateEventListener,
    DefaultLifecycleObserver {
    private val tag: String = LauncherStateViewModel::class.java.simpleName

    private val history: History by inject(named("launcherHistory"))
    private val badgeSettingsHelper: BadgeSettingsHelper by inject()
    /**
     * Koin's inject is lazy, so currentState is read on first access. That happens at
     * bottomBarMenuState's initializer, after currentState is set, so the helper is built with the
     * HomeIdle state.
     */
    private val selectionHelper: SelectionHelper by inject {
        parametersOf(currentState)
    }
    private val launcherOrderingHelper: LauncherOrderingHelper by inject()

    /**
     * Passing this lets every state object call back into stateChanged and stateEvent.
     */
    private var currentState: LauncherState = LauncherStateType.HomeIdle.getLauncherState(this)
    private val launcherEventListenerMap by lazy {
        mutableMapOf<StateActionProvider, MutableList<LauncherEventListener>>()
    }
    /**
     * Resolved once on first read; later changes in PersonaManagerUtil are not seen.
     */
    private val isSecureFolder by lazy {
        getKoin().get<PersonaManagerUtil>().isSecureFolder()
    }

    /**
     * (-1, -1) marks an unset position. The same PointF instance is mutated with set() and handed
     * to states and to stateAnimation events, so consumers see later updates.
     */
    private val startPosition = PointF(-1f, -1f)
    private var badgeStateType: BadgeStateType = BadgeStateType.BadgeOff
    private var badgeSettingJob: Job? = null
    /**
     * A placeholder view built from the Koin Context until a click, long click or quick menu
     * stores the real item view.
     */
    private var selectedView: View = View(getKoin().get<Context>())

    /**
     * Set to true on entering Selection, and back to false on entering HomeIdle or after any back
     * press.
     */
    val backPressedEnabled = MutableStateFlow(false)
    val invalidateOptionMenu = MutableLiveData(false)
    val editName = MutableLiveData<Event<Boolean>>()
    val openFolderIntent = MutableLiveData<Event<Pair<Intent, ActivityOptionsCompat>>>()
    val stateAnimation = MutableLiveData<Event<Pair<List<Item>, PointF>>>()

    val bottomBarMenuState: LiveData<BottomBarMenuState> = selectionHelper.bottomBarMenuState
    val bottomBarVisible: LiveData<Boolean> = selectionHelper.bottomBarVisible
    val showHiddenDialogFragment: LiveData<Event<Unit>> = selectionHelper.showHiddenDialogFragment
    val showSelectAllLayout: LiveData<Boolean> = selectionHelper.showSelectAllLayout
    val selectedCountText: LiveData<String> = selectionHelper.selectedCountText
    val selectAllChecked: LiveData<Event<Boolean>> = selectionHelper.selectAllChecked
    val unInstall : LiveData<Event<Pair<Intent, String>>> = selectionHelper.uninstall

    var uninstallLabel = ""
    /**
     * NO_ID means no activity-level drag is active; activityDragStart, updateOpenFolderIntent and
     * activityDragEnded move it between states.
     */
    var draggingId = View.NO_ID

    var removeList = MutableLiveData<Event<List<Item>>>()
        private set
    val resetDragItem = MutableLiveData<Unit>()

    private var isDropEnded = false
    /**
     * Only updateOpenFolderIntent sets this to true; this class never sets it back to false.
     */
    var dropResult = false

    /**
     * Only the first item of the event is added to the selection, but the whole event is still
     * forwarded to the providers.
     */
    private fun addSelectedItem(stateEvent: StateEvent) {
        if (stateEvent.items.isEmpty()) {
            history.e(tag, "addSelectedItem() - items is null!")
            return
        }

        selectionHelper.addSelectedItem(stateEvent.items[0])
        notifyStateEvent(stateEvent)
    }

    private fun selectionUpdate(item: Item) {
        selectionHelper.addSelectedItem(item)
    }

    private fun selectionUpdate(item: Item, view: View) {
        selectionHelper.addSelectedItem(item)
        selectedView = view
    }

    /**
     * Clears draggingId before handing off, so a repeated call returns early. The current state
     * sees the end only while it is Drag.
     */
    fun activityDragEnded() {
        if (draggingId == View.NO_ID) {
            history.i(tag, "draggingId is EMPTY")
            return
        }

        draggingId = View.NO_ID

        if (isDragModeState()) {
            handleDragEnded()
        }
    }

    fun activityDragStart(itemId: Int) {
        draggingId = itemId
    }

    /**
     * Handle cancellation of the edit mode.
     */
    fun cancelEditMode() {
        currentState.handleEditModeEnded()
    }

    /**
     * Mutates each item's isChecked in place and returns the same list; contains relies on Item
     * equality.
     */
    fun checkStateSyncList(appList: List<Item>): List<Item> {
        return appList.apply {
            asSequence().forEach {
                it.isChecked = selectionHelper.selectedItemList.contains(it)
            }
        }
    }

    /**
     * Returns true at once so the menu click counts as handled, while the helper's disable runs
     * later in viewModelScope.
     */
    fun disable(): Boolean {
        viewModelScope.launch {
            selectionHelper.disable()
        }
        return true
    }

    fun dismissHiddenDialog() {
        selectionHelper.dismissHiddenDialog()
    }

    /**
     * Handle edit name view focus state change.
     */
    fun editNameFocusChange(view: View, hasFocus: Boolean) {
        currentState.focusChanged(view, hasFocus)
    }

    private fun editName(menuItem: MenuItem): Boolean {
        history.i(tag, "editName()")
        editName.value = Event(true)
        currentState.performClick(selectedView, Item(menuItem.itemId))
        return true
    }

    /**
     * Only the Drag state has a dragging item: the first selected one. An empty selection makes
     * first() throw, which yields null.
     */
    fun getDraggingItem(): Item? {
        if (!isDragState()) {
            return null
        }

        try {
            return selectionHelper.selectedItemList.first()
        } catch (e: NoSuchElementException) {
            // SKIP
        }

        return null
    }

    fun getDraggingItems(): List<Item> {
        return selectionHelper.selectedItemList
    }

    fun getFolderRemovedSelectionList(): List<Item> {
        return selectionHelper.hiddenItemList
    }

    fun getHiddenDialogTitle(): String {
        return selectionHelper.hiddenDialogTitle
    }

    /**
     * Posts the selection with the shared startPosition so the view can animate items from that
     * point.
     */
    private fun gotoDrag() {
        stateAnimation.value = Event(Pair(selectionHelper.selectedItemList, startPosition))
    }

    private suspend fun gotoHomeIdle() {
        backPressedEnabled.emit(false)
        editName.value = Event(false)
    }

    private suspend fun gotoSelection() {
        backPressedEnabled.emit(true)
        selectionHelper.updateSelectedCountText()
    }

    fun handleDragEnded() {
        currentState.handleDragEnded()
    }

    /**
     * SelectionEnd is sent only after the helper's hide finishes inside the same coroutine.
     */
    fun hide(): Boolean {
        viewModelScope.launch {
            selectionHelper.hide()
            notifyStateEvent(StateEvent(StateAction.SelectionEnd))
        }
        return true
    }

    fun isCustomOrdering(): Boolean {
        return launcherOrderingHelper.isCustomOrdering()
    }

    private fun isDragModeState(): Boolean {
        return currentState.type == LauncherStateType.Drag
    }

    fun isDragState(): Boolean {
        return currentState.type == LauncherStateType.Drag
    }

    /**
     * True from updateDragStart, which clears isDropEnded, until onDropEnded(true) or
     * releaseDraggingItems sets it.
     */
    fun isDragging(): Boolean {
        return isDragState() && !isDropEnded
    }

    fun isDraggingItem(itemId: Int): Boolean {
        return getDraggingItem()?.id == itemId
    }

    /**
     * A null dragging item gives null, which never equals Int.MIN_VALUE, so outside Drag this is
     * false.
     */
    fun isDraggingOnHome(): Boolean {
        return getDraggingItem()?.parentId == Int.MIN_VALUE
    }

    fun isEditModeState(): Boolean {
        return currentState.type == LauncherStateType.EditMode
    }

    fun isFolderItemDragging(): Boolean {
        val items = getDraggingItems()
        if (items.isEmpty()) {
            return false
        }

        return items.any { it.isFolder() }
    }

    /**
     * All three checks must pass: a clip description, the exact label, and ACTION_DRAG_STARTED.
     * Other drag actions for the same clip return false.
     */
    fun isItemDraggingStart(event: DragEvent): Boolean {
        if (event.clipDescription == null) {
            return false
        }

        if ("ActionDragAppItem" != event.clipDescription.label) {
            return false
        }

        return event.action == DragEvent.ACTION_DRAG_STARTED
    }

    private fun isHomeIdleState(): Boolean {
        return currentState.type == LauncherStateType.HomeIdle
    }

    /**
     * Compares counts only, e.g. 12 items with 12 selected gives true, without checking which
     * items are selected.
     */
    fun isSelectedAllItems(itemCount: Int): Boolean {
        return itemCount == selectionHelper.selectedItemList.size
    }

    private fun isSelectedApp(item: Item): Boolean {
        return selectionHelper.isSelectedItem(item)
    }

    fun isSelectionState(): Boolean {
        return currentState.type == LauncherStateType.Selection
    }

    /**
     * The bottom bar's hide button is shown only in the secure folder.
     */
    fun isSupportHide(): Boolean {
        return isSecureFolder
    }

    private fun isSupportLongClick(): Boolean {
        return currentState.type == LauncherStateType.HomeIdle ||
                currentState.type == LauncherStateType.Selection
    }

    /**
     * Passes the event to every provider, which then forwards it to its registered listeners.
     */
    private fun notifyStateEvent(stateEvent: StateEvent) {
        for ((stateActionProvider, listeners) in launcherEventListenerMap) {
            // processEvent decides whether to run the callback. Only that provider's listeners are
            // invoked, and a listener registered twice receives the event twice.
            stateActionProvider.processEvent(stateEvent) {
                listeners.forEach { it.stateEvent(stateEvent) }
            }
        }
    }

    /**
     * backPressedEnabled is reset to false whatever onBackPressed returns.
     */
    fun onBackPressed() {
        viewModelScope.launch {
            val result = currentState.onBackPressed()
            history.i(tag, "onBackPressed() - currentState[${currentState.type}], result[${result}]")
            backPressedEnabled.emit(false)
        }
    }

    fun onClickItem(view: View, item: Item): Boolean {
        return currentState.performClick(view, item)
    }

    fun onClickSelectAll(view: View) {
        selectionHelper.onClickSelectAll(view)
    }

    override fun onCreate(owner: LifecycleOwner) {
        history.d(tag, "onCreate()")
        badgeSettingsHelper.registerContentObserver()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        history.d(tag, "onDestroy()")
        badgeSettingsHelper.unregisterContentObserver()
    }

    fun onDropEnded(isEnded: Boolean) {
        isDropEnded = isEnded
    }

    fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return currentState.handleInterceptTouchEvent(motionEvent)
    }

    /**
     * The item joins the selection before the state receives the list. In Selection state the
     * start y is shifted down by the select-all layout height, e.g. (100, 200) with a height of 48
     * px becomes (100, 248).
     */
    fun onLongClickItem(view: View, item: Item): Boolean {
        if (!isSupportLongClick()) {
            return false
        }

        selectionHelper.addSelectedItemLongClick(item)
        selectedView = view
        if (currentState.type == LauncherStateType.Selection) {
            updateStartPosition(PointF(startPosition.x, startPosition.y +
                    view.context.resources.getDimensionPixelSize(R.dimen.select_all_layout_height)))
        }
        return currentState.performLongClick(view, selectionHelper.selectedItemList)
    }

    /**
     * Known menus return the handler's result. Unmatched menus, and a NoSuchElementException
     * thrown by the lookup, both yield false.
     */
    fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        try {
            return when (HomeMenu.getHomeMenu(menuItem.itemId)) {
                HomeMenu.Uninstall -> uninstall()
                HomeMenu.Disable -> disable()
                HomeMenu.Hide -> hide()
                HomeMenu.EditName -> editName(menuItem)
                else -> return false
            }
        } catch (e: NoSuchElementException) {
            // SKIP
        }

        return false
    }

    /**
     * The bottom bar and option menu are rebuilt before the state adapts to the new configuration.
     */
    fun onOrientationChanged() {
        selectionHelper.updateBottomBar()
        invalidateOptionMenu.value = true
        currentState.onConfigurationChanged()
    }

    override fun onResume(owner: LifecycleOwner) {
        history.d(tag, "onResume()")

        selectionHelper.onResume()
        updateOptionMenu()
    }

    /**
     * Each start re-checks the badge settings and replaces the previous collecting job.
     */
    override fun onStart(owner: LifecycleOwner) {
        history.d(tag, "onStart()")

        selectionHelper.updateBottomBar()
        updateBadgeSettingChanged()
    }

    /**
     * Leaving the screen always ends edit mode through the current state.
     */
    override fun onStop(owner: LifecycleOwner) {
        cancelEditMode()
    }

    fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return currentState.handleTouchEvent(motionEvent)
    }

    /**
     * Only a right click in HomeIdle opens the quick menu. Pointer 0 must be a mouse, and
     * buttonState must equal BUTTON_SECONDARY exactly, so secondary plus another button returns
     * false.
     */
    fun onTouchItem(view: View, motionEvent: MotionEvent, item: Item): Boolean {
        if (currentState.type != LauncherStateType.HomeIdle) {
            return false
        }

        // for Mouse
        if (motionEvent.getToolType(0) != MotionEvent.TOOL_TYPE_MOUSE) {
            return false
        }

        if (motionEvent.buttonState != MotionEvent.BUTTON_SECONDARY) {
            return false
        }

        showQuickMenu(item, view)
        return true
    }

    fun onUninstallActivityResult() {
        selectionHelper.uninstallComplete()
    }

    fun performHiddenCancel() {
        selectionHelper.performHiddenCancel()
    }

    fun performHide() {
        viewModelScope.launch {
            selectionHelper.performHide()
        }
    }

    /**
     * Listeners are grouped per provider, creating the list on first use. A listener added during
     * Selection gets a SelectionStart with the current selection directly, without going through
     * the provider's processEvent.
     */
    fun registerLauncherEventListener(stateActionProvider: StateActionProvider, listener: LauncherEventListener) {
        var listeners = launcherEventListenerMap[stateActionProvider]

        if (listeners == null) {
            listeners = mutableListOf()
            launcherEventListenerMap[stateActionProvider] = listeners
        }

        listeners.add(listener)

        if (currentState.type == LauncherStateType.Selection) {
            listener.stateEvent(
                StateEvent(
                    action = StateAction.SelectionStart,
                    items = selectionHelper.selectedItemList
                )
            )
        }
    }

    /**
     * Marks the drop as ended, so isDragging becomes false, and tells observers to reset the
     * dragged item.
     */
    fun releaseDraggingItems() {
        onDropEnded(true)
        resetDragItem.value = Unit
    }

    /**
     * Rebuild the selected list by removing the drag item.
     */
    private fun removeDragItemUpdateFromList(stateEvent: StateEvent) {
        // The first event item is the dragged one. For [A, B, C] removeList receives [B, C]; a
        // single-item drag posts nothing. remove drops only the first equal element.
        val eventItems = stateEvent.items
        if (eventItems.size <= 1) {
            return
        }

        val items = ArrayList(eventItems).apply {
            remove(eventItems[0])
        }

        removeList.value = Event(items)
    }

    /**
     * Mirrors addSelectedItem: only the first item leaves the selection, and the event is
     * forwarded unchanged.
     */
    private fun removeSelectedItem(stateEvent: StateEvent) {
        if (stateEvent.items.isEmpty()) {
            history.e(tag, "removeSelectedItem() - items is null!")
            return
        }

        selectionHelper.removeSelectedItem(stateEvent.items[0])
        notifyStateEvent(stateEvent)
    }

    fun stateAnimationEndCallback() {
        currentState.stateAnimationEnd()
    }

    /**
     * currentState is swapped synchronously. The new state is configured, and the menu and helper
     * are updated, inside a coroutine launched in viewModelScope.
     */
    override fun stateChanged(nextState: LauncherStateType) {
        history.d(tag, "stateChanged() - currentState[${currentState.type}], nextState[$nextState]")
        currentState = nextState.getLauncherState(this)

        viewModelScope.launch {
            updateState()
        }
    }

    /**
     * TouchDown and SelectionItemMove only move the start position and are not forwarded.
     * OpenFolder becomes an intent and is not forwarded either. Select and unselect change the
     * selection before forwarding; every other action is forwarded as is.
     */
    override fun stateEvent(stateEvent: StateEvent) {
        history.d(tag, "stateEvent() - $stateEvent")
        when (stateEvent.action) {
            StateAction.TouchDown -> {
                updateStartPosition(stateEvent.currentPosition)
            }

            StateAction.SelectionItemMove -> {
                updateStartPosition(stateEvent.currentPosition)
            }

            StateAction.SelectItem -> addSelectedItem(stateEvent)
            StateAction.UnSelectItem -> removeSelectedItem(stateEvent)

            // 폴더 열기
            StateAction.OpenFolder -> {
                updateOpenFolderIntent(stateEvent.intent, stateEvent.activityOptionsCompat)
            }

            StateAction.DragStart -> {
                updateDragStart(stateEvent)
            }

            else -> {
                notifyStateEvent(stateEvent)
            }
        }
    }

    fun uninstall(): Boolean {
            viewModelScope.launch {
               selectionHelper.uninstall()
            }
        return true
    }

    /**
     * Without an activity drag, returns null. When draggingId matches an item, the other dragging
     * items (all but the first, so draggingItemList must be non-empty) join the selection and Drag
     * state is forced. The selection is returned even when no item matches.
     */
    fun updateDragItem(itemList: List<Item>, draggingItemList: List<Item>): List<Item>? {
        if (draggingId == View.NO_ID) {
            return null
        }

        val dragItem = itemList.find { it.id == draggingId }
        if (dragItem != null) {
            val selection = ArrayList(draggingItemList).apply {
                remove(draggingItemList[0])
            }
            selectionHelper.appendItemList(selection)
            setDragState(dragItem)
        }

        return selectionHelper.selectedItemList
    }

    /**
     * Selects the item and reuses the long-click path, so the state opens its menu for the current
     * selection.
     */
    private fun showQuickMenu(item: Item, view: View) {
        history.i(tag, "showQuickMenu()")
        selectionUpdate(item, view)
        currentState.performLongClick(view, selectionHelper.selectedItemList)
    }

    fun updateSelectedItems(isChecked: Boolean, items: List<Item>) {
        selectionHelper.updateSelectedItems(isChecked, items)
    }

    /**
     * A new drag clears isDropEnded. With custom ordering, the non-dragged selected items are
     * posted through removeList before listeners hear DragStart.
     */
    private fun updateDragStart(stateEvent: StateEvent) {
        onDropEnded(false)
        if (launcherOrderingHelper.isCustomOrdering()) {
            removeDragItemUpdateFromList(stateEvent)
        }

        notifyStateEvent(stateEvent)
    }

    /**
     * Resets startPosition to the unset (-1, -1) value, then enters Drag directly.
     */
    private fun setDragState(item: Item) {
        selectionUpdate(item)
        startPosition.set(PointF(-1f, -1f))
        updateDragState()
    }

    /**
     * Bypasses stateChanged and updateState: no gotoDrag animation is posted, and the state
     * receives only the item list, not the view or position.
     */
    private fun updateDragState() {
        currentState = LauncherStateType.Drag.getLauncherState(this)
        currentState.setState(selectionHelper.selectedItemList)
        updateOptionMenu()
        selectionHelper.setCurrentState(currentState)
    }

    /**
     * The HomeMenu flags mirror the state type, and at most one is true; invalidating the menu
     * makes it rebuild from them.
     */
    private fun updateOptionMenu() {
        history.d(tag, "updateOptionMenu() - currentState[${currentState}]")
        HomeMenu.isSelection = isSelectionState()
        HomeMenu.isEditMode = isEditModeState()
        HomeMenu.isDragMode = isDragModeState()
        invalidateOptionMenu.value = true
    }

    /**
     * Recording the dragged item's id makes a later activityDragEnded treat the drag as active and
     * end it. Outside Drag, draggingId is left as is.
     */
    fun updateOpenFolderIntent(intent: Intent, activityOptionsCompat: ActivityOptionsCompat) {
        val dragItem = getDraggingItem()
        if (dragItem != null) {
            draggingId = dragItem.id
        }

        openFolderIntent.value = Event(Pair(intent, activityOptionsCompat))
        dropResult = true
    }

    /**
     * Cancelling first keeps only one collector after repeated onStart calls. A change found by
     * the initial check is reported once before collecting starts.
     */
    private fun updateBadgeSettingChanged() {
        badgeSettingJob?.cancel()
        badgeSettingJob = viewModelScope.launch {
            if (badgeSettingsHelper.isChangedBedgeSettings()) {
                notifyStateEvent(StateEvent(StateAction.BadgeStateChanged))
            }

            // collect never returns, so this coroutine lives until it is replaced on the next
            // onStart or viewModelScope is cancelled.
            badgeSettingsHelper.badgeSettingChanged.collect { isChanged ->
                if (isChanged) {
                    notifyStateEvent(StateEvent(StateAction.BadgeStateChanged))
                }
                history.i(tag, "updateBadgeSettingChanged() - changed[${isChanged}]")
            }
        }
    }

    private fun updateStartPosition(currentPosition: PointF) {
        startPosition.set(currentPosition)
        history.d(tag, "updateStartPosition() - startPosition[$startPosition]")
    }

    /**
     * The state is configured with view, position and selection before the type-specific step. The
     * menu flags and the helper's state are updated last, so both see the new type.
     */
    private suspend fun updateState() {
        currentState.setState(selectedView, startPosition, selectionHelper.selectedItemList)

        when (currentState.type) {
            LauncherStateType.HomeIdle -> gotoHomeIdle()
            LauncherStateType.Selection -> gotoSelection()
            LauncherStateType.Drag -> gotoDrag()
            else -> {}
        }
        updateOptionMenu()
        selectionHelper.setCurrentState(currentState)
    }

    /**
     * With checkState false, the settings decide. Otherwise, e.g. in Selection every app shows no
     * badge; in Drag a selected app shows none and others follow the settings. badgeStateType only
     * serves to log changes.
     */
    fun getBadgeStateType(app: Item, checkState: Boolean): BadgeStateType {
        val result = if (!checkState) {
            getBadgeStateType()
        } else {
            when {
                isSelectionState() -> BadgeStateType.BadgeOff
                isHomeIdleState() -> getBadgeStateType()
                isSelectedApp(app) -> BadgeStateType.BadgeOff
                else -> getBadgeStateType()
            }
        }

        if (badgeStateType != result) {
            badgeStateType = result
            history.i(tag, "getBadgeStateType() - currentState[${currentState.type}], " +
                    "BadgeStateType[${result}]")
        }

        return result
    }

    /**
     * Badges off wins over the number type; with badges on and no number type, a dot is used.
     */
    private fun getBadgeStateType(): BadgeStateType {
        return when {
            !badgeSettingsHelper.isBadgeOn() -> BadgeStateType.BadgeOff
            badgeSettingsHelper.isNumberType() -> BadgeStateType.BadgeNumber
            else -> BadgeStateType.BadgeDot
        }
    }
}
