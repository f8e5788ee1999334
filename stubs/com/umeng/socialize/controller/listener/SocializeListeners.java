// Plain stand-in for the Umeng share SDK's listener types: the share result listener the app implements.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

    /** Told when a share starts and ends. */
    public interface SnsPostListener {

        void onStart();

        void onComplete(SHARE_MEDIA platform, int statusCode, ShareResponse response);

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
