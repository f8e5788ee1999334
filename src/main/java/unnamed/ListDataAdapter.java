/*
 * Adapter with list editing; ExpandableInjectAdapter raises its version on add and sets -1 on
 * clear.
 */
package unnamed;

import android.widget.Adapter;

import java.util.List;

public interface ListDataAdapter<T> extends Adapter {

    void setItem(int position, T item);

    T removeItem(int position);

    boolean isValidPosition(int position);

    void addItems(List<? extends T> items);

    void clearItems();

    int getVersion();

}
