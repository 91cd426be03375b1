package ui.scroller;

import androidx.recyclerview.sesl.drawable.SeslFastScrollerBgDrawable;

import functions.Function1;

import kotlin.Unit;

// Callbacks that update the fast scroller background drawable from animated values
public final class ScrollerBgUpdater implements Function1 {

    /**
     * kind 0 animates the drawable's field a from a Float fraction; every other value treats the
     * input as an Integer color for the paint in field b.
     */
    public final int kind;
    public final ScrollerHolder owner;

    // Bind the callback to the specified holder
    public ScrollerBgUpdater(ScrollerHolder holder, int i) {
        this.kind = i;
        this.owner = holder;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Interpolate between the holder's start and end values by the animated fraction
                Float fraction = (Float) value;
                ScrollerHolder holder = this.owner;
                float startValue = holder.startValue;
                float progress = (float)((Number) fraction).doubleValue();
                // Linear interpolation: fraction 0 gives startValue, 1 gives endValue, e.g. start
                // 10, end 20, fraction 0.25 gives 12.5.
                float newSize = ((holder.endValue - startValue) * progress + startValue);
                SeslFastScrollerBgDrawable background = holder.drawable;
                background.a = newSize;
                // Without invalidateSelf the new value would not be drawn until something else
                // triggers a redraw.
                background.invalidateSelf();
                return Unit.INSTANCE;
            default:
                // Apply the animated color to the drawable's paint and redraw
                Integer color = (Integer) value;
                ScrollerHolder drawable = this.owner;
                drawable.drawable.b.setColor((int) ((Number) color).intValue());
                drawable.drawable.invalidateSelf();
                return Unit.INSTANCE;
        }
    }
}
