/*
 * Handles the invest form's bank-card list request. On success it stores the list in the fragment,
 * adjusts the ticket selection, and shows the ID line and the card list only when there are cards.
 * On error it either switches to the no-card layout or reports the error and leaves the page.
 * showErrors decides whether the base class's own error display runs.
 */
package unnamed;

import android.view.View;

import cn.peltanix.app.bean.BankResultBean;
import cn.peltanix.app.ui.fragment.InvestFragment;

import java.util.ArrayList;
import java.util.List;

public class InvestBankListCallback extends ApiClient.AsyncCallback<List<BankResultBean.BankBean>> {
    final InvestFragment fragment;

    /**
     * When false, base-handler messages are suppressed, both in onError and in showMessage.
     */
    final boolean showErrors;

    public InvestBankListCallback(InvestFragment fragment, boolean showErrors) {
        this.fragment = fragment;
        this.showErrors = showErrors;
    }

    @Override
    public void onSuccess(List<BankResultBean.BankBean> data) {
        InvestFragment.setBankList(fragment, data);
        // If no ticket exists at the selected index, the selection is cleared. Otherwise the first
        // ticket is selected.
        if (!InvestFragment.hasTicketAt(fragment, InvestFragment.getSelectedTicketIndex(fragment))) {
            InvestFragment.clearSelectedTicket(fragment);
        } else {
            fragment.selectTicket(0);
        }
        // An empty list hides both the ID line and the card list; unlike the 21016 branch, this
        // path leaves the no-card layout's visibility as it was.
        InvestFragment.getIdLine(fragment).setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        InvestFragment.getBankListView(fragment).setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        // Code 21016 stores an empty list, shows only the no-card view, and keeps the screen open.
        if (code == ResultCodes.RC_21016) {
            // The fragment gets a new empty list rather than keeping its earlier cards.
            InvestFragment.setBankList(fragment, new ArrayList<BankResultBean.BankBean>());
            InvestFragment.getNewCardLayout(fragment).setVisibility(View.VISIBLE);
            InvestFragment.getBankListView(fragment).setVisibility(View.GONE);
            InvestFragment.getIdLine(fragment).setVisibility(View.GONE);
            InvestFragment.getMoneyLimitImage(fragment).setVisibility(View.GONE);
        } else {
            // For any other code, the toast and goBack happen regardless of showErrors. Only the
            // base handler's message is gated.
            if (showErrors) {
                super.onError(code, msg);
            }
            fragment.showToast("银行卡列表加载有误，请重试");
            fragment.goBack();
        }
    }

    @Override
    protected void showMessage(String message) {
        if (showErrors) {
            super.showMessage(message);
        }
    }
}
