package cn.ixvezo.zheshan.ui.view.fandetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose content's Discrollvable children follow the scroll: each gets the part of itself
 * that has come into view from the bottom, from 0 (top at the bottom edge) to 1 (wholly in view).
 */
public class DiscrollView extends ScrollView {

    public DiscrollView(Context context) {
        super(context);
    }

    public DiscrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ViewGroup content = (ViewGroup) getChildAt(0);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof Discrollvable && child.getHeight() > 0) {
                float ratio = (t + getHeight() - child.getTop()) / (float) child.getHeight();
                ((Discrollvable) child).onDiscrollve(Math.max(0f, Math.min(1f, ratio)));
            }
        }
    }
}
