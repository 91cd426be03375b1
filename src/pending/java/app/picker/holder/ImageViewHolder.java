/*
 * Item row that adds an image view, hidden when the item's info says so. It replaces recursive
 * enabling with enabling the root alone. When accessibility is enabled, the row's description is a
 * string resource used as a format and filled with the title.
 */
package app.picker.holder;

import items.ItemData;
import items.ListItem;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

public final class ImageViewHolder extends ItemViewHolder {

    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        imageView = view.findViewById(2131296808);
    }

    @Override
    public void setEnabledRecursive(boolean enabled) {
        // Only the root is toggled, so child views, including ImageViews, keep their own enabled
        // state and alpha.
        root.setEnabled(enabled);
    }

    @Override
    public void bind(ListItem data) {
        super.bind(data);
        if (data instanceof ItemData) {
            final ItemData item = (ItemData) data;
            // GONE rather than INVISIBLE, so a hidden image takes no layout space.
            int visibility = item.item.isImageHidden() ? View.GONE : View.VISIBLE;
            imageView.setVisibility(visibility);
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
        if (manager != null && manager.isEnabled()) {
            Resources resources = root.getContext().getResources();
            // The resource text serves as a String.format pattern with the title as its one
            // argument.
            String format = resources.getText(2131886111).toString();
            root.setContentDescription(String.format(format, titleView.getText()));
        }
    }
}
