/*
 * Receives values from ItemViewHolder's observable bindings, chosen by kind. Kind 0 gets a boolean
 * selected state and switches the container background. Any other kind gets the new title String
 * and applies it with the holder's lazily resolved title color. Both return Unit.INSTANCE.
 */
package app.picker.holder;

import core.Unit;

import runtime.Intrinsics;
import runtime.Lambda;

import functions.ParametersSource;

import textutil.ThrowableStrings;

public final class SelectionCallback extends Lambda implements ParametersSource {

    public final int kind;
    public final ItemViewHolder holder;

    public SelectionCallback(ItemViewHolder holder, int kind) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // Unboxing here means a null value would throw NullPointerException.
                boolean checked = (boolean) p1;
                // selected / unselected item background
                holder.container.setBackgroundResource(checked ? 2131231028 : 2131231027);
                return Unit.INSTANCE;
            }
            case 1:
            default: {
                String text = (String) p1;
                Intrinsics.checkParameter("it", text);
                // Reading titleColor here resolves the lazy color on the first text update.
                ThrowableStrings.applyText(holder.titleView, text, ((Number) holder.titleColor.getValue()).intValue());
                return Unit.INSTANCE;
            }
        }
    }
}
