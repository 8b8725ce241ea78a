package cn.ixvezo.zheshan.ui.view.MvpView;

import cn.ixvezo.zheshan.entities.AlbumDetail.AlbumDetail;
import cn.ixvezo.zheshan.entities.AlbumDetail.Author;
import cn.ixvezo.zheshan.entities.AlbumDetail.Fan;

import java.util.List;

/**
 * Screen contract for album detail. Each call sets up one part of the page from the loaded data.
 */
public interface FanDetailDataView extends MvpView {

    /**
     * 处理原图 View
     */
    void setTransparent();

    /**
     * 初始化作者信息子布局 View
     * @param author
     */
    void initAuthorView(Author author);

    /**
     * 解析Html后初始化图文
     */
    void initImagesView(String html);

    /**
     * 加载详情数据 View
     * @param fandetail
     */
    void loadData(AlbumDetail fandetail);

    /**
     * 初始化排行榜
     * @param fans
     */
    void initFansViews(List<Fan> fans);

    /**
     * 处理分割图片
     */
    void initDivFansImages();

    /**
     * Takes only the author's name to build the bottom part.
     */
    void addBottom(String authorName);
}
