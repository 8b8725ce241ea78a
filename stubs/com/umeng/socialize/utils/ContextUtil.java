package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Part of the small working replacement for the Umeng share SDK: the context UMShareAPI was given.
 */
public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }
}
