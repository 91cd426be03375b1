/*
 * Reports edge positions and insets of a CarouselLayoutManager in one of two variants chosen by
 * type. Type 0 reads the left and right padding: start bound is paddingLeft and trailing bound is
 * width minus paddingRight. Any other type reads the top and bottom padding: start inset is
 * paddingTop and end bound is height minus paddingBottom. Each method reads the manager's current
 * size when called, so results follow later resizes.
 */
package app.carousel;

import androidx.recyclerview.widget.l_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselBoundsProvider extends CarouselBounds {
    public final int type;
    public final CarouselLayoutManager manager;

    public CarouselBoundsProvider(CarouselLayoutManager carouselLayoutManager, int i7) {
        // Type 1 passes 0 to the superclass, and every other type, including 0, passes 1.
        super(i7 == 1 ? 0 : 1);
        this.type = i7;
        this.manager = carouselLayoutManager;
    }

    @Override
    public final int getCrossExtent() {
        switch (this.type) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.manager;
                // This is nonzero only for a non-zero type when d() is true; for example, a
                // manager 1080 wide returns 1080, and otherwise the result is 0.
                return carouselLayoutManager.d() ? carouselLayoutManager.getWidth() : 0;
        }
    }

    @Override
    public final int getEndBound() {
        switch (this.type) {
            case 0:
                return this.manager.getHeight();
            default:
                l_2 layoutManager = this.manager;
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getStartBound() {
        switch (this.type) {
            case 0:
                return this.manager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override
    public final int getStartInset() {
        switch (this.type) {
            case 0:
                return 0;
            default:
                return this.manager.getPaddingTop();
        }
    }

    @Override
    public final int getTrailingBound() {
        switch (this.type) {
            case 0:
                l_2 layoutManager = this.manager;
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                return this.manager.getWidth();
        }
    }
}
