package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener
        implements AdapterView.OnItemClickListener {
    final ListDialog dialog;
    final ListDialog.ItemClickListener listener;

    ListItemClickListener(ListDialog dialog, ListDialog.ItemClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Dismisses first, then passes on the tapped item. The position must fall within the list
     * given to setItems.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        listener.onClick(dialog, dialog.items.get(position));
    }
}
