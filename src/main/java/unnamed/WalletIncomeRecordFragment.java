/*
 * Paged list of wallet records for one record type, supplied by the subclass's getType. Each
 * requestPage call sends a request whose callback fills the records and calls showData. The
 * callback writes into totalView and emptyView, which are created in getHeaderViews and
 * getFooterViews. Type 3 also shows a colored total in a header, formatted by formatAmount.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.WalletRecord;
import cn.peltanix.app.bean.WalletRecordBean;
import cn.peltanix.app.view.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class WalletIncomeRecordFragment extends PagedListAdapter<WalletRecordBean, IncomeItemBinding> {
    /**
     * Created on the first requestPage, together with secondaryCache, which is built with extra
     * flags but not used in requests here.
     */
    private ApiClient<WalletRecord> recordCache;
    private ApiClient<WalletRecord> secondaryCache;
    /**
     * Cleared after the first request.
     */
    private boolean firstLoad = true;
    /**
     * Replaced by the callback with each reply's record list.
     */
    List<WalletRecordBean> records = new ArrayList<WalletRecordBean>();
    /**
     * Set only when getType() is 3, which is the only type for which the callback writes to it.
     */
    TextView totalView;
    /**
     * Set when the footer is built; the callback shows or hides it.
     */
    TextView emptyView;

    @Override
    protected void requestPage(int page) {
        // Creation waits for the first request because both clients need listView's context.
        if (recordCache == null) {
            recordCache = new ApiClient<WalletRecord>(listView.getContext());
            secondaryCache = new ApiClient<WalletRecord>(listView.getContext(),true,false);
        }
        // The page number goes to the callback, which uses its parity to stripe the rows.
        ApiRequests.getWalletRecords(recordCache,getType(),page,new WalletIncomeRecordCallback(this,page));
        firstLoad = false;
    }

    /**
     * Turns an amount into text. Four or more decimals are cut, not rounded, to four, so 12.34567
     * becomes "12.3456". A single decimal gets a second one, so 5.5 becomes "5.50". Two or three
     * decimals, or no point, stay unchanged.
     */
    String formatAmount(BigDecimal amount)
    {
        // The digits after the point are read from the BigDecimal's own text.
        String valStr=amount+"";
        int index=valStr.lastIndexOf(".");
        // When there is no point, index is -1 and the text is returned unchanged.
        if(index>0)
        {
            int len=valStr.length()-index-1;
            if(len>=4)
            {
                // Keeps everything up to the point plus four digits: "12.34567" has index 2, so
                // the text is cut at position 7.
                valStr=valStr.substring(0,index+5);
            }else if(len==1)
            {
                valStr=valStr+"0";
            }
        }
        return valStr;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_income_item;
    }

    @Override
    protected int getVariableId() {
        return 18;
    }

    @Override
    public List<View> getHeaderViews(XListView listView) {
        // The type 3 header holds the total; other types use the base class's header views.
        if(getType()== 3)
        {
            View ll=View.inflate(listView.getContext(),R.layout.fragment_income_header,null);
            totalView= (TextView) ll.findViewById(R.id.income_total);

            List<View> list=new ArrayList<View>();
            list.add(ll);
            return list;
        }
        return super.getHeaderViews(listView);
    }

    @Override
    public List<View> getFooterViews(XListView listView) {
        View foot=View.inflate(listView.getContext(),R.layout.fragment_income_footer,null);
        foot.setOnClickListener(new WalletIncomeFooterClickListener(this));
        // The footer is built for every type, so emptyView exists whichever branch the callback
        // takes.
        emptyView= (TextView) foot.findViewById(R.id.tv_no_income);
        List<View> list=new ArrayList<View>();
        list.add(foot);
        return list;
    }

    /**
     * Chooses the record type sent with each request and whether the total header is shown.
     */
    public abstract int getType();
}
