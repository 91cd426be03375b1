/*
 * Holder for section headers in the picker list. The style given at construction is checked and
 * stored. Two lazy ColorSuppliers read it to resolve the group background and text colors on first
 * use. bind fills the title and label from SubHeaderInfo, hides the label when it is blank, and
 * applies both colors before delegating to BaseViewHolder.bind.
 */
package app.picker.holder;

import strings.StringsKt;

import items.ListItem;
import items.SubHeaderItem;

import headers.SubHeaderInfo;

import helper.LogHelper;

import core.SynchronizedLazyImpl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import runtime.Intrinsics;

public final class SubHeaderViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView labelView;
    public final LinearLayout groupContainer;
    public final SynchronizedLazyImpl backgroundColor;
    public final SynchronizedLazyImpl textColor;
    public final int style;

    public SubHeaderViewHolder(View view, int style) {
        super(view);
        // The style is validated before being stored, since both ColorSuppliers pick colors from
        // it.
        LogHelper.checkStyle(style, "subHeaderStyle");
        this.style = style;
        View findViewById = view.findViewById(2131297029);
        Intrinsics.checkExpressionValue("view.findViewById(R.id.title)", findViewById);
        titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131296623);
        Intrinsics.checkExpressionValue("view.findViewById(R.id.label)", findViewById2);
        labelView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(2131296577);
        Intrinsics.checkExpressionValue("view.findViewById(R.id.group_title_view)", findViewById3);
        groupContainer = (LinearLayout) findViewById3;
        backgroundColor = new SynchronizedLazyImpl(new ColorSupplier(this, 0));
        textColor = new SynchronizedLazyImpl(new ColorSupplier(this, 1));
    }

    @Override
    public void bind(ListItem data) {
        Intrinsics.checkParameter("data", data);
        if (data instanceof SubHeaderItem) {
            final SubHeaderInfo item = ((SubHeaderItem) data).info;
            titleView.setText(item.title);

            // A blank label, empty or whitespace only such as "  ", becomes GONE; the text is
            // still set.
            int visibility = StringsKt.isBlank(item.label) ? View.GONE : View.VISIBLE;
            labelView.setVisibility(visibility);
            labelView.setText(item.label);

            // The first bind computes the color; later binds reuse the cached value.
            int color = (int) backgroundColor.getValue();
            groupContainer.setBackgroundColor(color);

            // The same text color goes to both the title and the label.
            color = (int) textColor.getValue();
            titleView.setTextColor(color);
            labelView.setTextColor(color);
        }
        // The base bind subscribes only when the item is an ItemData.
        super.bind(data);
    }
}
