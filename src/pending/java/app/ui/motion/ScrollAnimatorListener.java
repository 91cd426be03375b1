/*
 * Routes one set of animator callbacks to behaviours chosen by the kind given at construction.
 * Kind 0 treats the target as an ObjectAnimator and makes that animator's target view visible when
 * the animation starts. Kind 1 treats the target as a NestedScrollView: it sets mShowFadeOutGTT to
 * 1 at start, then at end sets it to 2 and calls setupGoToTop(0). Any other kind, at end, reads
 * the animator's current Float value and passes it to the target's a method.
 */
package app.ui.motion;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollAnimatorListener implements Animator.AnimatorListener {

    /**
     * Selects the branch in every callback. 0 and 1 have their own cases, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match kind: an ObjectAnimator for 0, a NestedScrollView for 1,
     * otherwise the type cast in onAnimationEnd. A mismatch throws ClassCastException when the
     * callback runs.
     */
    public final Object target;

    private void onFadeIn(Animator animation) {
    }

    private void onFadeOut(Animator animation) {
    }

    private void onScaleIn(Animator animation) {
    }

    private void onSlideIn(Animator animation) {
    }

    private void onSlideOut(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                p4.k.e("animation", animation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                p4.k.e("animation", animation);
                return;
            case 1:
                NestedScrollView mainView = (NestedScrollView) this.target;
                // Exceptions from the field write or from setupGoToTop are swallowed, so they
                // never propagate out of the animator callback.
                try {
                    mainView.mShowFadeOutGTT = 2;
                    mainView.setupGoToTop(0);
                } catch (Exception e) {
                }
                return;
            default:
                // The animator must be a ValueAnimator whose animated value is a Float; the value
                // read is the one it holds when the end callback fires.
                float fraction = ((Float) ((ValueAnimator) animation).getAnimatedValue()).floatValue();
                ((i.d_2) this.target).a(fraction);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                p4.k.e("animation", animation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                p4.k.e("animation", animation);
                Object animTarget = ((ObjectAnimator) this.target).getTarget();
                // A target that is not a View is ignored. 0 is View.VISIBLE, so the view is shown
                // before the animation runs.
                View targetView = animTarget instanceof View ? (View) animTarget : null;
                if (targetView != null) {
                    targetView.setVisibility(0);
                }
                return;
            case 1:
                NestedScrollView mainView = (NestedScrollView) this.target;
                try {
                    mainView.mShowFadeOutGTT = 1;
                } catch (Exception e) {
                }
                return;
            default:
                return;
        }
    }

    public ScrollAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
