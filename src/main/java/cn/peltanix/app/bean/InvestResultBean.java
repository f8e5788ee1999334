package cn.peltanix.app.bean;

/**
 * 投资状态
 */
public class InvestResultBean extends BaseBean {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible while the field set stays
	 * unchanged. showBox and SHOW_VALIDATE_DIALOG share the value space 1.
	 */
	private static final long serialVersionUID = 7430763696189385087L;

	/**用户id,字段userId*/
	public int userId;

	/**是否弹框*/
	public int showBox;

	/**validateKey 字段token*/
	public String token;

	/**id*/
	public long id;

	/**rechargeNo 字段rechargeNo 交易流水号*/
	public String rechargeNo;

	/**银行预留手机号 字段bankMobile 方便进行短信验证*/
	public String bankMobile;

	/**付款方式,字段payWay*/
	public int payWay;

	/**添加时间字段 addTime*/
	public long addTime;

	/**回调地址 字段 notifyUrl*/
	public String notifyUrl;

	/**需要弹出短信验证框*/
	public static final int SHOW_VALIDATE_DIALOG = 1;

	/**短信验证失败error 字段 errorCode*/
	public String errorCode;

	/**短信验证失败提示语 字段 errorMsg*/
	public String errorMsg;


}
