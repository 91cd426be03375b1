/*
 * Supplies a color for a SubHeaderViewHolder, chosen by kind. Kind 0 gives the group background
 * color from LogHelper.colorResource of the holder's style, and any other kind gives the text
 * color. The holder wraps each supplier in SynchronizedLazyImpl, so the lookup runs when that
 * color is first read.
 */
package app.picker.holder;

import android.content.Context;

import helper.LogHelper;

import functions.Function0;

import runtime.Lambda;

public final class ColorSupplier extends Lambda implements Function0 {
    public final int kind;
    public final SubHeaderViewHolder holder;

    public ColorSupplier(SubHeaderViewHolder holder, int kind) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        // Values of kind other than 0 fall through to the text-color branch.
        switch (kind) {
            case 0: {
                Context context = holder.itemView.getContext();
                int resource = LogHelper.colorResource(holder.style);
                return context.getColor(resource);
            }
            case 1:
            default: {
                Context context = holder.itemView.getContext();
                int resource;
                int style = holder.style;
                // The text color resource depends on the holder's style, 1 or 2; any other style
                // throws instead of returning a color.
                switch (style) {
                    case 2: {
                        resource = 2131100500;
                        break;
                    }
                    case 1: {
                        resource = 2131100498;
                        break;
                    }
                    default: {
                        throw null;
                    }
                }
                return context.getColor(resource);
            }
        }
    }
}
