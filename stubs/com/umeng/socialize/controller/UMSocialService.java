// Plain stand-in for the Umeng share service: holds the share content and reports each share to the
// given listener on the main thread. No network and no platform app is involved.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public class UMSocialService {
    /** Status code of a completed share. */
    public static final int STATUS_OK = 200;
    /** Status code when there is nothing to share. */
    public static final int STATUS_NO_CONTENT = 40000;

    private final CallbackRegistry registry = new CallbackRegistry();
    private String text;
    private String title;
    private String targetUrl;
    private int imageRes;

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(int imageRes) {
        this.imageRes = imageRes;
    }

    public CallbackRegistry getRegistry() {
        return registry;
    }

    /** Shares the content to the platform; the listener hears onStart, then onComplete. */
    public void postShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
        final String sharedText = text;
        final String sharedUrl = targetUrl;
        final int status = TextUtils.isEmpty(sharedText) && TextUtils.isEmpty(sharedUrl) ? STATUS_NO_CONTENT : STATUS_OK;
        if (listener == null) {
            return;
        }
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, status, new SnsPostListener.ShareResponse(platform, sharedText, sharedUrl));
            }
        });
    }

    /** Activity-result callbacks of platform sign-in, by request code. The stand-in has none. */
    public static class CallbackRegistry {
        public <T> T getCallback(int requestCode) {
            return null;
        }
    }
}
