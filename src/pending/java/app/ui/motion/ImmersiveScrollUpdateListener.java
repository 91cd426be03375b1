/*
 * Drives an animated scroll one frame at a time. Each update turns the new animated value into a
 * step since the previous frame and records that step in the shared array. It then scrolls the
 * behavior's target view by the step, passes the absolute value to the behavior's w method, and
 * stores the value in b0 for the next frame.
 */
package app.ui.motion;

import android.animation.ValueAnimator;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SeslImmersiveScrollBehavior;

public final class ImmersiveScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SeslImmersiveScrollBehavior behavior;
    public final int[] consumedOffsets;
    public final CoordinatorLayout parentLayout;
    public final AppBarLayout appBarLayout;

    public ImmersiveScrollUpdateListener(SeslImmersiveScrollBehavior behavior,
                                         int[] consumedOffsets,
                                         CoordinatorLayout parentLayout,
                                         AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.consumedOffsets = consumedOffsets;
        this.parentLayout = parentLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // With no target view there is nothing to scroll, so the frame is logged and skipped and
        // b0 stays unchanged.
        if (behavior.K == null) {
            Log.e("SeslImmersiveScrollBehavior", "mTargetView is null");
            return;
        }
        int value = (int) animation.getAnimatedValue();
        // Scroll the target by the change since the previous frame
        int delta = behavior.b0 - value;
        // For example, with b0 at 100 and a value of 80, delta is 20, the array gets 20 and the
        // target scrolls by -20.
        consumedOffsets[0] = delta;
        behavior.K.scrollBy(0, -delta);
        // b0 is written last, after w has run, so the next frame's delta is measured from this
        // frame's value.
        behavior.w(parentLayout, appBarLayout, value);
        behavior.b0 = value;
    }
}
