/*
 * Entry in the find feed (type2 1 activity, 2 announcement, per the field comment) with helpers
 * for a status label, a type icon and a formatted add time.
 */
package cn.peltanix.app.bean;

import cn.peltanix.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FindBean extends BaseBean {
    public int contentId;
    public int type2; // 1 活动 2 公告
    public String title;
    public String description;
    public String summary;
    public String author;
    public String url;
    public long addTime;
    public int views;
    public int status2;
    public int praiseCount; // 点赞数
    public String iconImg;
    public int isPadding;
    public int isShare;

    /**
     * Only codes 0 and 2 have labels; any other status2, such as 1, yields an empty string.
     */
    public String getStatus() {
        if (status2 == 0) return "待开始";
        else if (status2 == 2) return "已结束";

        return "";
    }

    public int statusRes() {
        // type2 1 selects the special-events icon; any other value, including 2, uses the
        // announcement icon.
        return type2 == 1 ? R.drawable.special_events : R.drawable.announcement;
    }

    public String formatTime() {
        // addTime is epoch milliseconds shown in the device's default time zone, e.g. 0 prints as
        // 1970-01-01 08:00 in a UTC+8 zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        return format.format(new Date(addTime));
    }
}
