/*
 * A content provider locked to progress-bar mode. Subclasses supply only the drawable, height and
 * margins.
 */
package com.mylhyl.superdialog.callback;

import android.graphics.drawable.Drawable;

/**
 * Function: 内容进度条<br>
 */
public abstract class ProviderContentProgress extends ProviderContent {
    /** 内容模式 */
    @Override
    public final Mode getMode() {
        // Declared final, so no subclass can switch away from progress-bar mode.
        return Mode.PROGRESSBAR;
    }

    /**
     * 进度条可绘制对象
     */
    public abstract Drawable getProgressDrawable();

    /**
     * 内容进度条高度
     */
    public abstract int getHeight();

    /**
     * 内容进度条边距.例{left top right bottom}
     * 如果边距和高度不合适，会显示成椭圆。所以这里写的数字都是当成dp处理
     */
    public abstract int[] getMargins();
    /**
     * Also final, so a progress provider never supplies items and always returns null.
     */
    @Override
    public final String getItems(){
    	return null;
    }

}
