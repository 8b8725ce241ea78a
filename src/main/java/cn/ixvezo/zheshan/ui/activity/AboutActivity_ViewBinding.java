/*
 * Binding for AboutActivity: finds each required view under a source view, wires seven click views
 * to the activity's handler methods through debouncing listeners, and fills the five-image array.
 * unbind reverses this and may be called only once.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.view.about.ScrollParallaxImageView;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value as the sign that bindings
   * were already cleared.
   */
  private AboutActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View sunMaoView;
  private View sinaView;
  private View facebookView;
  private View insView;
  private View tagView;
  private View backView;
  private View exitView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity's decor view as search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.id_about_sunmao, "method 'openSunMao'");
    sunMaoView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSunMao();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_sina, "method 'openSina'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSina();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_facebook, "method 'openFacebook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_ins, "method 'openIns'");
    insView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIns();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_tag, "method 'openTag'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_fragment, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_about_exit, "method 'exit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // Array order follows ids 1 to 5, which is the order operateView iterates in.
    target.mAboutImg = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.id_about_img_1, "field 'mAboutImg'", ScrollParallaxImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_about_img_2, "field 'mAboutImg'", ScrollParallaxImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_about_img_3, "field 'mAboutImg'", ScrollParallaxImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_about_img_4, "field 'mAboutImg'", ScrollParallaxImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_about_img_5, "field 'mAboutImg'", ScrollParallaxImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutImg = null;

    // Clearing each listener removes the anonymous listeners, which hold a reference to the
    // activity.
    sunMaoView.setOnClickListener(null);
    sunMaoView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    insView.setOnClickListener(null);
    insView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    backView.setOnClickListener(null);
    backView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
