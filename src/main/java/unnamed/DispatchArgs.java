package unnamed;

/**
 * Tells list callbacks about changes of an ObservableList; each change carries its range in a
 * DispatchArgsItem and its kind as the action code ActionDispatcher reads.
 */
public class DispatchArgs extends DispatchBase<ObservableList.OnListChangedCallback, ObservableList, DispatchArgs.DispatchArgsItem> {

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
