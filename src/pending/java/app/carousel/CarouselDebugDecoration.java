/*
 * Draws debug lines over a RecyclerView whose layout manager is a CarouselLayoutManager, once per
 * entry in items, with endpoints taken from the manager's bound provider e.
 */
package app.carousel;

import O0.d0_2;
import O0.s0_2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends d0_2 {
    public final Paint paint = new Paint();
    public final List<CarouselItem> items = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, s0_2 state) {
        super.onDrawOver(canvas, recyclerView, state);
        // The stroke width is reset from a dimension resource on every draw, which replaces the 5
        // set in the constructor.
        this.paint.setStrokeWidth(recyclerView.getResources().getDimension(2131165469));
        for (CarouselItem item : this.items) {
            ThreadLocal colorCache = L.a_2.a;
            // Blend magenta towards blue with a fixed ratio of 0.
            float ratio = 0.0f;
            // With ratio 0, each channel is magenta's value times 1 plus blue's value times 0, so
            // the blend gives back the starting color unchanged.
            float inverseRatio = 1.0f - ratio;
            float alpha = Color.alpha(-65281) * inverseRatio + Color.alpha(-16776961) * ratio;
            float red = Color.red(-65281) * inverseRatio + Color.red(-16776961) * ratio;
            float green = Color.green(-65281) * inverseRatio + Color.green(-16776961) * ratio;
            float blue = Color.blue(-65281) * inverseRatio + Color.blue(-16776961) * ratio;
            int blendedColor = Color.argb((int) alpha, (int) red, (int) green, (int) blue);
            Paint paint = this.paint;
            paint.setColor(blendedColor);
            // Each call casts the layout manager, so a RecyclerView with any other manager throws
            // ClassCastException. When c() is true, the line runs along x = 0 from the start inset
            // to the end bound. Otherwise it runs along y = 0 from the start bound to the trailing
            // bound.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).c()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).e.getStartInset(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).e.getEndBound(), paint);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).e.getStartBound(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).e.getTrailingBound(), 0.0f, paint);
            }
        }
    }
}
