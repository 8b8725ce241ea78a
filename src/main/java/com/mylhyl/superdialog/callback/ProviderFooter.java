/*
 * A footer provider: subclasses must give the button text colour and a dismiss action. Text size
 * and height default to DimenRes values and may be overridden.
 */
package com.mylhyl.superdialog.callback;

import com.mylhyl.superdialog.res.values.DimenRes;

public abstract class ProviderFooter extends Provider {

    /**
     * 设置按钮文字颜色
     */
    public abstract int getTextColor();

    /**
     * 设置底部字体大小，默认 {@link DimenRes#footerTextSize}
     */
    public int getTextSize() {
        return DimenRes.footerTextSize;
    }

    /**
     * 设置底部高度，默认 150
     */

    public int getHeight() {
        return DimenRes.footerHeight;
    }

    public abstract void dismiss();

}
