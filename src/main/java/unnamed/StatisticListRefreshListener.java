/*
 * Pull-to-refresh and load-more listener for StoneListFragment lists: each action sets the page
 * position and reloads, and for a fixed set of adapter classes it first logs a statistic event.
 */
package unnamed;

import cn.peltanix.app.bean.StatisticBean;
import cn.peltanix.app.ui.fragment.base.StoneListFragment;
import cn.peltanix.app.view.XListView;

public class StatisticListRefreshListener implements XListView.OnRefreshListener {
    final StoneListFragment fragment;

    public StatisticListRefreshListener(StoneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Event 28/3 is logged only when the adapter class equals one of the listed classes
        // exactly; a subclass of one of them does not match, since == compares Class objects.
        if (StoneListFragment.getAdapterClass(fragment) == MessageListFragment.class
                || StoneListFragment.getAdapterClass(fragment) == InvestHelpAdapter.class
                || StoneListFragment.getAdapterClass(fragment) == AbandonedTicketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == AvailableTicketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == UsedTicketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == UserBuyListFragment.class
                || StoneListFragment.getAdapterClass(fragment) == TransferInCategory.class
                || StoneListFragment.getAdapterClass(fragment) == IncomeCategory.class
                || StoneListFragment.getAdapterClass(fragment) == TransferOutCategory.class
                || StoneListFragment.getAdapterClass(fragment) == PersonMessageCategory.class
                || StoneListFragment.getAdapterClass(fragment) == SystemMessageCategory.class
                || StoneListFragment.getAdapterClass(fragment) == RedPacketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == ExperienceCategory.class
                ) {
            StatisticBean.onEvent("28", "3");
        }
        // A refresh restarts from position 1 before loading, whatever page was shown.
        StoneListFragment.setPosition(fragment, 1);
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
        // Same class list as onRefresh, but it logs event 28/4 for load-more; a class added to one
        // list belongs in the other too, or the two counts drift apart.
        if (StoneListFragment.getAdapterClass(fragment) == MessageListFragment.class
                || StoneListFragment.getAdapterClass(fragment) == InvestHelpAdapter.class
                || StoneListFragment.getAdapterClass(fragment) == AbandonedTicketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == AvailableTicketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == UsedTicketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == UserBuyListFragment.class
                || StoneListFragment.getAdapterClass(fragment) == TransferInCategory.class
                || StoneListFragment.getAdapterClass(fragment) == IncomeCategory.class
                || StoneListFragment.getAdapterClass(fragment) == TransferOutCategory.class
                || StoneListFragment.getAdapterClass(fragment) == PersonMessageCategory.class
                || StoneListFragment.getAdapterClass(fragment) == SystemMessageCategory.class
                || StoneListFragment.getAdapterClass(fragment) == RedPacketCategory.class
                || StoneListFragment.getAdapterClass(fragment) == ExperienceCategory.class
                ) {
            StatisticBean.onEvent("28", "4");
        }
        // The next position comes from the adapter's getPage, so the adapter must implement
        // ListCallbacks or the cast throws ClassCastException before any load.
        StoneListFragment.setPosition(fragment, ((ListCallbacks) (fragment.adapter)).getPage());
        fragment.loadData();
    }
}
