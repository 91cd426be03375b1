/*
 * Lists every action a StateEvent can carry, covering touch, quick menu, bounce, drag, selection,
 * folder opening and badge changes.
 */
package com.samsung.knox.launcher.home.viewmodel.state

enum class StateAction {
    TouchDown,
    ShowQuickMenu,
    BounceStart,
    BounceEnd,
    DragStart,
    DragEnd,
    SelectionStart,
    SelectionEnd,
    SelectItem,
    UnSelectItem,
    SelectionItemMove,
    OpenFolder,
    BadgeStateChanged;
}
