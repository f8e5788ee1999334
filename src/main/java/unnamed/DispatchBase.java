package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of callbacks that can be notified while callbacks are being added or removed, also from
 * inside a notification: removals made during a notification only take effect when the outermost
 * notification ends, and callbacks added during it are first told on the next one.
 */
public class DispatchBase<C, T, A> {

    private List<C> callbacks = new ArrayList<C>();

    /** Positions marked for removal while notifications are running. */
    private final List<Integer> removed = new ArrayList<Integer>();

    private int notificationLevel;

    private final DispatchCallback<C, T, A> notifier;

    public DispatchBase(DispatchCallback<C, T, A> notifier) {
        this.notifier = notifier;
    }

    /** Tells every callback present when the call began, except those removed meanwhile. */
    public synchronized void dispatch(T sender, int arg, A arg2) {
        notificationLevel++;
        try {
            int count = callbacks.size();
            for (int i = 0; i < count; i++) {
                if (!removed.contains(i)) {
                    notifier.dispatch(callbacks.get(i), sender, arg, arg2);
                }
            }
        } finally {
            notificationLevel--;
            if (notificationLevel == 0 && !removed.isEmpty()) {
                for (int i = callbacks.size() - 1; i >= 0; i--) {
                    if (removed.contains(i)) {
                        callbacks.remove(i);
                    }
                }
                removed.clear();
            }
        }
    }

    /** Adds a callback once; adding one already present does nothing. */
    public synchronized void add(C callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        int index = callbacks.lastIndexOf(callback);
        if (index < 0 || removed.contains(index)) {
            callbacks.add(callback);
        }
    }

    public synchronized void remove(C callback) {
        int index = callbacks.lastIndexOf(callback);
        if (index < 0) {
            return;
        }
        if (notificationLevel == 0) {
            callbacks.remove(index);
        } else if (!removed.contains(index)) {
            removed.add(index);
        }
    }

    /**
     * Delivers one notification to one callback.
     */
    public abstract static class DispatchCallback<C, T, A> {
        public abstract void dispatch(C callback, T sender, int arg, A arg2);
    }
}
