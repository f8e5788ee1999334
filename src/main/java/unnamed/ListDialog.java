/*
 * Generic list-picker dialog whose content is built in the constructor, so its setters work before
 * the dialog is shown. setItems wraps the list in ListItemAdapter and also keeps it in items, so
 * that ListItemClickListener can map a tapped position back to its element. The OK button
 * dismisses by default until setOkButton replaces its listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.R;

import java.util.List;

/**
 * 列表弹出框
 */
public class ListDialog<T>
        extends DialogUtils.BaseDialog {
    private ListView listView;
    private TextView titleText;
    private TextView okButton;
    List<T> items;

    public ListDialog(Context context) {
        super(context, R.style.Dialog);
        // The window layout and content view are set here rather than in onCreate, so the views
        // below exist as soon as the object does.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_list);
        this.listView = ((ListView) findViewById(R.id.dialog_list));
        this.titleText = ((TextView) findViewById(R.id.dialog_title));
        this.okButton = ((TextView) findViewById(R.id.dialog_ok));
        this.okButton.setOnClickListener(new ListDialogDismissListener(this));
        setCanceledOnTouchOutside(true);
    }

    public void showTitle(String title) {
        this.titleText.setText(title);
    }

    /**
     * Replaces the default dismissing listener, so a supplied listener has to dismiss the dialog
     * itself if the dialog should close.
     */
    public void setOkButton(CharSequence text, View.OnClickListener listener) {
        this.okButton.setText(text);
        this.okButton.setOnClickListener(listener);
    }

    /**
     * The adapter and items hold the same list, so positions reported by item clicks index into
     * items directly.
     */
    public void setItems(List<T> list) { // 设置List
        ListItemAdapter listAdapter = new ListItemAdapter(this, getContext(), android.R.layout.simple_list_item_1, list);
        this.items = list;
        this.listView.setAdapter(listAdapter);
    }


    /**
     * A null listener leaves any earlier item listener in place.
     */
    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        if (itemClickListener != null) {
            this.listView.setOnItemClickListener(new ListItemClickListener(this, itemClickListener));
        }
    }

    /**
     * Receives the dialog, already dismissed by ListItemClickListener, together with the tapped
     * element.
     */
    public static abstract interface ItemClickListener<T> {
        public abstract void onClick(Dialog dialog, T item);
    }
}
