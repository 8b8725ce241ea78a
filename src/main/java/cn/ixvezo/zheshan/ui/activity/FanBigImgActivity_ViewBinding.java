/*
 * Binding for FanBigImgActivity: looks up the required PhotoView by id, assigns it to the activity
 * field, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.photoview.PhotoView;

public class FanBigImgActivity_ViewBinding implements Unbinder {
  private FanBigImgActivity target;

  @UiThread
  public FanBigImgActivity_ViewBinding(FanBigImgActivity target) {
    // Searches the decor view, so it works only after setContentView; operateView calls
    // setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanBigImgActivity_ViewBinding(FanBigImgActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a PhotoView.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.id_photo_view, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanBigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
  }
}
