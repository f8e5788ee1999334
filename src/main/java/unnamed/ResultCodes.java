/*
 * Server result codes as int constants, each annotated with its user-facing message.
 * getMessageForCode recovers the message for a code by reflection.
 */
package unnamed;

public class ResultCodes
{
    @Description(value = "操作成功")
    public static final int RC_0 = 0;

    /**
     * handleError in ApiClient.AsyncCallback treats both 21013 and 21014 as session expiry and
     * logs the user out.
     */
    @Description(value = "Token失效")
    public static final int RC_21013 = 21013;

    @Description(value = "Token失效")
    public static final int RC_21014 = 21014;
    
    @Description(value = "当前已是最新版本")
    public static final int RC_21015 = 21015;
    
    @Description(value = "未绑定任何银行卡")
    public static final int RC_21016 = 21016;
    
    @Description(value = "身份证号码格式不正确")
    public static final int RC_21017 = 21017;
    
    @Description(value = "投资金额必须为数字")
    public static final int RC_21018 = 21018;
    
    @Description(value = "投资金额必须为最小投资金额的整数倍")
    public static final int RC_21019 = 21019;
    
    @Description(value = "投资金额不能大于最大投资金额")
    public static final int RC_21020 = 21020;
    
    @Description(value = "投资金额不能小于最小投资金额")
    public static final int RC_21021 = 21021;
    
    @Description(value = "银行卡号格式不正确")
    public static final int RC_21022 = 21022;
    
    @Description(value = "新用户，可以直接投资")
    public static final int RC_21023 = 21023;
    
    @Description(value = "您已经购买过，不能再投资新人特惠标！")
    public static final int RC_21025 = 21025;

	@Description(value = "手机号码格式不正确")
	public static final int RC_20029 = 20029;
    
    @Description(value = "该身份信息已投资，请更换")
    public static final int RC_21039 = 21039;
    /**
     * 根据结果编码，返回相应消息
     */
    public static String getMessageForCode(int code)
    {
        Description description;
        try
        {
            // The field is found by name: 21020 finds RC_21020 and returns its description. A code
            // with no matching public field, such as -10 ("RC_-10"), throws and yields null.
            description = ResultCodes.class.getField("RC_" + code).getAnnotation(Description.class);
        } catch (Exception e)
        {
            return null;
        }
        return description == null ? null : description.value();
    }
}
