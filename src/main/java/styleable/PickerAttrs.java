/*
 * Holds two fixed arrays of attribute identifiers, one for items and one for the picker.
 */
package styleable;

public abstract class PickerAttrs {
    public static final int[] ITEM_ATTRS = {2130969246, 2130969777};
    public static final int[] PICKER_ATTRS = {16842931, 2130969260, 2130969261, 2130969262, 2130969311, 2130969321, 2130969322};
}
