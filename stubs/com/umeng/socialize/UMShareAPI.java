package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.utils.ContextUtil;

/**
 * Part of the small working replacement for the Umeng share SDK. It keeps the application context
 * for ContextUtil. Shares leave through ACTION_SEND, which answers with no result, so a result
 * that comes back is only logged.
 */
public class UMShareAPI {
    private static final String TAG = "UMShareAPI";
    private static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "share result " + requestCode + "/" + resultCode + ": " + data);
    }

    public void release() {
    }
}
