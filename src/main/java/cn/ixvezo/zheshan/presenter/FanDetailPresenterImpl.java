/*
 * Fetches one album's detail from "albums/{id}" and hands it to the detail screen in a fixed
 * order. The view stores the detail first, and later steps such as the fan sections read what was
 * stored; a failure only shows the error text.
 */
package cn.ixvezo.zheshan.presenter;

import android.content.Context;

import cn.ixvezo.zheshan.entities.AlbumDetail.AlbumDetail;
import cn.ixvezo.zheshan.ui.view.MvpView.FanDetailDataView;

public class FanDetailPresenterImpl extends BasePresenter<FanDetailDataView> {

    public FanDetailPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Loads one album's detail and builds the page from it, part by part.
     */
    public void loadData(int id) {
        request("albums/" + id, null, AlbumDetail.class, new Callback<AlbumDetail>() {
            @Override
            public void onSuccess(AlbumDetail detail) {
                // loadData must come first: initDivFansImages takes its pictures and title from
                // the detail that loadData stored.
                FanDetailDataView view = getView();
                view.loadData(detail);
                view.initAuthorView(detail.getAuthor());
                view.initImagesView(detail.getHtml());
                view.initFansViews(detail.getFans());
                view.initDivFansImages();
                view.addBottom(detail.getAuthor().getName());
            }

            @Override
            public void onFailure(String msg) {
                // The message is the generic network error from BasePresenter.
                getView().showError(msg);
            }
        });
    }
}
