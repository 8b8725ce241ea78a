package cn.ixvezo.zheshan.presenter;

import android.content.Context;

import cn.ixvezo.zheshan.ui.view.MvpView.RVDataView;

/**
 * The grid gets its lists from the pager, so it loads nothing itself.
 */
public class RVPresenterImpl extends BasePresenter<RVDataView> {

    public RVPresenterImpl(Context context) {
        super(context);
    }
}
