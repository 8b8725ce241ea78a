/*
 * Contract with no members of its own, so implementers need only showError.
 */
package cn.ixvezo.zheshan.ui.view.MvpView;

public interface ShareDataView extends MvpView {
}
