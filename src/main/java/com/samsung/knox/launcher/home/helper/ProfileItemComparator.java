/*
 * Wraps compareLabels as a Kotlin two-argument function over Items; a non-Item argument makes the
 * cast throw ClassCastException.
 */
package com.samsung.knox.launcher.home.helper;

import com.samsung.knox.common.model.Item;

import kotlin.jvm.functions.Function2;

public final class ProfileItemComparator implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ItemRepositoryImplKt.compareLabels((Item) obj, (Item) obj2);
    }
}
