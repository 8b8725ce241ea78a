package cn.ixvezo.zheshan.ui.view.fandetail;

/**
 * Sections that animate with scroll progress. Implementers keep their initial layout sizing only
 * until the first onDiscrollve call.
 */
public interface Discrollvable {

    /**
     * 重置元素的属性
     */
    void onResetDiscrollve();

    /**
     * 对子视图的动画
     *
     * @param ratio 比例[0, 1]
     */
    void onDiscrollve(float ratio);
}
