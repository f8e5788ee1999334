/*
 * Bottom-sheet style list dialog that shows plain strings, an optional title row and a cancel
 * button. Title and item listener are only stored by their setters and read once in onCreate. Both
 * must be set before the dialog is first shown, or the built view will not reflect them.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.R;

import java.util.Arrays;
import java.util.List;

public class ArrayChoiceDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private List<String> items;
    private int gravity;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Arrays.asList wraps the array in a fixed-size list backed by it, so the adapter sees the
     * same elements without a copy.
     */
    public ArrayChoiceDialog(Context context, int gravity, String[] items) {
        this(context, gravity, Arrays.asList(items));
    }

    public ArrayChoiceDialog(Context context, int gravity, List<String> items) {
        super(context, R.style.Dialog);
        this.context = context;
        this.gravity = gravity;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_array, null);
        ListView listView = (ListView) contentView.findViewById(R.id.custom_array_lv);
        LinearLayout llTitle = (LinearLayout) contentView.findViewById(R.id.custom_array_title_layout);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.custom_array_title);
        // The title row is made visible only for a non-empty title; with a null or empty title the
        // layout's own default visibility stays.
        if (!TextUtils.isEmpty(title)) {
            llTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.custom_array_cancel);
        cancelBtn.setOnClickListener(this);
        // Each row is inflated from dialog_array_item, and the adapter writes the item's
        // toString() into the custom_array_item_name TextView.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.dialog_array_item, R.id.custom_array_item_name, items);
        listView.setAdapter(arrayAdapter);
        // Picking an item does not dismiss the dialog here; closing after a choice is up to the
        // supplied listener.
        listView.setOnItemClickListener(itemClickListener);
        setContentView(contentView);
        // The window size and gravity are applied after setContentView, so the dialog spans the
        // full width, wraps its height and sits where the constructor's gravity puts it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(gravity);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null listener leaves item taps without any effect.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is routed here, and it just closes the dialog.
        switch (view.getId()) {
            case R.id.custom_array_cancel:
                dismiss();
                return;
            default:
                break;
        }
    }
}
