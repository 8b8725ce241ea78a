/*
 * A detail section that keeps its first child in a 350dp band and starts out scaled. Before any
 * scroll, a global layout listener reads the layout's own scaleX into mScale and sizes the layout
 * so the scaled overflow does not push the next section down. onDiscrollve then moves the scale
 * from mScale toward 1 as ratio goes from 0 to 1, shifts the layout up, and scales id_fan_scale
 * inversely so that part keeps its visual size.
 */
package cn.ixvezo.zheshan.ui.view.fandetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.util.ScreenUtils;
import cn.ixvezo.zheshan.util.Utils;

public class NoCoupleFanLayout extends DetailLayout implements Discrollvable {

    private Context mContext;
    private View mChildView, mScaleView;
    private int mTranslationY, mScreenHeight = 0;
    private int mBandMargin;
    /**
     * -1 means no scroll ratio has arrived yet. The first onDiscrollve replaces it, after which
     * the layout listener stops resizing.
     */
    private float mRatio = -1;
    /**
     * Default only; replaced by the view's actual scaleX at the first layout.
     */
    private float mScale = 1.5f;

    public NoCoupleFanLayout(Context context) {
        this(context, null);
    }

    public NoCoupleFanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoCoupleFanLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScreenHeight = ScreenUtils.getFullHeight(context);
        // Half of the height left after the band; for example, 1920px with 350dp as 1050px gives
        // 435.
        mBandMargin = (int) ((mScreenHeight - Utils.dip2px(context, 350)) / 2.f);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
        mScaleView = findViewById(R.id.id_fan_scale);
        // The child is held to the 350dp band: screen height minus both margins.
        mChildView.getLayoutParams().height = mScreenHeight - mBandMargin * 2;

        mChildView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRatio == -1) {//还没进行滚动操作
                    // For example, scaleX 1.5 and a child height of 1050 give mTranslationY = 0.5
                    // × 525 = 262, and an own height of 1050 + 435 − 262 = 1223.
                    mScale = NoCoupleFanLayout.this.getScaleX();
                    mTranslationY = (int) ((mScale - 1) * (mChildView.getHeight() / 2.f));
                    // Own height is the child height plus one margin minus that overflow, so
                    // scaled content does not push the next section down.
                    getLayoutParams().height = mChildView.getHeight() + mBandMargin - mTranslationY;
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replaces the params with full width and screen height, and then asks for a new layout
        // pass.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mContext)));
        requestLayout();
    }

    @Override
    public void onResetDiscrollve() {

    }

    @Override
    public void onDiscrollve(float ratio) {
        // Recording the ratio stops the layout listener from changing the height again.
        mRatio = ratio;

        //需要上移，留给下部视图更多的显示空间
        setTranslationY(-mTranslationY * ratio);
        // Linear between mScale at ratio 0 and 1 at ratio 1; with 1.5 and a ratio of 0.5, the
        // scale is 1.25.
        float scale = (1 - mScale) * ratio + mScale;

        //TODO 实际是绕mChildView的中心点在缩放，但是形式上是绕初始点在缩放
        setScaleX(scale);
        setScaleY(scale);

        // Cancels the parent's scale for this child, e.g. 1 / 1.25 = 0.8, so its visual size stays
        // the same.
        mScaleView.setScaleX((float) (1.0 / scale));
        mScaleView.setScaleY((float) (1.0 / scale));
    }


}
