/*
 * Lets a pluggable ParallaxStyle move the picture as the page scrolls. The view redraws on every
 * scroll of its window; each draw measures its place on screen and passes the top and the distance
 * of its centre from the middle of the height ScreenUtils.getFullHeight reports to the style,
 * which transforms the canvas before the normal drawing. Without a style, without a drawable or
 * with parallax off, it draws as a plain ImageView.
 */
package cn.ixvezo.zheshan.ui.view.about;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ixvezo.zheshan.util.ScreenUtils;

/**
 * ImageView that, while parallax is enabled, redraws whenever its window scrolls and lets its style
 * transform the canvas by where it stands on screen.
 */
public class ScrollParallaxImageView extends ImageView implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Moves the picture in transform; scroll is the view's top on screen, delta its centre's
     * offset from the screen's centre, both in pixels.
     */
    public interface ParallaxStyle {
        void onAttachedToImageView(ScrollParallaxImageView view);

        void onDetachedFromImageView(ScrollParallaxImageView view);

        void transform(ScrollParallaxImageView view, Canvas canvas, int scroll, int delta);
    }

    /**
     * Reused on each draw to avoid an allocation per frame.
     */
    private final int[] mLocation = new int[2];
    /**
     * On by default; turning it off redraws once without the transform.
     */
    private boolean mEnableScrollParallax = true;
    private ParallaxStyle mParallaxStyle;

    public ScrollParallaxImageView(Context context) {
        super(context);
    }

    public ScrollParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEnableScrollParallax(boolean enable) {
        mEnableScrollParallax = enable;
        invalidate();
    }

    public void setParallaxStyles(ParallaxStyle style) {
        // The old style is detached before the new one is attached, so at most one style is bound.
        if (mParallaxStyle != null) {
            mParallaxStyle.onDetachedFromImageView(this);
        }
        mParallaxStyle = style;
        mParallaxStyle.onAttachedToImageView(this);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so a detached view gets no scroll calls.
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        if (mEnableScrollParallax) {
            // A redraw is enough: onDraw measures the new position itself.
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mEnableScrollParallax || mParallaxStyle == null || getDrawable() == null) {
            super.onDraw(canvas);
            return;
        }
        getLocationOnScreen(mLocation);
        // Top 800, height 400, full height 2000: 800 + 200 − 1000 = 0, so the centred view has
        // delta 0; positive means below the middle.
        int delta = mLocation[1] + getHeight() / 2 - ScreenUtils.getFullHeight(getContext()) / 2;
        // The transform is undone after drawing, so it does not build up across frames.
        canvas.save();
        mParallaxStyle.transform(this, canvas, mLocation[1], delta);
        super.onDraw(canvas);
        canvas.restore();
    }
}
