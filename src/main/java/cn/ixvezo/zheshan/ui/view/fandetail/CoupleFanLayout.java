package cn.ixvezo.zheshan.ui.view.fandetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.util.ScreenUtils;
import cn.ixvezo.zheshan.util.Utils;

/**
 * Detail section whose inner layout slides down by up to 80dp as the scroll ratio grows.
 */
public class CoupleFanLayout extends DetailLayout implements Discrollvable {

    private Context mContext;
    private View mTranslationYLayout, mChildView;
    private int mTranslationYDip = 80;
    private int mTranslationY, mScreenHeight = 0;
    private int mBandMargin;
    private float mRatio = -1;

    public CoupleFanLayout(Context context) {
        this(context, null);
    }

    public CoupleFanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoupleFanLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mScreenHeight = ScreenUtils.getFullHeight(context);
        // The band margin is half the screen height left after 350dp; screen 1920px with 350dp as
        // 1050px gives 435.
        mBandMargin = (int) ((mScreenHeight - Utils.dip2px(context, 350)) / 2.f);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildAt(0);
        mTranslationY = Utils.dip2px(mContext, mTranslationYDip);
        // Screen minus both margins is the 350dp band, plus room for the slide; with 80dp as 240px
        // that is 1050 + 240 = 1290.
        mChildView.getLayoutParams().height = mScreenHeight - mBandMargin * 2 + mTranslationY;
        mTranslationYLayout = findViewById(R.id.id_couple_trans_layout);

        mChildView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // mRatio stays -1 until the first onDiscrollve. The listener stays registered, so
                // it resizes on every layout pass until scrolling starts.
                if (mRatio == -1) {//还没进行滚动操作
                    // Own height is the child height plus one margin minus 50dp, so the next
                    // section overlaps the bottom of this one.
                    int height = mChildView.getHeight() + mBandMargin - Utils.dip2px(mContext, 50);
                    getLayoutParams().height = height;
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change resets to full width and screen height. This assumes a LinearLayout
        // parent.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mContext)));
        requestLayout();
    }

    @Override
    public void onResetDiscrollve() {

    }

    @Override
    public void onDiscrollve(float ratio) {
        mRatio = ratio;
        // Ratio 0 leaves the layout in place; ratio 1 moves it down the full 80dp.
        mTranslationYLayout.setTranslationY(mTranslationY * ratio);

    }


}
