/*
 * Carries an error code and an error message as strings from a response.
 */
package cn.peltanix.app.bean;

public class ValidateInvestCodeResponse extends BaseBean {
    // 错误码
    public String errorCode;
    // 错误信息
    public String errorMsg;
}
