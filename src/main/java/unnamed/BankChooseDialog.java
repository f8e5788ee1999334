/*
 * Dialog listing the caller's bank cards. Tapping a row reports its position to the callback and
 * closes the dialog. The "use new card" row calls onUseNewCard and closes, while the close button
 * or the outer frame only close it. The mode and the selected card id must be set before the
 * dialog is first shown, since onCreate and the row binding read them. The callback also supplies
 * the Activity used as the dialog's context.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.BankResultBean;

import java.util.List;

public class BankChooseDialog extends DialogUtils.BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These mode values are compared by value in onCreate: HIDDEN removes the new-card row, while
     * NORMAL and SELECT show it.
     */
    public static int MODE_NORMAL = 0;
	public static int MODE_SELECT = 1;
	public static int MODE_HIDDEN = 2;
	
    private BankChooseCallback callback;
    private ListView listView;
    private String selectedCardNo;
    private List<BankResultBean.BankBean> banks;
    private int selectedIndex = -1;
    private int mode = MODE_NORMAL;
    /**
     * Compared with each card's id when its row is bound; the default 0 marks any card whose id is
     * 0.
     */
    private long selectedId;


    /**
     * The callback must be non-null, because getActivity2 is called here to give the dialog its
     * context. The data list is kept by reference.
     */
    public BankChooseDialog(BankChooseCallback callback,List<BankResultBean.BankBean> data) {
        super(callback.getActivity2(), R.style.Dialog);
        this.callback = callback;
        banks = data;
    }

    public void setSelectedId(long selectedId){
        this.selectedId = selectedId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_choose_bank);
        listView = (ListView) findViewById(R.id.dialog_card_list);
        View cancelView = findViewById(R.id.dialog_close);
        View divider = findViewById(R.id.dialog_divider);
        View newCardView = findViewById(R.id.dialog_use_newcard);
        ImageView iv_newCard = (ImageView) findViewById(R.id.iv_newCard1);
        cancelView.setOnClickListener(this);
        newCardView.setOnClickListener(this);
        listView.setAdapter(new BankChooseAdapter());
        listView.setOnItemClickListener(this);
        // Any mode value other than the three constants leaves these views as the layout declares
        // them.
        if(mode == MODE_HIDDEN){
            divider.setVisibility(View.GONE);
            newCardView.setVisibility(View.GONE);
            iv_newCard.setVisibility(View.GONE);
        }else if(mode == MODE_SELECT || mode == MODE_NORMAL){
        	divider.setVisibility(View.VISIBLE);
            newCardView.setVisibility(View.VISIBLE);
            iv_newCard.setVisibility(View.VISIBLE);
        }
        // A tap on the surrounding frame only dismisses the dialog, with no callback.
        findViewById(R.id.dialog_frame).setOnClickListener(new BankChooseDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        // Every click routed here dismisses afterwards; only the new-card view also notifies the
        // callback.
        switch (v.getId()) {
            case R.id.dialog_use_newcard:
                callback.onUseNewCard();
                break;
            default:
                break;
        }
        dismiss();
    }

    public void setSelected(int i,String bankCardNo) {
        selectedIndex = i;
        selectedCardNo = bankCardNo;
    }

    /**
     * The list view has no header rows in this code, so the position is also the index into banks.
     */
    private void selectBank(int position){
        callback.onBankPicked(position);
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	selectBank(position);
    }


    public void setMode(int mode){
        this.mode = mode;
    }

    class BankChooseAdapter extends BaseAdapter {

        private BankChooseAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return getBank(position);
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        public BankResultBean.BankBean getBank(int i) {
            return banks.get(i);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers must go by position rather than by id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            BankChooseHolder holder;
            if (view == null) {
                holder = new BankChooseHolder();
                // Inflating against listView with attachToRoot false lets the row take its layout
                // params from the list without being added twice.
                view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_bank_item, listView, false);
                holder.nameView = (TextView) view.findViewById(R.id.dialog_card_name);
                holder.imageView = (ImageView) view.findViewById(R.id.vImage);
                holder.rightView = (ImageView) view.findViewById(R.id.vImage_right);
                view.setTag(holder);
            } else {
                holder = (BankChooseHolder) view.getTag();
            }
            BankResultBean.BankBean card = getBank(i);
            holder.imageView.setImageResource(card.cardRes());
            holder.nameView.setText(card.bankName +" (" + card.cardLastString() +")");
            // Both branches set visibility because rows are recycled; a reused row would otherwise
            // keep the previous card's check mark.
            if(selectedId == card.id){
                holder.rightView.setVisibility(View.VISIBLE);
            }else{
                holder.rightView.setVisibility(View.GONE);
            }
            return view;
        }

        class BankChooseHolder {
            TextView nameView;
            ImageView imageView;
            ImageView rightView;
        }
    }

    /**
     * onBankPicked receives the row position in the data list.
     */
    public interface BankChooseCallback {
        public void onBankPicked(int index);

        void onUseNewCard();
        
        void onCancel();

        Activity getActivity2();
    }
}
