/*
 * Lets the user pick one coupon from a list handed in by the previous page, and returns the choice
 * to that page. initData reads the coupons, the amount and the preselected id from the arguments,
 * then sorts the coupons. initViews builds the adapter and finds the preselected coupon, and
 * returnSelection sends the chosen coupon back. Static accessors expose selectedTicket and the
 * context to code outside the class.
 */
package cn.peltanix.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.peltanix.app.BaseActionbarFragment;
import cn.peltanix.app.R;
import cn.peltanix.app.bean.TicketDetailBean;
import cn.peltanix.app.view.XListView;

import java.util.List;

import unnamed.MessageDialog;
import unnamed.TicketChooseHelper;
import unnamed.TicketListBankLimitClickListener;
import unnamed.TicketListConfirmClickListener;
import unnamed.TicketListSelectListener;
import unnamed.TicketSelectAdapter;
import unnamed.UserSession;

// 优惠券列表页
public class TicketListFragment extends BaseActionbarFragment {
	/**
	 * Stays -1 until initData reads _MONEY from the arguments.
	 */
	private long money = -1;
	private int ticketId;
	private TextView confirmView;
	List<TicketDetailBean> tickets;
	private XListView listView;
	private TicketSelectAdapter ticketAdapter;
	private TicketDetailBean selectedTicket;

	public static Context getFragmentContext(TicketListFragment fragment) {
		return fragment.context;
	}

	public static TicketDetailBean setSelectedTicket(TicketListFragment fragment, TicketDetailBean bean) {
		fragment.selectedTicket = bean;
		return bean;
	}

	public static TicketDetailBean getSelectedTicket(TicketListFragment fragment) {
		return fragment.selectedTicket;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_ticket, container, false);
	}

	@Override
	protected void initActionbar() {
		super.initActionbar();
		addRightButton("限额", R.drawable.ticket_summer, 0, new TicketListBankLimitClickListener(this));
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		listView = (XListView) view.findViewById(R.id.xListView);
		confirmView = (TextView) findView(R.id.tv_ok);
		listView.setBackgroundColor(getResources().getColor(R.color.tab_top_bg));
		listView.setPullRefreshEnable(false);
		listView.setPullDownEnable(false);
		// Runs after initData, so the adapter gets the id and amount from the arguments.
		ticketAdapter = new TicketSelectAdapter(ticketId, money);
		if (tickets != null) {
			ticketAdapter.setTickets(tickets);
		}
		ticketAdapter.setOnTicketSelectListener(new TicketListSelectListener(this));
		listView.setAdapter(ticketAdapter);
		confirmView.setOnClickListener(new TicketListConfirmClickListener(this));
		// The first coupon whose id equals ticketId becomes the selection, and the loop stops
		// there; with no match, selectedTicket keeps its current value.
		for (TicketDetailBean bean : tickets) {
			if (ticketId == bean.id) {
				selectedTicket = bean;
				return;
			}
		}
	}

	/**
	 * 返回给上一页卡券信息
	 */
	public void returnSelection(TicketDetailBean bean) {
		Bundle result = new Bundle();
		result.putSerializable("ticketBean", bean);
		// The chosen ticket goes back under "ticketBean" as an OK result to the request that opened
		// this page.
		setResult(RESULT_OK, result);
		// The result is set before goBack so it is in place when the page closes.
		goBack();
	}

	@Override
	protected void initData(Bundle bundle) {
		super.initData(bundle);
		bundle = getArguments(); // the hook is handed the saved state; the inputs are the arguments
		// The coupon list comes from _SER_DATA; the id defaults to -1 when absent.
		tickets = (List<TicketDetailBean>) bundle.getSerializable("_SER_DATA");
		money = bundle.getLong("_MONEY");
		ticketId = bundle.getInt("id", -1);
		// Sorted using the amount, so the adapter receives the ordered list.
		tickets = TicketChooseHelper.sortByPriority(money, tickets);
	}

	@Override
	public void loadData() {
		super.loadData();
		if (UserSession.isLoggedIn()) {
			// The adapter is set to page 1 only for a logged-in user.
			ticketAdapter.setPage(1);
		}
	}

	@Override
	protected String getTitle() {
		return "选择优惠券";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** Shows a coupon's terms: what it gives, for which terms and amounts, and until when. */
	public static void showTicketDetail(TicketListFragment f, TicketDetailBean bean) {
		MessageDialog dialog = new MessageDialog(f.context);
		dialog.setTitle(bean.title);
		// Four lines joined by newlines; the last one puts 有效期至 before the end time.
		dialog.setMessage(bean.formatCon() + "\n" + bean.getProductTime() + "\n" + bean.fromAmountLowerLimit()
				+ "\n有效期至" + bean.getEndTime());
		dialog.setFirstButton("知道了", null);
		dialog.show();
	}
}
