/*
 * Keeps a child view shifted vertically by a stored offset that survives each relayout. On every
 * layout pass i lets the parent lay the child out, creates the offset helper on first use, records
 * the child's new top and left as the baseline, and reapplies the current offset. Any nonzero
 * offset queued in pendingOffset is then applied once and cleared.
 */
package app.ui.motion;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class HeaderScrollBehavior extends G.c_2 {

    /**
     * Created on the first layout pass and null until then.
     */
    public ViewOffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public HeaderScrollBehavior() {
        pendingOffset = 0;
    }

    public HeaderScrollBehavior(int context) {
        pendingOffset = 0;
    }

    /**
     * Returns 0 until the first layout pass has created the helper.
     */
    public final int getTopAndBottomOffset() {
        ViewOffsetHelper helper = offsetHelper;
        return helper != null ? helper.targetOffset : 0;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    @Override
    public boolean i(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = offsetHelper;
        // The baseline must be taken after layoutChild and before applyOffsets, because
        // applyOffsets measures the view's shift from the position the parent has just given it.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        offsetHelper.applyOffsets();
        int targetOffset = pendingOffset;
        if (targetOffset == 0) {
            return true;
        }
        // The queued offset is applied after the baseline is set, so it is measured from the new
        // layout. Clearing it keeps the next pass from applying it again.
        offsetHelper.setTargetOffset(targetOffset);
        pendingOffset = 0;
        return true;
    }
}
