/*
 * Shows a picture from a URL through the Universal Image Loader and tries again when loading
 * fails. setImageURL stores the URL, resets retryCount when the URL changes and calls load. load
 * hands the view to the loader's displayImage with a listener: on failure it posts an
 * ImageRetryTask after RETRY_DELAY, and on success it zeroes retryCount. getUrl and reload let
 * outside code read the stored URL and load again without touching url or retryCount. Nothing
 * loads while the loader is not initialised.
 */
package cn.peltanix.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.ImageRetryTask;
import unnamed.TextLoadCallback;

/**
 * An ImageView that shows a picture from a URL (setImageURL / setImage, or the imageLoadURL
 * binding). A failed load is retried up to three times, two seconds apart.
 */
public class XImageView extends ImageView implements TextLoadCallback {

    private static final String TAG = "XImageView";
    private static final long RETRY_DELAY = 2000L;

    /** Retries made for the current URL. */
    public int retryCount;
    /**
     * The URL last passed to setImageURL; reload does not change it.
     */
    private String url;

    public XImageView(Context context) {
        this(context, null);
    }

    public XImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static String getLogTag() {
        return TAG;
    }

    public static String getUrl(XImageView view) {
        return view.url;
    }

    public static void reload(XImageView view, String url) {
        view.load(url);
    }

    /** Shows the picture at url; a blank url leaves the view as it is. */
    public void setImageURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only a different URL starts the count again; setting the same URL keeps the retries made
        // so far.
        if (!url.equals(this.url)) {
            retryCount = 0;
        }
        this.url = url;
        load(url);
    }

    public void setImage(String url) {
        setImageURL(url);
    }

    @Override
    public void onTextLoaded(String text) {
        // Text arriving through TextLoadCallback is taken as the URL; the view is made visible
        // even when that text is blank and nothing loads.
        setVisibility(View.VISIBLE);
        setImageURL(text);
    }

    private void load(String url) {
        ImageLoader loader = ImageLoader.getInstance();
        // Without an initialised loader the call is dropped silently and no retry is scheduled.
        if (!loader.isInited()) {
            return;
        }
        loader.displayImage(url, this, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Posted on the view, so it runs on the UI thread after RETRY_DELAY; this listener
                // itself does not count retries.
                postDelayed(new ImageRetryTask(XImageView.this), RETRY_DELAY);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                retryCount = 0;
            }
        });
    }
}
