/*
 * Represents one points-change record and renders itself as a row of a sectioned list through
 * ISectionBean. Rows are grouped by section(), which joins the year and month of addTime.
 * getHeaderView draws the month heading, and getView draws the day, the description and the
 * signed, coloured value. Both reuse convertView and keep their holder in the view tag.
 */
package cn.peltanix.app.bean;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.peltanix.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PersonalCoinBean extends BaseBean implements ISectionBean{

	private static final long serialVersionUID = 355242804444988327L;

	/** 添加时间 */
	public long addTime;
	
	/** 积分描述 */
	public String descr;
	
	/** 变化值： 积分值*/
	public int value;
	
	public int year() {
		calendar.setTimeInMillis(addTime);
		return calendar.get(Calendar.YEAR);
	}
	
	public int month(){
		calendar.setTimeInMillis(addTime);
		return calendar.get(Calendar.MONTH) +1;
	}
	
	public int day(){
		calendar.setTimeInMillis(addTime);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * One Calendar per bean, shared by year, month and day. Each call resets it to addTime before
	 * reading, so no getter sees a stale time. It is initialised at construction even though it is
	 * declared after the methods.
	 */
	private Calendar calendar = Calendar.getInstance();

	@Override
	public int section() {
		// Joins the digits without padding: year Y with month 5 yields Y followed by 5, and month
		// 11 yields Y followed by 11. The +1 in month() offsets Calendar's zero-based months.
		return Integer.parseInt(year()+""+month());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated with its ViewHolder stored as the tag; a recycled view is assumed
		// to come from here, so the tag cast holds.
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.fragment_personal_coin_item, parent, false);
			 holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			 holder = (ViewHolder) convertView.getTag();
		}
		
		SimpleDateFormat sdf =  new  SimpleDateFormat( "dd日" , Locale.getDefault());
		holder.day.setText(sdf.format(new Date(addTime)));
		holder.text.setText(descr);
		// Positive values show red with a plus, so 10 becomes +10. Zero and negatives show green,
		// and negatives keep their own minus sign.
		Spanned spanned = Html.fromHtml("<FONT COLOR='"+(value > 0 ? "#FF0000" : "#009900") 
				+ "'>"+(value > 0 ? "+" : "")+value +"</FONT>");
		holder.score.setText(spanned);
		
		return convertView;
	}
	
	class ViewHolder {
		TextView day;
		TextView text;
		TextView score;

		public ViewHolder(View convertView) {
			day = (TextView) convertView.findViewById(R.id.personal_coin_day);
			text = (TextView) convertView.findViewById(R.id.personal_coin_text);
			score = (TextView) convertView.findViewById(R.id.personal_coin_score);
		}
		
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.fragment_personal_coin_header_item, parent, false);
			holder = new HeaderHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (HeaderHolder) convertView.getTag();
		}
		
		// The heading shows the year and month of addTime, the same two parts that section()
		// combines.
		SimpleDateFormat sdf =  new  SimpleDateFormat( "yyyy年MM月" , Locale.getDefault());
		holder.date.setText(sdf.format(new Date(addTime)));
		return convertView;
	}
	
	class HeaderHolder{
		
		TextView date;
		
		TextView in;
		
		TextView out;
		
		public HeaderHolder(View convertView){
			date = (TextView) convertView.findViewById(R.id.personal_coin_date);
			in = (TextView) convertView.findViewById(R.id.personal_coin_in);
			out = (TextView) convertView.findViewById(R.id.personal_coin_out);
		}
	}

}
