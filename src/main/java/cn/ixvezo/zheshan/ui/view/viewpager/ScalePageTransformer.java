/*
 * Scales each ViewPager page by its distance from the centre: 1.05 at position 0, falling linearly
 * to 1.0 at -1 and 1.
 */
package cn.ixvezo.zheshan.ui.view.viewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @Description:根据视图滑动比例状态对页面进行缩放
 */
public class ScalePageTransformer implements ViewPager.PageTransformer{

    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 1.05f;

    /**
     * position的意思
     * 中间：0
     * 滑动方向和划走的拿一边显示有关：
     * 划向右侧：left0--right1
     * 划向左边：left0--left-1
     * */

    @Override
    public void transformPage(View page, float position) {
        // Clamping keeps pages further away than one page width at the edge scale of 1.0.
        if (position < -1f) {
            position = -1f;
        } else if (position > 1f) {
            position = 1f;
        }

        // Because MIN_SCALE is 1.0, this is 1 - |position|; for example, position -0.5 gives 0.5,
        // so scaleValue is 1 + 0.5 × 0.05 = 1.025.
        float tempScale = position < 0 ? MIN_SCALE + position : MIN_SCALE - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);

        // Before KitKat, the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
