/*
 * Retry step for an image load that reloads the view's URL at most three times, counting attempts
 * on the view itself. With retryCount at 0, 1 and 2 it reloads, and at 3 it only logs the URL and
 * stops. The counter is raised after the reload call is made.
 */
package unnamed;

import cn.peltanix.app.view.XImageView;

public class ImageRetryTask implements Runnable {

    final XImageView imageView;

    public ImageRetryTask(XImageView view) {
        imageView = view;
    }

    @Override
    public void run() {
        if (imageView.retryCount < 3) {
            XImageView.reload(imageView, XImageView.getUrl(imageView));
            imageView.retryCount++;
        } else {
            Logger.d(XImageView.getLogTag(), "onLoadingCancelled ==========> url:" + XImageView.getUrl(imageView));
        }
    }
}
