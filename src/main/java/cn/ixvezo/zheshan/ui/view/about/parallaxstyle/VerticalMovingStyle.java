/*
 * Parallax style that sets CENTER_CROP on attach. On each transform it shifts the canvas
 * vertically in proportion to the scroll delta over the full screen height, by at most paddingTop.
 * The shift applies only while the view is still CENTER_CROP and the drawable has a positive
 * intrinsic size.
 */
package cn.ixvezo.zheshan.ui.view.about.parallaxstyle;

import android.graphics.Canvas;
import android.widget.ImageView;

import cn.ixvezo.zheshan.ui.view.about.ScrollParallaxImageView;
import cn.ixvezo.zheshan.util.ScreenUtils;

public class VerticalMovingStyle implements ScrollParallaxImageView.ParallaxStyle {
    @Override
    public void onAttachedToImageView(ScrollParallaxImageView view) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onDetachedFromImageView(ScrollParallaxImageView view) {
    }

    @Override
    public void transform(ScrollParallaxImageView view, Canvas canvas,
                          int scroll, int delta) {
        if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            int iWidth = view.getDrawable().getIntrinsicWidth();
            int iHeight = view.getDrawable().getIntrinsicHeight();
            // Drawables with no intrinsic size report -1, so they are skipped.
            if (iWidth > 0 && iHeight > 0) {
                int vWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                int dHeight = ScreenUtils.getFullHeight(view.getContext());
                // Compares pixel areas: the image's intrinsic area against the view height times
                // the content width, which excludes horizontal padding.
                if (iWidth * iHeight < view.getHeight() * vWidth) {
                    float max_dy = Math.abs(view.getPaddingTop());
                    // For example, paddingTop 100, delta 540 and a screen height of 1920 give -100
                    // × 540 / 1920 = -28.125.
                    float translateY = -max_dy * ((float) delta / (float) dHeight);
                    canvas.translate(0.0F, translateY);
                }
            }
        }
    }
}
