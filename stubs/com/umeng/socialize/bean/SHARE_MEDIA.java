package com.umeng.socialize.bean;

/**
 * Part of the small working replacement for the Umeng share SDK, which no registry here serves.
 * The platforms the app shares to, each with the package of the platform's own app.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android"),
    SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq");

    private final String mAppPackage;

    SHARE_MEDIA(String appPackage) {
        mAppPackage = appPackage;
    }

    public String getAppPackage() {
        return mAppPackage;
    }
}
