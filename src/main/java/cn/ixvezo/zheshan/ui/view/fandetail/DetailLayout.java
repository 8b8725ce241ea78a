/*
 * A FrameLayout that adds nothing of its own: each of its three constructors passes its arguments
 * straight to the matching FrameLayout constructor.
 */
package cn.ixvezo.zheshan.ui.view.fandetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the detail page's fan sections.
 */
public class DetailLayout extends FrameLayout {

    public DetailLayout(Context context) {
        super(context);
    }

    public DetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
