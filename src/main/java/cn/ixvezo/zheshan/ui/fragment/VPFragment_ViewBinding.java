/*
 * Binds VPFragment to its view. The constructor finds id_fragment_img, stores it as an ImageView
 * in target.mImg and routes debounced clicks to startFanDetail. unbind reverses this by clearing
 * the field and the listener. A second unbind throws.
 */
package cn.ixvezo.zheshan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.zheshan.R;

public class VPFragment_ViewBinding implements Unbinder {
  private VPFragment target;

  private View imgView;

  @UiThread
  public VPFragment_ViewBinding(final VPFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.id_fragment_img, "field 'mImg' and method 'startFanDetail'");
    target.mImg = Utils.castView(view, R.id.id_fragment_img, "field 'mImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFanDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VPFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;

    imgView.setOnClickListener(null);
    imgView = null;
  }
}
