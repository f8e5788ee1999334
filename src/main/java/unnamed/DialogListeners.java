package unnamed;

/**
 * Listener types handed to the app's dialogs.
 */
public class DialogListeners {

    /** Told when a dialog is closed. */
    public interface DismissListener {
        void onDismiss();
    }
}
