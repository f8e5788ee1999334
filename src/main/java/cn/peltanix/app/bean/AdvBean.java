/*
 * Serializable advertisement record with an id, an image string and an integer status.
 */
package cn.peltanix.app.bean;

/**
 * 广告
 */
public class AdvBean extends BaseBean {
    private static final long serialVersionUID = 157719929012950186L;
    public long id;
    public String image;
    public int status;
}
