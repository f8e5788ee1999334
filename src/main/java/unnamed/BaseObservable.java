/*
 * Implements the data binding Observable with a lazily created PropertyChangeRegistry; adding,
 * removing and notifyChange lock on the instance.
 */
package unnamed;

import android.databinding.Observable;

/**
 * Creates the callback registry only when the first callback is added, so a model with no
 * listeners holds none. The field is transient and left out of Java serialization.
 */
public class BaseObservable implements Observable {
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            // Made on the first add and then kept, even after every callback is removed.
            mCallbacks = new PropertyChangeRegistry();
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) {
            // Removing before any add does nothing.
            mCallbacks.remove(callback);
        }
    }


    /**
     * Reports a change with field id 0 instead of a specific property. Does nothing until a
     * callback has been added.
     */
    public synchronized void notifyChange() {
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, 0, null);
        }
    }


    public void notifyPropertyChanged(int fieldId) {
        // Passes the given field id to every registered callback; until one is added nothing
        // happens.
        if (mCallbacks != null) {
            mCallbacks.notifyCallbacks(this, fieldId, null);
        }
    }
}
