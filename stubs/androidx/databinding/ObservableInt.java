// Stand-in for the data binding runtime's ObservableInt: an int holder that tells observers when it changes.
package androidx.databinding;

/** An observable int; setting a different value notifies the callbacks with property id 0. */
public class ObservableInt extends BaseObservable {
    /**
     * Unlike the runtime's ObservableInt, neither Parcelable nor Serializable.
     */
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
