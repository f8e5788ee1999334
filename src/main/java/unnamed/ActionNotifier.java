/*
 * Holds only the Listener callback type and cannot be instantiated.
 */
package unnamed;

/**
 * Holds the listener type that views notify when the user acts on them.
 */
public final class ActionNotifier {

    private ActionNotifier() {
    }

    public interface Listener {
        void onAction();
    }
}
