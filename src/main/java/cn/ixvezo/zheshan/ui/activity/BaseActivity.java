package cn.ixvezo.zheshan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixvezo.languagechange.ClassEvent;
import com.ixvezo.languagechange.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: it is on the default EventBus while it exists, reloads its texts when the
 * language changes, and can record itself in the album flow that finishActivity closes at once.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * The screens of the album flow, shared by all screens.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        sActivities.remove(this);
        super.onDestroy();
    }

    public abstract void operateView();

    /**
     * Immersive full screen: the status and navigation bars are hidden until the user swipes.
     */
    public void hideNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    /**
     * Finishes every recorded screen.
     */
    public void finishActivity() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(ClassEvent event) {
        ViewUtil.updateViewLanguage(getWindow().getDecorView());
    }
}
