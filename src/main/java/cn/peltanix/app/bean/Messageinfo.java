package cn.peltanix.app.bean;

/** 
 * 消息 小红点数据
 */

public class Messageinfo extends BaseBean{

	/** 新消息数 **/
	public int messageCount;
	
	/** 消息id **/
	public int maxMessageId;
}
