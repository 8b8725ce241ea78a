package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small working replacement for the Umeng share SDK. share() hands what was set to the
 * platform's own app with an ACTION_SEND aimed at its package: the text and the web link (with
 * its description) as the text, the link's title as the subject, the picture or the link's
 * thumbnail as the stream. Without that app installed the listener gets onError.
 */
public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMImage mImage;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        List<String> lines = new ArrayList<>();
        UMImage image = mImage;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(mPlatform.getAppPackage());
        if (mText != null) {
            lines.add(mText);
        }
        if (mWeb != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
            if (mWeb.getDescription() != null) {
                lines.add(mWeb.getDescription());
            }
            lines.add(mWeb.getUrl());
            if (image == null) {
                image = mWeb.getThumb();
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", lines));
        if (image != null) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, image.getUri());
        } else {
            intent.setType("text/plain");
        }
        try {
            mActivity.getPackageManager().getPackageInfo(mPlatform.getAppPackage(), 0);
            mActivity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            mListener.onError(mPlatform, e);
            return;
        }
        mListener.onResult(mPlatform);
    }
}
