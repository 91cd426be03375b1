// Generated-style class the data binding compiler would write: the BR ids of com.samsung.knox.launcher's binding variables.
package com.samsung.knox.launcher;

/** Binding variable ids in alphabetical order after _all (0, "every property"), as the compiler numbers them. */
public class BR {
    /**
     * Zero is the id of every property, so a change notified with it makes bindings reevaluate all
     * their expressions.
     */
    public static final int _all = 0;
    /**
     * Ids have meaning only as these constants; code passes BR.app, not 1, to setVariable or
     * notifyPropertyChanged.
     */
    public static final int app = 1;
    public static final int behaviorViewModel = 2;
    public static final int customizeViewModel = 3;
    public static final int debugViewModel = 4;
    public static final int homeViewModelBase = 5;
    public static final int launcherStateViewModel = 6;
    public static final int layoutViewModel = 7;
    public static final int menuInfo = 8;
    public static final int searchViewModel = 9;
    public static final int viewModel = 10;
}
