/*
 * Looks up each view the activity needs by id and assigns it to the matching field, failing if a
 * view is missing or has the wrong type. It also wires the network error image to
 * netErrorProgress. unbind reverses this by nulling the fields and removing that click listener,
 * and it may be called only once.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.zheshan.R;

public class VPActivity_ViewBinding implements Unbinder {
  private VPActivity target;

  private View netErrorView;

  @UiThread
  public VPActivity_ViewBinding(VPActivity target) {
    // When no root view is given, the search starts from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPActivity_ViewBinding(final VPActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'mBackImg'", ImageView.class);
    target.mAllImg = Utils.findRequiredViewAsType(source, R.id.id_all, "field 'mAllImg'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.id_vp_root, "field 'mRootLayout'", LinearLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_vp_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_vp_net_error_img, "field 'mNetErrorIV' and method 'netErrorProgress'");
    target.mNetErrorIV = Utils.castView(view, R.id.id_vp_net_error_img, "field 'mNetErrorIV'", ImageView.class);
    // Kept so that unbind can remove the click listener added below.
    netErrorView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.netErrorProgress();
      }
    });
    target.mLoadingBgIV = Utils.findRequiredViewAsType(source, R.id.id_vp_loading_img, "field 'mLoadingBgIV'", ImageView.class);
    target.mTitleHS = Utils.findRequiredViewAsType(source, R.id.id_vp_hs, "field 'mTitleHS'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBackImg = null;
    target.mAllImg = null;
    target.mRootLayout = null;
    target.mTitleLayout = null;
    target.mNetErrorIV = null;
    target.mLoadingBgIV = null;
    target.mTitleHS = null;

    netErrorView.setOnClickListener(null);
    netErrorView = null;
  }
}
