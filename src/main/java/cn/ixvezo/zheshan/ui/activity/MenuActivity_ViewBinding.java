/*
 * Connects MenuActivity to its layout by looking up the splash image and the Unity container into
 * the activity's fields. It also wires the achievement back and share buttons to hideAchievement
 * and startShareActivity through debouncing click listeners. A missing or wrongly typed view makes
 * construction fail, with the quoted field or method name in the message. unbind reverses all of
 * this and may run only once.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixvezo.zheshan.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View achievementBackView;

  private View achievementShareView;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Without an explicit root, views are searched from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    target.mSplashIV = Utils.findRequiredViewAsType(source, R.id.id_menu_splash_iv, "field 'mSplashIV'", ImageView.class);
    target.mUnityView = Utils.findRequiredViewAsType(source, R.id.id_unity_view, "field 'mUnityView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_achievement_back, "method 'hideAchievement'");
    achievementBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideAchievement();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_achievement_share, "method 'startShareActivity'");
    achievementShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startShareActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw IllegalStateException.
    this.target = null;

    target.mSplashIV = null;
    target.mUnityView = null;

    // Listeners are detached from the held button views so they no longer call into the released
    // activity.
    achievementBackView.setOnClickListener(null);
    achievementBackView = null;
    achievementShareView.setOnClickListener(null);
    achievementShareView = null;
  }
}
