/*
 * Data holder for one activity popup's content, with a toString that lists every field.
 */
package cn.peltanix.app.bean;

/**
 * 活动弹窗详情
 */
public class ActivityPopupDetail extends BaseBean {
    public static final int ActivityPopupannouncement = 5;
    public static final int ActivityPopupexercise = 6;

    public int id;
    public int type;
    public int action;
    public String title;
    public String summary;
    public String image;
    public String ext;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null text fields print as empty strings rather than null, so a missing title gives
        // ",title:,summary:..."; the type label is written without a colon, e.g. ",type6".
        sb.append("id:").append(id)
                .append(",type").append(type)
                .append(",action:").append(action)
                .append(",title:").append(title != null ? title : "")
                .append(",summary:").append(summary != null ? summary : "")
                .append(",image:").append(image != null ? image : "")
                .append(",ext:").append(ext != null ? ext : "");
        return sb.toString();
    }
}
