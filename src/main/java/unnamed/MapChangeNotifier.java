/*
 * Adapts the generic CallbackRegistry dispatch to ObservableMap listeners, so a registry can hand
 * each OnMapChangedCallback the map and its change argument.
 */
package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.ObservableMap;

/**
 * Forwards each dispatch to the map listener; the mode argument is ignored.
 */
final class MapChangeNotifier extends CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object> {

    @Override
    public void onNotifyCallback(ObservableMap.OnMapChangedCallback callback,
                       ObservableMap sender,
                       int mode,
                       Object args) {
        // args is whatever notifyCallbacks got as its last argument; MapChangeRegistry passes the
        // changed key there.
        callback.onMapChanged(sender, args);
    }
}
