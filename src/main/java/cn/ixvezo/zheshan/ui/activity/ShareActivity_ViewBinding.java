/*
 * Looks up the six share tiles by id in a view tree and stores them, in that order, in
 * ShareActivity.mShareLayout, then clears the field again on unbind. Each lookup is required, so a
 * missing id or a view that is not a LinearLayout fails at bind time with a message naming the
 * field.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvezo.zheshan.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The one-argument form searches the whole window from its decor view, so it only finds the
    // tiles after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.mShareLayout = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.id_share_wx, "field 'mShareLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.id_share_pyq, "field 'mShareLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.id_share_facebook, "field 'mShareLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.id_share_twitter, "field 'mShareLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.id_share_sina, "field 'mShareLayout'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.id_share_qq, "field 'mShareLayout'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // unbind may run only once. target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareLayout = null;
  }
}
