/*
 * Keeps the listeners of an observable map and reports a changed key to each of them through one
 * MapChangeNotifier.
 */
package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.ObservableMap;

/**
 * Every instance shares one static object that is passed to the base class.
 */
public class MapChangeRegistry extends CallbackRegistry<ObservableMap.OnMapChangedCallback, ObservableMap, Object> {
    /**
     * The notifier keeps no state, so a single instance can serve every registry.
     */
    private static CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object> NOTIFIER_CALLBACK = new MapChangeNotifier();

    public MapChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }

    /**
     * Forwards to the base with a fixed 0 as the middle argument.
     */
    public void notifyChange(ObservableMap sender, Object key) {
        // The key reaches each listener's onMapChanged as args.
        notifyCallbacks(sender, 0, key);
    }
}
