package com.samsung.knox.launcher.home.helper;

import com.samsung.knox.common.model.Item;

import o4.Function2;

/**
 * Two-argument function that casts both arguments to Item and delegates the comparison; non-Item
 * arguments throw ClassCastException.
 */
public final class ProfileItemComparator implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ItemRepositoryImpl$getProfileItemListFlowAsParentId$2.compareLabels$lambda$2((Item) obj, (Item) obj2);
    }
}
