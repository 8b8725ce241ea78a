/*
 * Shows albums as a swipeable pager with one page per album, grouped under category titles in a
 * scrolling strip above. The presenter created in operateView loads the categories and reports
 * back through the VPDataView callbacks. loadData stores the list and builds a page-to-category
 * map. loadTitleView, initColorArray, loadViewPager and the click handler all read that list, map
 * or album total, so loadData must run before them. While the user swipes, the page listener
 * blends each album's three colors into the background gradient, highlights the matching title and
 * scrolls the strip to show it, and the all button opens RVActivity with the list and a start
 * index.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.animation.ArgbEvaluator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.entities.AlbumList.Album;
import cn.ixvezo.zheshan.entities.AlbumList.AlbumList;
import cn.ixvezo.zheshan.presenter.VPPresenterImpl;
import cn.ixvezo.zheshan.ui.fragment.VPFragment;
import cn.ixvezo.zheshan.ui.view.CustomDialog;
import cn.ixvezo.zheshan.ui.view.MvpView.VPDataView;
import cn.ixvezo.zheshan.ui.view.viewpager.ScalePageTransformer;

import com.ixvezo.languagechange.util.TypefaceUtils;
import com.ixvezo.languagechange.widget.AppTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VPActivity extends BaseActivity implements VPDataView, View.OnClickListener {
    @BindView(R.id.viewpager)
    ViewPager mViewPager; //搁置专区ViewPager
    @BindView(R.id.id_back)
    ImageView mBackImg;
    @BindView(R.id.id_all)
    ImageView mAllImg;
    @BindView(R.id.id_vp_root)
    LinearLayout mRootLayout; //ViewPager背景
    @BindView(R.id.id_vp_title_layout)
    LinearLayout mTitleLayout; //顶部相册分类title
    @BindView(R.id.id_vp_net_error_img)
    ImageView mNetErrorIV; //断网界面的Image
    @BindView(R.id.id_vp_loading_img)
    ImageView mLoadingBgIV; //ViewPager初始背景
    @BindView(R.id.id_vp_hs)
    HorizontalScrollView mTitleHS;
    /**
     * One title view per category, indexed by category; filled by loadTitleView and recolored on
     * every page selection.
     */
    AppTextView[] mTV;

    private ArgbEvaluator mArgbEvaluator; //渐变器

    /**
     * These three arrays hold one entry per album in pager order and are sized by mAlbumNum in
     * initColorArray.
     */
    private int[] mColorBgTopArray; //ViewPager背景色数组
    private int[] mColorBgBottomArray;
    private int[] mColorBgCenterArray;
    private FragmentAdapter mAdapter;
    private CustomDialog dialog;
    private VPPresenterImpl presenter;
    private List<AlbumList> mAlbumLists;
    /**
     * Maps a page position to the index of its category and is rebuilt in loadData. Example:
     * categories of 2 and 3 albums give pages 0 and 1 to category 0, and pages 2, 3 and 4 to
     * category 1.
     */
    private ArrayMap<Integer, Integer> mTitleAbsolutePositionMap;
    /**
     * Running total of albums, which loadData adds to; it is also the adapter's page count and the
     * length of the color arrays.
     */
    private int mAlbumNum = 0; //用于初始化colorArr
    /**
     * Last selected page, read by onClick to pick the fragment for the transition and to build the
     * start index.
     */
    private int mIndex = 0; //rv跳转界面定位标志

    /**
     * Scroll x of the title strip in pixels, read again from the strip on each page change, since
     * the user may drag it.
     */
    private int offset = 0;
    private int scrollViewWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp);
        ButterKnife.bind(this);
        operateView();
    }

    @Override
    public void operateView() {
        hideNavigation();
        addActivity(this);
        presenter = new VPPresenterImpl(this);
        presenter.attachView(this);
        presenter.loadData();
        mBackImg.setOnClickListener(this);
        mAllImg.setOnClickListener(this);
        mArgbEvaluator = new ArgbEvaluator();
        mTitleAbsolutePositionMap = new ArrayMap<>();
        // Created once here, because showProgress and hideProgress both reuse this single
        // instance.
        dialog = new CustomDialog(this, R.style.CustomDialog);
        //ViewPager初始背景
        initBackground();
    }

    /**
     * Fixed gradient from white to warm grey, top to bottom. It is used before album colors exist
     * and again after a load error.
     */
    private void initBackground() {
        int rootBgStartColor = Color.argb(255, 255, 255, 255);
        int rootBgEndColor = Color.argb(255, 210, 205, 200);
        int[] rootBgColorArr = new int[]{rootBgStartColor, rootBgEndColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, rootBgColorArr);
        mRootLayout.setBackgroundDrawable(gradientDrawable);
    }

    @OnClick(R.id.id_vp_net_error_img)
    void netErrorProgress() {
        showProgress();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadData();
            }
        }, 500);
    }

    @Override
    public void showError(String error) {
        // Swaps the pager for the tappable error image and resets the gradient, which would
        // otherwise keep the last album colors.
        mViewPager.setVisibility(View.GONE);
        mNetErrorIV.setVisibility(View.VISIBLE);
        initBackground();

    }

    @Override
    public void loadData(List<AlbumList> albumLists) {
        mViewPager.setVisibility(View.VISIBLE);
        mNetErrorIV.setVisibility(View.GONE);
        mAlbumLists = albumLists;
        // j carries over from one category to the next, so each page index is given exactly one
        // category.
        mTitleAbsolutePositionMap.clear();
        int j = 0;
        for (int i = 0; i < mAlbumLists.size(); i++) {
            mAlbumNum += mAlbumLists.get(i).getAlbums().size();
            while (j < mAlbumNum) {
                mTitleAbsolutePositionMap.put(j, i);
                j++;
            }
        }
    }

    @Override
    public void loadTitleView() {
        // Each title's tag is the page index of its category's first album, so tapping the title
        // jumps there. With 2 and 3 albums the tags are 0 and 2.
        mTV = new AppTextView[mAlbumLists.size()];
        int textViewPosition = 0;
        //初始化顶部title
        for (int i = 0; i < mAlbumLists.size(); i++) {
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_vp_title, null);
            view.setLayoutParams(lp);
            AppTextView textView = view.findViewById(R.id.id_vp_tv);
            textView.setText(mAlbumLists.get(i).getTypename());
            textView.setTag(textViewPosition);
            textViewPosition += mAlbumLists.get(i).getAlbums().size();
            mTV[i] = textView;
            TypefaceUtils.setTypeface(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    mViewPager.setCurrentItem(position);
                }
            });
            mTitleLayout.addView(textView);
        }
        //设置默认的唯一选中TextView
        for (int i = 0; i < mAlbumLists.size(); i++) {
            mTV[i].setTextColor(getResources().getColor(R.color.album_name_not_choose));
            mTV[0].setTextColor(getResources().getColor(R.color.album_name_choose));
        }
    }

    @Override
    public void loadViewPager() {
        // The page count comes from mAlbumNum, so it must already hold the total across all
        // categories.
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mAlbumLists, mAlbumNum);
        // Keeps up to six pages on each side of the current one alive, so nearby fragments keep
        // their views.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // During a swipe, position is the page on the left and positionOffset is how far the
            // next page has come in, from 0 up to under 1. A new three-stop gradient is built on
            // every call.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //根据position、positionOffset计算背景色
                int[] colorBgArr = new int[]{
                        getCurrentColor(positionOffset, mColorBgTopArray, position),
                        getCurrentColor(positionOffset, mColorBgCenterArray, position),
                        getCurrentColor(positionOffset, mColorBgBottomArray, position)
                };
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorBgArr);
                mRootLayout.setBackgroundDrawable(gradientDrawable);
            }

            // Blends the color of page position toward the color of page position+1; the modulo
            // wraps the last page onto the first. With 5 pages, position 4 and offset 0.25 give a
            // color a quarter of the way from entry 4 toward entry 0.
            private int getCurrentColor(float positionOffset, int[] mColorBgArray, int position) {
                return (Integer) mArgbEvaluator.evaluate(positionOffset,
                        mColorBgArray[position % mColorBgArray.length],
                        mColorBgArray[(position + 1) % mColorBgArray.length]);
            }

            @Override
            public void onPageSelected(int position) {
                // 当前只有一个选中的textView,所以其他的都恢复为非选中状态，滑动一次性
                // 也可滑到不可见区域，不存在先滑动但是未选中的赋值为非选中状态问题
                for (int i = 0; i < mAlbumLists.size(); i++) {
                    mTV[i].setTextColor(getResources().getColor(R.color.album_name_not_choose));
                }
                // 选中的赋值为选中状态
                AppTextView chooseTV = mTV[mTitleAbsolutePositionMap.get(position)];
                chooseTV.setTextColor(getResources().getColor(R.color.album_name_choose));
                mIndex =position;

                // Width and scroll position are read fresh here. If the title's right edge lies
                // past the visible area, the strip scrolls right by the overshoot. Example: width
                // 300, scroll 100 and right edge 450 give a scroll of 50, leaving the offset at
                // 150.
                scrollViewWidth = mTitleHS.getWidth();
                offset = mTitleHS.getScrollX();
                if ((scrollViewWidth + offset) < chooseTV.getRight()) {
                    mTitleHS.smoothScrollBy(chooseTV.getRight() - (scrollViewWidth + offset), 0);
                    offset += chooseTV.getRight() - (scrollViewWidth + offset);
                }
                // Runs after the first check using the updated offset, so a title wider than the
                // strip ends up aligned to its left edge.
                if (offset > chooseTV.getLeft()) {
                    mTitleHS.smoothScrollBy(chooseTV.getLeft() - offset, 0);
                    offset += chooseTV.getLeft() - offset;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initColorArray() {
        // Flattens the albums in the same category-then-album order as the adapter, so entry n of
        // each array belongs to page n. Color.parseColor throws IllegalArgumentException on a
        // color string it cannot parse.
        mColorBgTopArray = new int[mAlbumNum];
        mColorBgBottomArray = new int[mAlbumNum];
        mColorBgCenterArray = new int[mAlbumNum];
        int sum = 0;
        for (int i = 0; i < mAlbumLists.size(); i++) {
            for (int j = 0; j < mAlbumLists.get(i).getAlbums().size(); j++) {
                Album album = mAlbumLists.get(i).getAlbums().get(j);
                mColorBgTopArray[sum] = Color.parseColor(album.getColorTop());
                mColorBgBottomArray[sum] = Color.parseColor(album.getColorBottom());
                mColorBgCenterArray[sum] = Color.parseColor(album.getColorMiddle());
                sum++;
            }
        }
    }

    @Override
    public void hideTitleLayoutAndRvButton() {
        //隐藏标题与RV按钮
        mTitleLayout.setVisibility(View.GONE);
        mAllImg.setVisibility(View.GONE);
    }

    @Override
    public void hideRvButton() {
        mAllImg.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog.isShowing()) dialog.hide();
    }

    @Override
    public void hideLoadingBg() {
        // Waits half a second, then fades the initial background image out over another half
        // second. Fill-after keeps the image transparent at the end instead of letting it snap
        // back.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation alpha = new AlphaAnimation(1, 0);
                alpha.setDuration(500);
                alpha.setFillAfter(true);
                mLoadingBgIV.startAnimation(alpha);
            }
        }, 500);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_all:
                // Does nothing until a non-empty list has loaded.
                if (mAlbumLists != null && mAlbumLists.size() != 0) {
                    Intent intent = new Intent(VPActivity.this, RVActivity.class);
                    Bundle bundle = new Bundle();
                    int position = mIndex;
                    bundle.putSerializable("album_list", (Serializable) mAlbumLists);
                    // The index sent is the page position plus the index of its category. Example:
                    // page 3 in the second category sends 4.
                    bundle.putInt("index", mIndex + mTitleAbsolutePositionMap.get(mIndex));
                    intent.putExtra("album_list", bundle);
                    View view = null;
                    // The fragment may not have a view yet. In that case, or below Lollipop, the
                    // new activity starts without a shared-element transition.
                    Fragment fragment = mAdapter.getItem(position);
                    ViewGroup decorView = (ViewGroup) fragment.getView();
                    if (null != decorView && decorView.getChildCount() != 0) {
                        view = decorView.getChildAt(0);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != view) {
                        // Names the page's first child view img plus the position and passes it as
                        // the shared element; the activity is started for a result with request
                        // code 1.
                        view.setTransitionName("img" + position);
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(VPActivity.this, view, view.getTransitionName());
                        startActivityForResult(intent, 1, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Sets fade animations for the activity change that leads to this pause.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onPause();
    }

    /**
     * Builds every page fragment up front in category-then-album order, matching the color arrays
     * and the title map. The count comes from the caller, and getItem returns the stored instance
     * for a position.
     */
    private static class FragmentAdapter extends FragmentStatePagerAdapter {
        int mCount = 0;
        List<Fragment> mFragments = new ArrayList<>();
        List<AlbumList> mAlbumLists;

        FragmentAdapter(FragmentManager fm, List<AlbumList> albumLists, int num) {
            super(fm);
            mCount = num;
            mAlbumLists = albumLists;
            for (int i = 0; i < mAlbumLists.size(); i++) {
                for (int j = 0; j < mAlbumLists.get(i).getAlbums().size(); j++) {
                    Album album = mAlbumLists.get(i).getAlbums().get(j);
                    mFragments.add(VPFragment.newInstance(album.getId(), album.getCover(), album.getTitle()));
                }
            }
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view link made in operateView, and the dialog that hideProgress only hid.
        presenter.detachView();
        dialog.dismiss();
    }
}
