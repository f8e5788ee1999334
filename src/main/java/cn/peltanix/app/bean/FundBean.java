/*
 * Holds a single description string and inherits Serializable from BaseBean.
 */
package cn.peltanix.app.bean;

public class FundBean extends BaseBean {
    public String description;
}
