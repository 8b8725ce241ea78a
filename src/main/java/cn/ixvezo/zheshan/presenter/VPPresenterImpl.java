/*
 * Loads every album list from "albums" and drives the paging screen through its setup steps. On
 * success the lists are handed over before any layout step that reads them; an empty answer hides
 * the title row and grid button instead of building the pager.
 */
package cn.ixvezo.zheshan.presenter;

import android.content.Context;

import cn.ixvezo.zheshan.entities.AlbumList.AlbumList;
import cn.ixvezo.zheshan.ui.view.MvpView.VPDataView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VPPresenterImpl extends BasePresenter<VPDataView> {

    public VPPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Loads the album lists. The view's dialog may not exist yet, so progress is only hidden.
     */
    public void loadData() {
        // The anonymous TypeToken subclass keeps the generic List<AlbumList> type, which a class
        // literal cannot express, so Gson builds AlbumList objects.
        request("albums", null, new TypeToken<List<AlbumList>>() {
        }.getType(), new Callback<List<AlbumList>>() {
            @Override
            public void onSuccess(List<AlbumList> albumLists) {
                VPDataView view = getView();
                // Progress is hidden first on both paths, so the spinner never outlives the
                // request.
                view.hideProgress();
                // Stored before the colour, title and pager steps, which build from these lists.
                view.loadData(albumLists);
                // No lists means no pages and no colours to derive, so those steps are skipped.
                if (albumLists.isEmpty()) {
                    view.hideTitleLayoutAndRvButton();
                } else {
                    view.initColorArray();
                    view.loadTitleView();
                    view.loadViewPager();
                }
                // Runs after either branch, so the loading background goes away even when the
                // answer is empty.
                view.hideLoadingBg();
            }

            @Override
            public void onFailure(String msg) {
                getView().hideProgress();
                getView().showError(msg);
                // Without data the grid button would open nothing, so it is hidden.
                getView().hideRvButton();
            }
        });
    }
}
