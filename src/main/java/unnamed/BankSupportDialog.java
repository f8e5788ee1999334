/*
 * Centered information dialog listing a fixed set of six banks with a per-bank limit text. It
 * closes on the OK button, on a tap on its content, on an outside touch or on back. The adapter
 * reads the bank list straight from the enclosing dialog, and rows are recycled through a view
 * holder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.R;

import java.util.ArrayList;
import java.util.List;

public class BankSupportDialog extends DialogUtils.BaseDialog implements View.OnClickListener {

    private View okButton;
    private ListView listView;

    public BankSupportDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_support_bank);
        listView = (ListView) findViewById(R.id.dialog_card_list);
        okButton = findViewById(R.id.dialog_ok);
        okButton.setOnClickListener(this);
        listView.setAdapter(new BankAdapter());
        // A transparent selector removes the press highlight, since the rows here are for display
        // only.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The content area shares the same click handler, so a tap anywhere on the content also
        // closes the dialog.
        findViewById(R.id.dialog_content).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click routed here ends in dismiss, whichever view it came from.
        switch (view.getId()) {
            default:
                break;
        }
        dismiss();
    }

    /**
     * An anonymous ArrayList subclass fills the list in its instance initializer when the dialog
     * is constructed, before onCreate runs. Because BankCard is an inner class, each new BankCard
     * is bound to this dialog.
     */
    private List<BankCard> banks = new ArrayList<BankCard>() {
        {
            add(new BankCard("工商银行"));
            add(new BankCard("农业银行"));
            add(new BankCard("建设银行"));
            add(new BankCard("招商银行"));
            add(new BankCard("中国银行"));
            add(new BankCard("交通银行"));
        }
    };

    class BankAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            return getBank(i);
        }

        @Override
        public int getCount() {
            return BankSupportDialog.this.banks.size();
        }

        public BankCard getBank(int i) {
            return banks.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; rows are only identified by position.
            return 0l;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BankSupportHolder holder = null;
            if (view == null) {
                holder = new BankSupportHolder();
                // attachToRoot is false so the recycled row view is only returned, never added to
                // the list by the inflater.
                view = LayoutInflater.from(BankSupportDialog.this.getContext()).inflate(R.layout.dialog_support_bank_item, listView, false);
                holder.nameView = (TextView) view.findViewById(R.id.bankName);
                holder.limitView = (TextView) view.findViewById(R.id.bankLimit);
                view.setTag(holder);
            } else {
                holder = (BankSupportHolder) view.getTag();
            }

            BankCard bank = getBank(i);
            // Both texts are rewritten on every bind, so a recycled row never shows the previous
            // bank's data.
            holder.limitView.setText(bank.bankLimit);
            holder.nameView.setText(bank.bankName);
            return view;
        }

        class BankSupportHolder {
            TextView nameView;
            TextView limitView;
        }
    }

    /**
     * This is a non-static inner class, so instances can only be created with an enclosing
     * BankSupportDialog.
     */
    public class BankCard {
        String bankName;
        /**
         * The one-argument constructor keeps this default, so all six banks in the list share the
         * same limit text.
         */
        String bankLimit = "5万";

        public BankCard(String name) {
            bankName = name;
        }

        public BankCard(String name, String limit) {
            bankName = name;
            bankLimit = limit;
        }
    }
}
