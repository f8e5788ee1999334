package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.Observable;

/**
 * Bridge that CallbackRegistry invokes once for each registered OnPropertyChangedCallback when a
 * change is broadcast; it holds no state, which lets PropertyChangeRegistry share one instance.
 */
final class PropertyChangeNotifier
        extends CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> {
    /**
     * Forwards only the sender and propertyId; the Void payload is dropped.
     */
    @Override
    public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                         int propertyId, Void payload) {
        callback.onPropertyChanged(sender, propertyId);
    }
}
