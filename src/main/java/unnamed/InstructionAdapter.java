/*
 * Single-row list adapter. It shows the instruction image when mode is 1 and a plain white
 * background otherwise. setMode only stores the value, so the row reflects it on its next bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.peltanix.app.R;

public class InstructionAdapter extends BaseAdapter {
    private Context context;
    private int mode;

    public InstructionAdapter(Context context) {
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // There is always exactly one row; getItem returns null and getItemId returns 0 for it.
        return 1;

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // A new view is inflated on every call, and convertView is never reused.
        View view = View.inflate(context, R.layout.item_home_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.home_instruction);
        if (mode == 1) {
            imageView.setBackgroundResource(R.drawable.instruction);
        } else {
            imageView.setBackgroundColor(Color.WHITE);
        }
        return view;
    }

}
