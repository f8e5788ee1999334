package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.ObservableList;

/**
 * Tells list callbacks about changes of an ObservableList; each change carries its range in a
 * DispatchArgsItem and its kind as the action code ActionDispatcher reads.
 */
public class DispatchArgs extends CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList, DispatchArgs.DispatchArgsItem> {

    public DispatchArgs() {
        super(new ActionDispatcher());
    }

    /** The range of one list change. */
    public static class DispatchArgsItem {
        public int positionStart;
        public int toPosition;
        public int itemCount;
    }
}
