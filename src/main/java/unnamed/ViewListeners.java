/*
 * Holds callback interfaces as nested types; only the re-enable notification is declared.
 */
package unnamed;

/**
 * Listener types handed to the app's view helpers.
 */
public class ViewListeners {

    /** Told when a view takes taps again (see DelayedClickListener). */
    public interface ReenableListener {
        void onReenabled();
    }
}
