/*
 * Holds data-binding property callbacks and broadcasts changes to them: adding and removing come
 * from CallbackRegistry, and notifyChange sends the sender and property id through the shared
 * notifier.
 */
package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.Observable;

public class PropertyChangeRegistry extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    /**
     * One notifier is shared by every registry instance.
     */
    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER_CALLBACK = new PropertyChangeNotifier();

    public PropertyChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }

    /**
     * Each registered callback is called in turn, on the calling thread.
     */
    public void notifyChange(Observable observable, int propertyId) {
        // The third type argument is Void, so null is passed.
        notifyCallbacks(observable, propertyId, null);
    }

}
