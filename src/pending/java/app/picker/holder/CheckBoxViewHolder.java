/*
 * Item row that adds a checkbox bound to the item's selected property. bind runs
 * ItemViewHolder.bind first, then replaces any earlier click subscription with a new one on
 * selected and attaches a click listener that carries the property. unbind clears the listener and
 * disposes that subscription. With accessibility on, the checkbox drops out of focus and click
 * handling, and the row announces its title instead.
 */
package app.picker.holder;

import disposable.Subscription;

import items.ItemData;
import items.ListItem;

import callbacks.ClickCallback;
import callbacks.HolderCallback;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;

import androidx.picker.features.observable.ObservableProperty;

public final class CheckBoxViewHolder extends ItemViewHolder {
    public final CheckBox checkBox;
    public Subscription clickSubscription;

    public CheckBoxViewHolder(View view) {
        super(view);
        CheckBox checkBox = view.findViewById(2131296418);
        checkBox.setVisibility(View.VISIBLE);
        this.checkBox = checkBox;
    }

    @Override
    public void bind(ListItem data) {
        super.bind(data);
        if (data instanceof ItemData) {
            ItemData item = (ItemData) data;
            final ObservableProperty p = item.selected;
            if (p != null) {
                // Disposing the earlier subscription first keeps a recycled holder from staying
                // bound to the previous item's selected property.
                if (clickSubscription != null) {
                    clickSubscription.dispose();
                }
                clickSubscription = p.bind$picker_app_release(new HolderCallback(26, this));
                checkBox.setOnClickListener(new ClickCallback(11, p, this));
            }

            // unselected item background
            container.setBackgroundResource(2131231027);
        }
        Object systemService = itemView.getContext().getSystemService("accessibility");
        AccessibilityManager manager;
        if (systemService instanceof AccessibilityManager) {
            manager = (AccessibilityManager) systemService;
        } else {
            manager = null;
        }
        // With any accessibility service enabled, the row root is the single focus target,
        // described by the title text already set in ItemViewHolder.bind, so the checkbox gets no
        // focus stop of its own.
        if (manager != null && manager.isEnabled()) {
            checkBox.setFocusable(false);
            checkBox.setClickable(false);
            root.setContentDescription(titleView.getText());
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        checkBox.setOnClickListener(null);
        if (clickSubscription != null) {
            clickSubscription.dispose();
        }
    }
}
