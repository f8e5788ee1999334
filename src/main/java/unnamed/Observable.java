package unnamed;

/**
 * An object whose bindable properties report their changes to registered callbacks.
 */
public interface Observable {

    void addOnPropertyChangedCallback(Callback callback);

    void removeOnPropertyChangedCallback(Callback callback);

    /**
     * Told the sender and the id of the property that changed; id 0 means every property.
     */
    abstract class Callback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
