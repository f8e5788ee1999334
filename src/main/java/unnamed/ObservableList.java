package unnamed;

import java.util.List;

public interface ObservableList<T> extends List<T> {


    /**
     * Callbacks are typed on the list's own class, so sender arrives without a cast.
     */
    void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener);


    void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener);


    /**
     * Positions and counts describe the affected range within sender at the time of the change.
     */
    abstract class OnListChangedCallback<T extends ObservableList> {


        public abstract void onChanged(T sender);


        public abstract void onItemRangeChanged(T sender, int positionStart, int itemCount);


        /**
         * Reports a block of itemCount items moved from fromPosition to toPosition.
         */
        public abstract void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount);


        public abstract void onItemRangeInserted(T sender, int positionStart, int itemCount);


        public abstract void onItemRangeRemoved(T sender, int positionStart, int itemCount);
    }
}
