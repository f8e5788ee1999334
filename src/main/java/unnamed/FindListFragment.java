/*
 * A paged, data-bound list of discovery announcements, requested 10 per page. Results come back
 * through FindTaskCallback, and a tap opens the item's url as a web page.
 */
package unnamed;

import android.text.TextUtils;

import cn.peltanix.app.BaseActivity;
import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.FindBean;

import java.util.List;

public class FindListFragment extends PagedListAdapter<FindBean, FragmentFindItemBinding> {

    private ApiClient<List<FindBean>> loader;
    private ApiClient<FindBean> cardLoader;

    @Override
    public int getEmptyImageRes() {
        return R.drawable.empty_message;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_find_item;
    }

    @Override
    protected int getVariableId() {
        return 5;
    }

    @Override
    protected void requestPage(int pageIndex) {
        if(this.loader == null){
            // Built once from the list view's context and reused for later pages.
            loader = new ApiClient<List<FindBean>>(listView.getContext());
        }
        // Each request gets its own callback bound to this list.
        ApiRequests.getDiscoveryAnnouncements(loader,pageIndex,10,new FindTaskCallback(this));
    }

    @Override
    public void onItemClick(int index){
        BaseActivity act = (BaseActivity) StoneApp.getCurrentActivity();
        // Rows with no data or no url ignore the tap; the current activity is cast to BaseActivity
        // before that check.
        if(super.items != null){
            FindBean item = super.items.get(index);
            if(item != null && !TextUtils.isEmpty(item.url)){
                Navigator.openWebPageWithActivityFlag(act,item.url,item.isShare);
            }
        }
    }
}
