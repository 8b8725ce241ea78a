/*
 * Shows a list of albums in a three-column grid and scrolls it to a start position, both taken
 * from the launching Intent. On Lollipop and later the enter transition is postponed and resumed
 * from a pre-draw listener on the grid, so it starts only once the grid has been laid out. A
 * presenter stays attached while the screen lives and is detached in onDestroy. The back button
 * goes through finishActivity, while the "all" button finishes with a fade.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.entities.AlbumList.AlbumList;
import cn.ixvezo.zheshan.presenter.RVPresenterImpl;
import cn.ixvezo.zheshan.ui.adapter.RVAdapter;
import cn.ixvezo.zheshan.ui.view.MvpView.RVDataView;
import cn.ixvezo.zheshan.ui.view.ScrollRecyclerView;

import java.util.List;

public class RVActivity extends BaseActivity implements View.OnClickListener, RVDataView {
    public final static String DATA = "album_list";
    public final static String INDEX = "index";
    @BindView(R.id.id_rv)
    ScrollRecyclerView mRv;

    @BindView(R.id.id_back)
    ImageView mBackImg;

    @BindView(R.id.id_all)
    ImageView mAllImg;

    private RVAdapter mRVAdapter;
    private Context mContext;
    private RVPresenterImpl mRVPresenter;

    private List<AlbumList> mAlbumLists;
    private int mIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv);
        ButterKnife.bind(this);
        hideNavigation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
        }
        // The extras must hold a Bundle under "album_list" that carries the list under the same
        // key and the start position under "index"; without it these lines throw
        // NullPointerException.
        mAlbumLists = (List<AlbumList>) getIntent().getExtras().getBundle(DATA).getSerializable(DATA);
        mIndex = getIntent().getExtras().getBundle(DATA).getInt(INDEX);
        operateView();
        addActivity(this);
    }

    private void moveToIndex() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mRv.move(mIndex, false);
        }else{
            mRv.move(mIndex, true);
        }
    }

    @Override
    public void operateView() {
        mBackImg.setOnClickListener(this);
        mAllImg.setOnClickListener(this);
        mContext = this;
        mRVPresenter = new RVPresenterImpl(this);
        mRVPresenter.attachView(this);
        initRv();
        // moveToIndex runs after initRv so the adapter and layout manager are already set when
        // scrolling.
        moveToIndex();
        mRv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Returning true lets the frame draw as usual.
                    startPostponedEnterTransition();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finishActivity();
                break;
            case R.id.id_all:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initRv() {
        // An empty list leaves the grid with no adapter or layout manager.
        if (mAlbumLists.size() != 0) {
            mRVAdapter = new RVAdapter(this, mAlbumLists);
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            // The adapter gets the same three-span GridLayoutManager as the view.
            mRVAdapter.setLayoutManager(manager);
            mRv.setLayoutManager(manager);
            mRVAdapter.shouldShowHeadersForEmptySections(true);
            mRv.setAdapter(mRVAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRVPresenter.detachView();
    }
}
