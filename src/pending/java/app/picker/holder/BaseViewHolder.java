/*
 * Base RecyclerView holder for picker rows. Subclasses call bind to attach an item and unbind when
 * the row is recycled. For ItemData items, bind subscribes to the item's enable state through a
 * HolderCallback and keeps the returned Subscription in dataSubscription. unbind disposes that
 * subscription and drops any click listener. setEnabledRecursive walks the whole view tree
 * breadth-first to apply one enabled flag.
 */
package app.picker.holder;

import disposable.Subscription;

import items.ItemData;
import items.ListItem;

import callbacks.HolderCallback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;

import runtime.Intrinsics;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * root is the same object as itemView; subclasses use it for content descriptions and for
     * enabling.
     */
    public final View root;
    /**
     * Holds the enable-state subscription from the last bind of an ItemData; unbind disposes it
     * when it is set.
     */
    public Subscription dataSubscription;

    public BaseViewHolder(View view) {
        super(view);
        View itemView = this.itemView;
        Intrinsics.checkExpressionValue("itemView", itemView);
        root = itemView;
    }

    public void unbind() {
        if (itemView.hasOnClickListeners()) {
            itemView.setOnClickListener(null);
        }
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }
    }

    public void bind(ListItem data) {
        Intrinsics.checkParameter("data", data);
        // Items that are not ItemData leave dataSubscription as it was.
        if (data instanceof ItemData) {
            final ItemData item = (ItemData) data;
            HolderCallback hC = new HolderCallback(27, this);
            dataSubscription = item.enableState.bind$picker_app_release(hC);
        }
    }

    public void setEnabledRecursive(boolean enabled) {
        View view2 = itemView;
        Intrinsics.checkExpressionValue("itemView", view2);
        // Works as a queue for a breadth-first walk that starts at itemView; each child is
        // enqueued by its parent.
        LinkedList view = new LinkedList();
        view.add(view2);
        while (!view.isEmpty()) {
            final View poll = (View) view.poll();
            if (poll == null) {
                break;
            }
            poll.setEnabled(enabled);
            // ImageViews are also dimmed to 40% opacity when disabled and restored to full opacity
            // when enabled; this branch enqueues no children.
            if (poll instanceof ImageView) {
                float alpha = enabled ? 1f : 0.4f;
                ((ImageView) poll).setAlpha(alpha);
            } else if (poll instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) poll;
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    view.add(childAt);
                }
            }
        }
    }
}
