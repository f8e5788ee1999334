/*
 * Stores one message group with its MessageBean entries and derives list display from it.
 * PrimaryKey marks id, Column marks the stored fields, and Gson's @Expose marks isOpen, isRead and
 * addTime. Only the first pmList entry supplies text: its description when expanded, otherwise its
 * summary.
 */
package cn.peltanix.app.bean;

import cn.peltanix.app.R;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Column;
import unnamed.PrimaryKey;
import unnamed.Table;

/** 
 * 消息数据
 */

@Table(value = 75)
public class MessageResultBean extends BaseBean {
	
	private static final long serialVersionUID = 8591629958368719785L;
	
	/** ID **/
	@PrimaryKey
	public long id;
	
	/** pmList **/
	@Column
	public List<MessageBean> pmList;
	
	/** 显示公告内容展开还是折叠 **/
	@Column @Expose
	public boolean isOpen;
	
	/** 是否阅读**/
	@Expose
	public int isRead;
	
	/** 时间**/
	@Column @Expose
	public long addTime;
	
	/**
	 * isRead 0 picks the open drawable; every other value, not just 1, picks the closed one.
	 */
	public int statusRes(){
		if(isRead == 0){
			return R.drawable.find_message_status_open;
		}else{
			return R.drawable.find_message_status_close;
		}
	}
	
	/**
	 * Collapsed shows the first entry's summary followed by "..."; a null or empty list gives
	 * 暂无描述.
	 */
	public String descDisplay() {
		if (pmList != null && !pmList.isEmpty()) {
			if (isOpen) {
				return "" + pmList.get(0).description;
			}
			return pmList.get(0).summary+"...";
		}
		return "暂无描述";
	}
	
	public String formatTime(){
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(addTime));
	}

	/**
	 * Nested entry held in pmList and also reused by ProjectBean.pmList; type2 starts at 1.
	 */
	@Table(value = 75)
	public static class MessageBean extends BaseBean {

		private static final long serialVersionUID = -8491958076627526754L;
		
		/** 1，社区 2公告   **/
		public int type2 = 1;

		/** 社区公告ID */
		@PrimaryKey
		public long id;

		/** 社区标题 */
		public String title;

		/** 社区详细信息 */
		public String description;

		/** 社区简述 */
		public String summary;
		
		/** 页面跳转地址 */
		public String url;
		
		/** 点赞数n */
		public int mpraiseCount;
		
		/** 点赞数l */
		public int praiseCount;
		
		/** 是否已评论过*/
		@Column
		public boolean hasComment;
		
		/** 图标 */
		public String iconImg;
		
		/** 添加时间 **/
		public long addTime;

		/** 总理财数量 */
		public int catInvCount;
		
		public String formatTime(){
			
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(addTime));
		}

	}

}
