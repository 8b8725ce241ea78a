/*
 * Describes views whose text can be set from a string resource, from an array resource with an
 * index, or from a literal string, and reloaded when the language changes.
 */
package com.ixvezo.languagechange.widget;

import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;

/**
 * @Description:多语言的可变化的view的接口
 */
public interface LanguageChangableView {
    /**
     * The namespace URI of android: attributes in layout XML.
     */
    public static final String ANDROIDXML = "http://schemas.android.com/apk/res/android";

    void reLoadLanguage();

    void setTextById(@StringRes int id);

    void setTextByArrayAndIndex(@ArrayRes int array, @StringRes int index);

    void setTextWithString(String str);

}
