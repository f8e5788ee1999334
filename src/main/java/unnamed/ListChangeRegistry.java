/*
 * CallbackRegistry typed for ObservableList change callbacks; the constructor wires in
 * ListChangeNotifier, so each notification reaches the matching callback method.
 */
package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.ObservableList;

/**
 * Tells list callbacks about changes of an ObservableList; each change carries its range in a
 * ListChanges and its kind as the action code ListChangeNotifier reads.
 */
public class ListChangeRegistry extends CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList, ListChangeRegistry.ListChanges> {

    public ListChangeRegistry() {
        super(new ListChangeNotifier());
    }

    /** The range of one list change. */
    public static class ListChanges {
        public int positionStart;
        /**
         * Read only for a move (action 3).
         */
        public int toPosition;
        public int itemCount;
    }
}
