/*
 * Image-loading listener tied to one PromotionDialog that overrides only the failure callback, so
 * start, progress, completion and cancellation keep SimpleImageLoadingListener's empty behaviour.
 */
package unnamed;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Watches the loading of the promotion popup's image: a popup whose image cannot be loaded has
 * nothing to show, so it is dismissed.
 */
public class PromotionImageListener extends SimpleImageLoadingListener {
    final PromotionDialog dialog;

    public PromotionImageListener(PromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The URI, view and failure reason are not read.
        dialog.dismiss();
    }
}
