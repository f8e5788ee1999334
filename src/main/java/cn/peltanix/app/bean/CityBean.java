/*
 * City record marked with @PrimaryKey on id and linked to its parent through parentId; toString
 * yields only the short name.
 */
package cn.peltanix.app.bean;

import unnamed.PrimaryKey;

public class CityBean extends BaseBean {
    private static final long serialVersionUID = -8137647564702781292L;
    @PrimaryKey
    public long id;
    public long parentId;
    public String name;
    public String fullName;

    @Override
    public String toString() {
        return name;
    }
}
