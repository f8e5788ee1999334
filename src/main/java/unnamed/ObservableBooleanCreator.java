/*
 * Parcelable creator that rebuilds an ObservableBoolean from a parcel. The value is read as one
 * int, where only 1 gives true and any other value gives false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ObservableBooleanCreator implements Parcelable.Creator<ObservableBoolean> {

    @Override
    public ObservableBoolean createFromParcel(Parcel source) {
        return this.readFromParcel(source);
    }

    @Override
    public ObservableBoolean[] newArray(int size) {
        return newBooleanArray(size);
    }

    /**
     * The writer must have written exactly one int for this value, or the parcel's later fields
     * are read out of place.
     */
    public ObservableBoolean readFromParcel(Parcel source) {
        return new ObservableBoolean(source.readInt() == 1);
    }

    public ObservableBoolean[] newBooleanArray(int size) {
        return new ObservableBoolean[size];
    }
}
