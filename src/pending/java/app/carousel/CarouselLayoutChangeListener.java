/*
 * Watches a view's layout and, whenever its bounds move or change size, posts an x0_2 task built
 * with the carousel layout manager to run later on the UI thread.
 */
package app.carousel;

import O0.x0_2;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Only react when the bounds actually changed.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return;
        }
        // Posting delays the work until after the current layout pass instead of running it inside
        // this callback.
        view.post(new x0_2(1, carouselLayoutManager));
    }
}
