/*
 * Wraps a boolean for data binding: set stores a new value and calls notifyChange so bound views
 * update, and writeToParcel writes it as an int for CREATOR to read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A boolean whose changes are reported to property callbacks; kept in parcels as 1 or 0.
 */
public class ObservableBoolean extends BaseObservable implements Parcelable, Serializable {

    public static final Parcelable.Creator<ObservableBoolean> CREATOR = new ObservableBooleanCreator();

    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    /**
     * Starts as false, the default of a boolean field.
     */
    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    /** Only a different value is stored and reported. */
    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            // notifyChange comes from BaseObservable and reaches every registered callback.
            notifyChange();
        }
    }

    @Override
    public int describeContents() {
        // The parcel holds only an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value ? 1 : 0);
    }
}
