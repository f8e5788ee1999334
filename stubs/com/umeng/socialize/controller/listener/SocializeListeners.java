// Plain stand-in for the Umeng share SDK's listener types: the share result listener the app implements.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

    /**
     * Told when a share starts and ends. The app implements it under two sets of names
     * (onStart/onComplete and a/a); the service calls onStart/onComplete, which hand on to a/a
     * unless overridden.
     */
    public interface SnsPostListener {

        default void onStart() {
            a();
        }

        default void onComplete(SHARE_MEDIA platform, int statusCode, ShareResponse response) {
            a(platform, statusCode, response);
        }

        default void a() {
        }

        default void a(SHARE_MEDIA platform, int statusCode, ShareResponse response) {
        }

        /** What was shared, handed to onComplete. */
        class ShareResponse {
            public final SHARE_MEDIA platform;
            public final String text;
            public final String url;

            public ShareResponse(SHARE_MEDIA platform, String text, String url) {
                this.platform = platform;
                this.text = text;
                this.url = url;
            }
        }
    }
}
