/*
 * Callbacks for the screen that shows album lists: showing and hiding progress and the loading
 * background, building the ViewPager and title view, hiding the title layout and bottom buttons,
 * and receiving the loaded List<AlbumList>.
 */
package cn.ixvezo.zheshan.ui.view.MvpView;

import cn.ixvezo.zheshan.entities.AlbumList.AlbumList;

import java.util.List;

public interface VPDataView extends MvpView {

    /**
     * 初始化颜色数组
     */
    void initColorArray();

    /**
     * 处理下拉刷新和loadingbg的显示和隐藏
     */
    void showProgress();
    void hideProgress();
    void hideLoadingBg();

    /**
     * 异步加载数据后初始ViewPager
     */
    void loadViewPager();

    /**
     * 加载数据
     * @param albumLists
     */
    void loadData(List<AlbumList> albumLists);

    /**
     * 隐藏底部两个按钮
     */
    void hideRvButton();

    /**
     * 隐藏titleLayout和底部button和cover
     */
    void hideTitleLayoutAndRvButton();

    /**
     * 加载titleView
     */
    void loadTitleView();
}
