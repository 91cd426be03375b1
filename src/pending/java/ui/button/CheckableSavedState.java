package ui.button;

import G.g_2;

import android.os.Parcel;
import android.os.Parcelable;

// Saved state container that includes the button's checked value
public final class CheckableSavedState extends Y.b_2 {

    // Recreates instances from a parcel
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new g_2(3);
    public boolean checked;

    // Restore the checked flag from the parcel
    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckableSavedState.class.getClassLoader();
        }
        // Must be read after the superclass state, in the order writeToParcel writes it; any value
        // other than 1 reads as unchecked.
        checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Stored as 1 or 0.
        parcel.writeInt((checked ? 1 : 0));
    }

    /**
     * checked starts false here until set.
     */
    public CheckableSavedState(Parcelable superState) {
        super(superState);
    }
}
