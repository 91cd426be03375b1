/*
 * Standard picker row with a leading icon, a title, an action icon and a shimmer layout passed to
 * the icon loader. bind gathers each subscription it opens (icon loading, the selection background
 * and the title text) into one list and passes it to a_2. It stores the result in
 * titleSubscription, which unbind disposes before clearing both icons. BaseViewHolder.bind runs
 * last, after the row content is set.
 */
package app.picker.holder;

import disposable.Subscription;

import items.ItemData;
import items.ListItem;

import app.info.AppInfo2;
import info.ItemInfo;

import core.SynchronizedLazyImpl;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.picker.features.observable.ObservableProperty;
import androidx.picker.features.composable.title.a_2;
import androidx.picker.features.composable.title.b_2;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import icons.IconLoader;

public class ItemViewHolder extends BaseViewHolder {
    public final ConstraintLayout container;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView titleView;
    public Subscription titleSubscription;
    /**
     * Resolved on first read, which happens when SelectionCallback kind 1 applies a title.
     */
    public final SynchronizedLazyImpl titleColor;

    public ItemViewHolder(View view) {
        super(view);
        shimmerLayout = view.findViewById(2131296930);
        container = view.findViewById(2131296618);
        leadingIcon = view.findViewById(2131296596);
        trailingIcon = view.findViewById(2131296980);
        titleView = view.findViewById(2131297029);

        // cap the title text scaling at 1.3x the font scale
        TextView textView =  titleView;
        float textSize = textView.getTextSize();
        Resources resources = textView.getResources();
        float f = resources.getConfiguration().fontScale;
        // Example: at fontScale 2.0 a 40px size becomes 40 / 2.0 * 1.3 = 26px; at scales up to 1.3
        // the size is kept as is.
        if (!(f <= 1.3f)) {
            textSize = (float) (textSize / f * 1.3f);
        }
        // Pixel units keep setTextSize from applying the font scale again to a size already in
        // pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        titleColor = new SynchronizedLazyImpl(new b_2(view, 3));
    }

    @Override
    public void bind(ListItem data) {
        ArrayList<Subscription> subscriptions = new ArrayList<>();
        boolean item = data instanceof ItemData;
        if (item) {
            ItemData itemData = (ItemData) data;
            ItemInfo item2 = itemData.item;
            AppInfo2 f = item2.getAppInfo();
            leadingIcon.setTag(f);
            Drawable icon = item2.getIcon();
            // A ready drawable is shown at once; otherwise IconLoader.loadInto gets the item's
            // loader and the shimmer layout, and its subscription joins the list.
            if (icon != null) {
                leadingIcon.setImageDrawable(icon);
            } else {
                Subscription subscription = IconLoader.loadInto(leadingIcon, itemData.iconLoader, shimmerLayout);
                subscriptions.add(subscription);
            }
            trailingIcon.setImageDrawable(item2.getActionIcon());
            titleView.setText(item2.getLabel());
            final ObservableProperty p = itemData.selected;
            if (p != null) {
                // The previous bind's subscription is disposed here, before the new one is stored,
                // but only when the item has a selected property.
                if (titleSubscription != null) {
                    titleSubscription.dispose();
                }
                subscriptions.add(p.bind$picker_app_release(new SelectionCallback(this, 0)));
            }
        }
        Object systemService = itemView.getContext().getSystemService("accessibility");
        AccessibilityManager manager;
        if (systemService instanceof AccessibilityManager) {
            manager = (AccessibilityManager) systemService;
        } else {
            manager = null;
        }
        // The description is read after setText, so it carries the new label.
        if (manager != null && manager.isEnabled()) {
            root.setContentDescription(titleView.getText());
        }
        if (item) {
            Subscription subscription = ((ItemData) data).titleData.bind$picker_app_release(new SelectionCallback(this, 1));
            subscriptions.add(subscription);
        }
        // Replaces titleSubscription, so unbind disposes the subscriptions opened by this bind.
        titleSubscription = new a_2(subscriptions, 1);
        super.bind(data);
    }

    @Override
    public void unbind() {
        super.unbind();
        if (titleSubscription != null) {
            titleSubscription.dispose();
        }
        // Icons are cleared so a recycled row does not show the previous item's images.
        leadingIcon.setImageDrawable(null);
        trailingIcon.setImageDrawable(null);
    }
}
