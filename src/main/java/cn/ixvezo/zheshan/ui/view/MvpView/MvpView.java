/*
 * Base contract that every view interface below extends, with a single error callback.
 */
package cn.ixvezo.zheshan.ui.view.MvpView;

public interface MvpView {
    void showError(String msg);
}
