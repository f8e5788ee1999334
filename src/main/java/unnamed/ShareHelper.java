/*
 * Configures one static share service and returns it. The invitation variant only picks its title
 * from the bean, then both paths set the text, icon, title and link in the same order. Because the
 * service is shared, each call overwrites what the previous one set.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.controller.UMSocialService;

import cn.peltanix.app.bean.InviteTextInfoBean;

/**
 * Fills the one share service of the app with what is to be shared and hands it back, ready for
 * postShare to a platform.
 */
public class ShareHelper {
    private static final UMSocialService service = new UMSocialService();

    public static UMSocialService getService() {
        return service;
    }

    /**
     * Text share: the text, the icon, an optional picture address (unused when empty), the link and
     * the title.
     */
    public static UMSocialService shareTextAndGetService(Activity activity, String text, int icon, String imageUrl,
                                                         String url, String title) {
        service.setShareContent(text);
        service.setShareImage(icon);
        // A null or empty title falls back to the app_name string; for example, title "" gives the
        // app's name.
        service.setTitle(TextUtils.isEmpty(title) ? activity.getString(cn.peltanix.app.R.string.app_name) : title);
        service.setTargetUrl(url);
        return service;
    }

    /**
     * Invitation share: as a text share, with the title taken from the invitation text.
     */
    public static UMSocialService shareInviteAndGetService(Activity activity, String text, int icon, String imageUrl,
                                                           String url, InviteTextInfoBean info) {
        // A null info gives a null title, which then becomes the app name.
        return shareTextAndGetService(activity, text, icon, imageUrl, url, info == null ? null : info.title);
    }
}
