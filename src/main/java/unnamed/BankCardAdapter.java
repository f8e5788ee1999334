/*
 * Lists bank cards in one swipeable list whose delete button reads as unbind. Each load asks the
 * server for the whole card list through the shared task callback. One error code hands control to
 * the owning card-management fragment so it can show its empty view, and every other error gets
 * the default handling.
 */
package unnamed;

import cn.peltanix.app.R;
import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.ui.fragment.personal.ManagerCardFragment;

import java.util.List;

public class BankCardAdapter extends BaseListFragment<BankResultBean.BankBean> {
    private ApiClient<BankResultBean> cardLoader;
    private ApiClient<List<BankResultBean.BankBean>> bankListLoader;
    private ManagerCardFragment fragment;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_personal_bank_item;
    }

    @Override
    protected void loadPage(int page) {
        // The client is built on first load from the list view's context and reused afterwards;
        // the page number is not sent with the request.
        if (bankListLoader == null) {
            bankListLoader = new ApiClient<List<BankResultBean.BankBean>>(listView.getContext(),true);
        }
        ApiRequests.getBankCardList(bankListLoader, taskCallback);
    }

    @Override
    protected void onError(int code, String message) {
        // setFragment must have been called before this error can arrive, because fragment is used
        // here without a null check.
        if(code==ResultCodes.RC_21016){
            fragment.showEmptyView();
        }else{
            super.onError(code, message);
        }
    }

    @Override
    public void onDeleteItem(final int position) {
        super.onDeleteItem(position);
        if (cardLoader == null) {
            cardLoader = new ApiClient<BankResultBean>(listView.getContext(),true);
        }
    }

    @Override
    public boolean isSwipeable(int position) {
        return true;
    }

    @Override
    protected CharSequence getDeleteText(int position) {
        return "解绑";
    }

    public void setFragment(ManagerCardFragment fragment) {
        this.fragment = fragment;
    }
}
