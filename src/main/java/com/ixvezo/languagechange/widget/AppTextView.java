package com.ixvezo.languagechange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that remembers where its text came from (a string id, or an entry of a string array)
 * and sets it again in the current language on reLoadLanguage. Plain strings are not reloaded.
 */
public class AppTextView extends TextView implements LanguageChangableView {
    private int mTextId;
    private int mArrayId;
    private int mArrayIndex;

    public AppTextView(Context context) {
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextId = attrs.getAttributeResourceValue(ANDROIDXML, "text", 0);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextId = attrs.getAttributeResourceValue(ANDROIDXML, "text", 0);
    }

    @Override
    public void reLoadLanguage() {
        if (mArrayId != 0) {
            setText(getResources().getStringArray(mArrayId)[mArrayIndex]);
        } else if (mTextId != 0) {
            setText(mTextId);
        }
    }

    @Override
    public void setTextById(int id) {
        mTextId = id;
        mArrayId = 0;
        setText(id);
    }

    @Override
    public void setTextByArrayAndIndex(int array, int index) {
        mArrayId = array;
        mArrayIndex = index;
        setText(getResources().getStringArray(array)[index]);
    }

    @Override
    public void setTextWithString(String str) {
        mTextId = 0;
        mArrayId = 0;
        setText(str);
    }
}
