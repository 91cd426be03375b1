/*
 * Holds menu resource ids that MenuInflater.inflate expands into Menu items.
 */
package com.samsung.knox.launcher;

public abstract class R$menu {

    public static final int customize_menu = 2131623936;
    public static final int home_activity_menu = 2131623937;

}
