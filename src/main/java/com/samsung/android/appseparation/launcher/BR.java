// Generated-style class the data binding compiler would write: the BR ids of com.samsung.android.appseparation.launcher's binding variables.
package com.samsung.android.appseparation.launcher;

/** Binding variable ids in alphabetical order after _all (0, "every property"), as the compiler numbers them. */
public class BR {
    /**
     * Ids here are numbered apart from the app package's BR: id 1 here is launcherViewModel but
     * app there, so read each id from its own class.
     */
    public static final int _all = 0;
    public static final int launcherViewModel = 1;
    public static final int separatedFolderLauncherViewModel = 2;
}
