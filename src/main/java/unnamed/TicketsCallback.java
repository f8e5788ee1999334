/*
 * Loads the user's available tickets for the invest screen. On success the list and its size are
 * stored and loading is hidden. Errors reload through loadTickets up to a limit, then log and hide
 * loading.
 */
package unnamed;

import cn.peltanix.app.bean.TicketDetailBean;
import cn.peltanix.app.ui.fragment.InvestFragment;

import java.util.List;

public class TicketsCallback extends ApiClient.AsyncCallback<List<TicketDetailBean>> {
    private static final int MAX_RETRY = 3;
    final InvestFragment fragment;

    public TicketsCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    private int retryCount = 0;

    @Override
    public void onSuccess(List<TicketDetailBean> data) {
        InvestFragment.setTicketList(fragment, data);
        InvestFragment.setTicketCount(fragment, data.size());
        retryCount = 0;
        fragment.hideLoading();
    }

    @Override
    public void onError(int code, String msg) {
        // The counter rises before the check, so with MAX_RETRY at 3 the first two errors reload.
        // The third error gives up and resets the counter to 0.
        retryCount = retryCount + 1;
        if (retryCount < MAX_RETRY) {
            InvestFragment.loadTickets(fragment);
        } else {
            Logger.error(InvestFragment.getLogTag(), String.format("failed to get available tickets, retry number >%d", MAX_RETRY));
            fragment.hideLoading();
            retryCount = 0;
        }
    }
}
