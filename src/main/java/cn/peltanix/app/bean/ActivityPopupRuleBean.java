/*
 * Holds a popup rule's id, maxTimes and layoutPosition; the POPUP_ constants list page codes 1 to
 * 4, commented as the recommend, project, find and mine pages.
 */
package cn.peltanix.app.bean;

public class ActivityPopupRuleBean extends BaseBean {
    public static final int POPUP_RECOMMEDN = 1; //推荐
    public static final int POPUP_PROJECT = 2;  //项目
    public static final int POPUP_FIND = 3;     //发现
    public static final int POPUP_MINE = 4;     //我的

    public int id;
    public int maxTimes;
    public int layoutPosition;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints all three ints, e.g. "id:1,maxTimes:3,layoutPosition:2".
        sb.append("id:").append(id).append(",maxTimes:").append(maxTimes)
                .append(",layoutPosition:").append(layoutPosition);
        return sb.toString();
    }
}
