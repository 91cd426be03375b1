/*
 * A Stack of views in which only the top view is shown. Pushing hides the current top with GONE
 * before adding the new view, and popping makes the view beneath the removed one visible again.
 * Lookup and removal methods return false or -1 for non-View arguments without searching.
 */
package app.ui.motion;

import android.view.View;

import java.util.Stack;

public final class ViewStack extends Stack {

    @Override
    public final boolean contains(Object obj) {
        // Null is not rejected here and goes on to the superclass search; any other non-View
        // argument returns false.
        if (obj == null ? false : !(obj instanceof View)) {
            return false;
        }
        return super.contains((View) obj);
    }

    public final View pushView(View v) {
        p4.k.e("item", v);
        if (super.size() > 0) {
            Object topView = peek();
            p4.k.b(topView);
            ((View) topView).setVisibility(8);
        }
        Object pushed = super.push(v);
        p4.k.d("super.push(item)", pushed);
        return (View) pushed;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj == null ? false : !(obj instanceof View)) {
            return -1;
        }
        return super.indexOf((View) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null ? false : !(obj instanceof View)) {
            return -1;
        }
        return super.lastIndexOf((View) obj);
    }

    @Override
    public final Object pop() {
        View result;
        // The pop and the reveal happen under the stack's lock, so no other synchronized call sees
        // the new top before it is visible. On an empty stack, super.pop throws
        // EmptyStackException before anything is shown.
        synchronized (this) {
            result = (View) super.pop();
            if (super.size() > 0) {
                ((View) peek()).setVisibility(0);
            }
            p4.k.d("result", result);
        }
        return result;
    }

    @Override
    public final Object push(Object obj) {
        // Routed through pushView, so a push through the Stack API also hides the old top. A
        // non-View argument throws ClassCastException.
        return pushView((View) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj == null ? false : !(obj instanceof View)) {
            return false;
        }
        return super.remove((View) obj);
    }
}
