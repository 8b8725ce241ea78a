/*
 * Applies one font from the app's assets to text views.
 */
package com.ixvezo.languagechange.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * @Description:自定义字体工具类
 */
public class TypefaceUtils {
    private static Typeface mDefaultTF;

    public static void setTypeface(TextView textView) {
        // The font is loaded on the first call, through that view's context, and kept in a static
        // field for all later views.
        if (mDefaultTF == null) {
            mDefaultTF = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/Kaiti.ttf");
        }
        textView.setTypeface(mDefaultTF);
    }
}
