/*
 * Lists platform wallet purchase records. The list is either full, with paging and refresh, or in
 * summary mode a fixed list of at most three. requestPage asks for 15 records per page and hands
 * each result to a RecordsLoadCallback, which shows the rows and notifies an optional
 * RecordsCallback. The first request goes through a client built with the true flag. Once a
 * response arrives, firstLoad is false and requests use the default client.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.PlatWalletRecord;
import cn.peltanix.app.bean.PlatformWalletRecords;

import java.util.ArrayList;
import java.util.List;

@Tag(value = "用户购买记录")
public class UserBuyListFragment extends PagedListAdapter<PlatWalletRecord, UserBuyListItemBinding> {

    /**
     * Holds the summary-mode rows. RecordsLoadCallback rebuilds it on each response.
     */
    List<PlatWalletRecord> records = new ArrayList<>();
    /**
     * Set only by the one-argument constructor. When true, paging and refresh are off.
     */
    boolean summaryMode;
    boolean firstLoad = true;
    private ApiClient<PlatformWalletRecords> defaultCache, firstPageCache;

    public UserBuyListFragment() {
        super();
    }

    public UserBuyListFragment(boolean summaryMode) {
        super();
        this.summaryMode = summaryMode;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_user_buy_list_item;
    }

    /** The row binding takes its record as variable 12. */
    @Override
    protected int getVariableId() {
        return 12;
    }

    @Override
    protected int getPageSize() {
        return 12;
    }

    /**
     * Public entry point that only delegates to requestPage.
     */
    public void loadPage(int page) {
        requestPage(page);
    }

    @Override
    protected void requestPage(int page) {
        if (defaultCache == null) {
            defaultCache = new ApiClient<PlatformWalletRecords>(listView.getContext());
            firstPageCache = new ApiClient<PlatformWalletRecords>(listView.getContext(), true);
        }

        // Each request gets a new RecordsLoadCallback carrying its page number, which decides the
        // row striping.
        ApiRequests.getPlatformWalletStats(firstLoad ? firstPageCache : defaultCache, page, 15,
                new RecordsLoadCallback(this, page));
    }

    @Override
    public boolean hasMore() {
        if (summaryMode) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isRefreshable() {
        if (summaryMode) {
            return false;
        }
        return true;
    }

    public interface RecordsCallback {
        void onRecordsLoaded(PlatformWalletRecords result);
    }

    /**
     * Optional. It is set through setRecordsCallback and read by RecordsLoadCallback after each
     * response.
     */
    RecordsCallback recordsCallback;

    public void setRecordsCallback(RecordsCallback callback) {
        recordsCallback = callback;
    }

    @Override
    public List<View> getHeaderViews(ViewGroup viewGroup) {
        View view = View.inflate(listView.getContext(), R.layout.fragment_userbuylist_header, null);
        List<View> views = new ArrayList<View>();
        views.add(view);
        return views;
    }
}
