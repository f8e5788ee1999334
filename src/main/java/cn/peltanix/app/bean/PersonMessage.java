/*
 * Holds one personal message with its Content entries. It supplies the read-status icon, the
 * timestamp text and the collapsed or expanded text for a message list. Like MessageResultBean it
 * is annotated for table storage, with id as primary key. Gson's @Expose marks isRead, isOpen and
 * addTime.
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

@Table(value = 75)
public class PersonMessage extends BaseBean{

    @PrimaryKey
    public long id;
    
	/** 是否阅读 **/	
    @Expose
    public int isRead;
    
    /** title**/
    public String title;
    
    /** 内容**/
    public String content;
    
    /** 点击跳转**/
    public String ext;
    
    /** 显示公告内容展开还是折叠 **/
    @Column @Expose
    public boolean isOpen;
    
    public boolean ispersonMessage;
    
    public List<Content> contents;
    
	/** 时间**/
	@Column @Expose
	public long addTime;
    
    /**
     * isRead 0 gives the open drawable; every other value gives the closed one.
     */
    public int statusRes(){
		if(isRead == 0){
			return R.drawable.find_message_status_open;
		}else{
			return R.drawable.find_message_status_close;
		}
	}

    /**
     * Uses slashes, unlike the dashed format of MessageResultBean.
     */
    public String formatTime() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(addTime));
    }
    
    /**
     * A null or empty contents list shows the no-description text. Expanded shows the full
     * content. ispersonMessage drops the "..." suffix from the summary.
     */
    public String descDisplay() {
        if (contents != null && !contents.isEmpty()) {
            if (isOpen) {
                return contents.get(0).content;
            } else if (ispersonMessage) {
                return contents.get(0).summary;
            }
            return contents.get(0).summary + "...";
        }
        return "暂无描述";
    }

	/**
	 * Each entry carries an action code plus url and ext for jumps; descDisplay reads only the
	 * first entry's content and summary.
	 */
	@Table(value = 75)
	public static class Content extends BaseBean {
	    /** 消息id **/
	    @PrimaryKey
	    public int contentId;

	    /** 1.消息2.跳转（H5）3.跳转（原生） **/
	    public int action;

	    /** 跳转地址 **/
	    public String url;

	    /** 跳转参数 **/
	    public String ext;

	    /** 消息内容 **/
	    public String content;
	    
	    /** 消息简描述**/
	    public String summary;
	}
}
