/*
 * Row with no views of its own; it keeps BaseViewHolder's bind, unbind and enabling as they are.
 */
package app.picker.holder;

import android.view.View;

public final class EmptyViewHolder extends BaseViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
