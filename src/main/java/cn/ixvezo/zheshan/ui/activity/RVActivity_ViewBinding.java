/*
 * Binds RVActivity's grid, back and "all" views from its layout into the activity's fields, and
 * fails with the field name if a view is missing or of the wrong type. unbind nulls those fields
 * and may run only once; a second call throws IllegalStateException.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.view.ScrollRecyclerView;

public class RVActivity_ViewBinding implements Unbinder {
  private RVActivity target;

  @UiThread
  public RVActivity_ViewBinding(RVActivity target) {
    // The decor view of the activity's window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RVActivity_ViewBinding(RVActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", ScrollRecyclerView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.id_back, "field 'mBackImg'", ImageView.class);
    target.mAllImg = Utils.findRequiredViewAsType(source, R.id.id_all, "field 'mAllImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mBackImg = null;
    target.mAllImg = null;
  }
}
