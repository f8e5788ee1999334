package cn.peltanix.app.bean;

public class PayValidateInfo extends BaseBean {

    public String errorCode;

    public String errorMsg;
    
}
