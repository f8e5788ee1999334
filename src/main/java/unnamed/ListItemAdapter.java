/*
 * ArrayAdapter used by ListDialog.setItems. It restyles each stock single-line row with a fixed
 * text color and an 18sp text size.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class ListItemAdapter
        extends ArrayAdapter {
    final ListDialog dialog;

    ListItemAdapter(ListDialog dialog, Context context, int resource, List list) {
        super(context, resource, list);
        this.dialog = dialog;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills text1 with each element's toString(). Styling is reapplied on every
        // call, recycled rows included.
        View itemView = super.getView(position, convertView, parent);
        // Relies on the row layout having android.R.id.text1, which simple_list_item_1 provides.
        TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
        textView.setTextColor(-13421773);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        return itemView;
    }
}
