/*
 * View contract that adds one initRv call to MvpView's error reporting.
 */
package cn.ixvezo.zheshan.ui.view.MvpView;

public interface RVDataView extends MvpView {

    void initRv();
}
