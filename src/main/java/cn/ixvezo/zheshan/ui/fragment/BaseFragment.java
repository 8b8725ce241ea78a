/*
 * Base fragment whose showError does nothing, so subclasses need only override it if required.
 */
package cn.ixvezo.zheshan.ui.fragment;

import android.support.v4.app.Fragment;

import cn.ixvezo.zheshan.ui.view.MvpView.MvpView;

public class BaseFragment extends Fragment implements MvpView {

    @Override
    public void showError(String msg) {

    }
}
