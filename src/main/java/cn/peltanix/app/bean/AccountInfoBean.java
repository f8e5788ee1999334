/*
 * Plain data holder for the account's profile fields and its system and personal message counts,
 * Serializable through BaseBean.
 */
package cn.peltanix.app.bean;

public class AccountInfoBean extends BaseBean{
    public String realName; // 真实姓名
    public String avatar; // 用户头像地址
    public String mobile; // 手机号码
    public String userId;
    public String username;
    public String cardNo;
    public int systemMessageCount; // 系统消息数量
    public int personMessageCount; // 个人消息数量

}
