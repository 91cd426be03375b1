/*
 * Groups StateAction values by the kind of receiver, so a receiver runs its handler through
 * processEvent only for actions in its own list. Item views accept most actions, while recycler
 * views react only to selection start and end.
 */
package com.samsung.knox.launcher.home.viewmodel.state

enum class StateActionProvider {
    ItemViewActions {
        override val actions: List<StateAction>
            get() = listOf(
                StateAction.ShowQuickMenu,
                StateAction.BounceStart,
                StateAction.BounceEnd,
                StateAction.DragStart,
                StateAction.DragEnd,
                StateAction.SelectionStart,
                StateAction.SelectionEnd,
                StateAction.SelectItem,
                StateAction.UnSelectItem,
                StateAction.BadgeStateChanged,
            )
    },
    RecyclerViewActions {
        override val actions: List<StateAction>
            get() = listOf(
                StateAction.SelectionStart,
                StateAction.SelectionEnd
            )
    };

    abstract val actions: List<StateAction>

    fun processEvent(stateEvent: StateEvent, run: () -> Unit) {
        // Actions outside the list are dropped silently; TouchDown, SelectionItemMove and
        // OpenFolder are in neither list, so run is never called for them.
        if (actions.contains(stateEvent.action)) run()
    }
}
