/*
 * Holds a type string and an invitation code; unlike most beans here it does not extend BaseBean,
 * so it is not Serializable.
 */
package cn.peltanix.app.bean;

public class BigCustomerAndCodeBean {
    public String type;
    public String invitationCode;

}
