/*
 * Holds plural ids, for which Resources.getQuantityString picks the form that matches a given
 * count.
 */
package com.samsung.knox.launcher;

public abstract class R$plurals {

    public static final int max_length_message = 2131755009;
    public static final int n_selected = 2131755011;

}
