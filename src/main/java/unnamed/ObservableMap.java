package unnamed;

import java.util.Map;

/**
 * A Map whose listeners are given the sender and the key that changed.
 */
public interface ObservableMap<K, V> extends Map<K, V> {
    void addListener(MapListener<? extends ObservableMap<K, V>, K, V> listener);

    void removeListener(MapListener<? extends ObservableMap<K, V>, K, V> listener);

    public static abstract class MapListener<T extends ObservableMap<K, V>, K, V> {
        public abstract void notifyChanged(T sender, K key);
    }
}
