// Plain stand-in for the Umeng share SDK's platform list (only the platforms the app offers).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, WEIXIN_CIRCLE
}
