/*
 * Handles the start-page ad response by storing or clearing the ad image id and URL in
 * StartActivity's preferences, which ImageClickListener later reads for its click statistic.
 */
package unnamed;

import android.util.Log;

import cn.peltanix.app.bean.AdvBean;
import cn.peltanix.app.ui.StartActivity;

public class AdvImageCallback extends ApiClient.AsyncCallback<AdvBean> {
    public AdvImageCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdvBean result) {
        Log.d("result", "result=" + result.image + result.status);
        if (result.status > 2) {
            // 状态大于 2 时清除保存的广告图片。
            StartActivity.getPrefs().put("StartActivity_Image_ID", "");
            StartActivity.getPrefs().put("StartActivity_Image", "");
        } else {
            String imageUrl = "https://cdn.app.example/assets" + result.image;
            StartActivity.getPrefs().put("StartActivity_Image_ID",
                    "" + result.id);
            StartActivity.getPrefs().put("StartActivity_Image",
                    "" + imageUrl);
            // A load starts only when no disk-cache file exists for this URL, and no listener is
            // passed because nothing here waits on the result.
            if (!StartActivity.getImageLoader().getDiskCache().get(imageUrl).exists()) {
                StartActivity.getImageLoader().loadImage(imageUrl, null);
            }
        }
    }

    final StartActivity activity;
}
