/*
 * Common Serializable root for the bean classes, with its own fixed serialVersionUID.
 */
package cn.peltanix.app.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{
    private static final long serialVersionUID = -1653014188878954360L;
}
