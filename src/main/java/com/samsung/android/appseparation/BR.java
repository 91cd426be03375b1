// Generated-style class the data binding compiler would write: the BR ids of com.samsung.android.appseparation's binding variables.
package com.samsung.android.appseparation;

/** Binding variable ids in alphabetical order after _all (0); the bindings of this package use these numbers as literals (setVariable, notifyPropertyChanged), so the order must stay. */
public class BR {
    /**
     * _all is 0 in every BR class; notifyPropertyChanged(0) tells observers that every property of
     * the object changed.
     */
    public static final int _all = 0;
    /**
     * Adding or renaming a variable that sorts before another shifts every later id by one; for
     * example, a new variable named bar would take 2 and move bitmapUtil to 3.
     */
    public static final int app = 1;
    public static final int bitmapUtil = 2;
    public static final int data = 3;
    public static final int debugViewModel = 4;
    public static final int detail = 5;
    public static final int isDarkMode = 6;
    public static final int isSafeMode = 7;
    public static final int launcherPage = 8;
    public static final int launcherStateViewModel = 9;
    public static final int mainViewModel = 10;
    public static final int quickMenu = 11;
    public static final int quickViewModel = 12;
    public static final int shortCutInfo = 13;
    public static final int shortCutInfoDrawable = 14;
}
