/*
 * Sticky-header list adapter for the due entries of one InvestDetailBean. setData makes the bean
 * usable, marks entries to gray, records a section start and redraws. getView draws each entry
 * from its status and gray flag, while getHeaderView draws one header with the money status and a
 * wallet or card label. Every position shares header id 0, so the whole list sits under a single
 * header.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.peltanix.app.R;
import cn.peltanix.app.StoneApp;
import cn.peltanix.app.bean.InvestDetailBean;

import com.luki.x.util.WidgetUtils;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

public class InvestDetailAdapter extends BaseAdapter implements SectionIndexer,
		StickyListHeadersAdapter {

	private Context context;
	/**
	 * Start positions of each section; both begin at 0, and setData may move the second to the
	 * entry count.
	 */
	private int[] sectionStarts = new int[] { 0, 0 };
	private InvestDetailBean data = new InvestDetailBean();

	class ItemViewHolder {
		TextView date;
		TextView money;
		TextView statusText;
		ImageView statusIcon;
		View divider;
	}

	class HeaderViewHolder {
		TextView title;
		ImageView icon;
		TextView helpText;
	}

	@Override
	public Object getItem(int position) {
		return getDueBean(position);
	}

	@Override
	public Object[] getSections() {
		return getSectionNames();
	}

	public InvestDetailAdapter(Context context) {
		this.context = context;
	}

	public void setData(InvestDetailBean data) {
		// A null bean or a null list becomes empty so that getCount and getDueBean can rely on a
		// list.
		if(data==null)data = new InvestDetailBean();
        data.dueBeanList = data.dueBeanList==null?new ArrayList<InvestDetailBean.DueBean>():data.dueBeanList;
		boolean last = false;
		// every entry after the first one with status 1 is grayed out
		for (InvestDetailBean.DueBean item : data.dueBeanList) {
			if(last)item.gray = 1;
			// Once a status-1 entry is met the flag stays set: statuses 0,1,0,0 leave the first
			// two entries normal and gray the last two.
			last = item.status==1?true:last;
		}
		// With 3 entries the starts become {0, 3}; with 0 or 1 entries the second start keeps its
		// earlier value.
		if(data.dueBeanList.size()>1)
			sectionStarts[1] = data.dueBeanList.size();
		// The bean is kept by reference, with its entries' gray flags already written in place.
		this.data = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.dueBeanList.size();
	}

	public InvestDetailBean.DueBean getDueBean(int position) {
		return data.dueBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// Rows are inflated once and their views cached in a holder for recycling.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_personal_interest_detail_item, parent,
					false);
			convertView.setTag(holder);
			holder.date = (TextView) convertView
					.findViewById(R.id.personal_project_date);
			holder.money = (TextView) convertView
					.findViewById(R.id.personal_project_money);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.personal_project_status_text);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.personal_project_status);
			holder.divider = convertView.findViewById(R.id.personal_project_divider);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		InvestDetailBean.DueBean item = getDueBean(position);
		holder.statusIcon
				.setImageResource(item.status == 1 ? R.drawable.personal_project_ing
						: R.drawable.personal_project_ed);
		holder.date.setText(item.dueDate);
		holder.statusText.setText(item.statusDesc);
		holder.money.setText(item.dueAmount);
		// Grayed entries use light gray text and the rest use rgb(51, 51, 51); the packed value
		// for the status text below is the same opaque color.
		holder.money.setTextColor(item.gray==1?Color.LTGRAY:Color.rgb(51, 51, 51));
		holder.date.setTextColor(item.gray==1?Color.LTGRAY:Color.rgb(51, 51, 51));
		holder.statusText.setTextColor(item.gray==1?Color.LTGRAY:(0xff<<24)|(0x33<<16)|(0x33<<8)|0x33);
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = null;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_personal_interest_detail_item_header,
					parent, false);
			convertView.setTag(holder);
			holder.title = (TextView) convertView.findViewById(R.id.personal_card);
			holder.helpText = (TextView) convertView.findViewById(R.id.personal_help);
			holder.icon = (ImageView) convertView.findViewById(R.id.personal_card_icon);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// The header reflects the whole bean rather than the position, since all rows share one
		// header.
		holder.helpText.setText(data.moneyStatus);
		// toWallet picks the label first, showing the card number when it isn't 1; a fromWallet of
		// 1 then overrides that with the wallet label.
		if(data.toWallet==1){
			holder.icon.setImageResource(R.drawable.icon_cunqianguan2);
			holder.title.setText("存钱罐");
		}else{
			holder.icon.setImageResource(WidgetUtils.a(StoneApp.getAppContext(), R.drawable.bank_default, "bank_"+data.bankCode, WidgetUtils.ResType.DRAWABLE));
			holder.title.setText(data.cardNo);
		}
		if(data.fromWallet==1){
			holder.icon.setImageResource(R.drawable.icon_cunqianguan2);
			holder.title.setText("存钱罐");
		}else{
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setOnClickListener(null);
		}
		return convertView;
	}

	public String[] getSectionNames() {
		return new String[] { "" };
	}

	@Override
	public int getPositionForSection(int section) {
		// An empty array yields 0, and an out-of-range section is clamped: with two starts, 5
		// becomes 1 and -2 becomes 0.
		if (sectionStarts.length == 0) {
			return 0;
		}
		if (section >= sectionStarts.length) {
			section = sectionStarts.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return sectionStarts[section];
	}

	/**
	 * Returns the index before the first start greater than position, or the one section for a
	 * row past the starts. With {0, 5}, position 3 and position 7 give 0. A negative position
	 * gives -1.
	 */
	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < sectionStarts.length; i++) {
			if (position < sectionStarts[i]) {
				return i - 1;
			}
		}
		return getSectionNames().length - 1;
	}

	@Override
	public long getHeaderId(int position) {
		// A single id for every position gives one sticky header.
		return 0;
	}

}
