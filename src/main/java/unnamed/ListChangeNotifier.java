/*
 * Notifier given to ListChangeRegistry. For each registered callback, the registry supplies the
 * action code and a ListChanges, and this class calls the one matching OnListChangedCallback
 * method with the stored position fields.
 */
package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.ObservableList;

/**
 * Maps a queued list-change action code to the matching OnListChangedCallback method and passes on
 * the range carried by the argument.
 */
final class ListChangeNotifier extends CallbackRegistry.NotifierCallback<ObservableList.OnListChangedCallback, ObservableList, ListChangeRegistry.ListChanges> {
    @Override
    public void onNotifyCallback(ObservableList.OnListChangedCallback callback, ObservableList sender, int action, ListChangeRegistry.ListChanges arg) {
        // 1: changed, 2: inserted, 3: moved, 4: removed; anything else is a full change
        switch (action) {
            case 1:
                // For example, action 1 with positionStart 3 and itemCount 2 tells the callback
                // that items 3 and 4 changed.
                callback.onItemRangeChanged(sender, arg.positionStart, arg.itemCount);
                break;
            case 2:
                // Positions are passed as stored, and no bounds check against the sender's size is
                // made here.
                callback.onItemRangeInserted(sender, arg.positionStart, arg.itemCount);
                break;
            case 3:
                // Only a move reads toPosition. The other cases ignore it.
                callback.onItemRangeMoved(sender, arg.positionStart, arg.toPosition, arg.itemCount);
                break;
            case 4:
                callback.onItemRangeRemoved(sender, arg.positionStart, arg.itemCount);
                break;
            // Unknown codes, including 0, fall back to a full onChanged, and no range fields are
            // read.
            default:
                callback.onChanged(sender);
                break;
        }
    }
}
