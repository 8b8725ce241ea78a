/*
 * Hosts an embedded Unity player inside a menu screen and fades out a splash image about 3.5
 * seconds after creation: a 3000 ms timer runs first, then a 500 ms fade. Incoming EventBus events
 * open the menu popup, show an achievement panel whose picture is chosen by an integer code, or
 * refresh the popup's language. The last achievement picture shown is remembered, so the share
 * button can pass its resource id to ShareActivity. Lifecycle, configuration, focus, key and
 * generic motion callbacks are forwarded to the Unity player, which is created in operateView and
 * must exist before any of them run.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.MenuPopup;
import cn.ixvezo.zheshan.util.AchievementEvent;
import cn.ixvezo.zheshan.util.MenuEvent;

import com.ixvezo.languagechange.ClassEvent;
import com.ixvezo.languagechange.util.ViewUtil;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuActivity extends BaseActivity {
    private static final String TAG = "MenuActivity";

    @BindView(R.id.id_menu_splash_iv)
    ImageView mSplashIV;

    protected UnityPlayer mUnityPlayer;

    MenuPopup mPopup;

    @BindView(R.id.id_unity_view)
    RelativeLayout mUnityView;

    private ImageView mAchievementImg;
    private RelativeLayout mAchievementLayout;
    /**
     * Starts as achievement_one, so sharing before any AchievementEvent arrives sends that id.
     */
    private int mAchievementImgId = R.mipmap.achievement_one;

    /**
     * Runs once for 3000 ms; the 1000 ms ticks do nothing and only onFinish has an effect.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            hideSplashImg();
        }
    };

    private void hideSplashImg() {
        // Fades the splash from opaque to transparent over 500 ms; only when the fade ends is it
        // set to GONE, so it stops taking layout space and touches.
        ObjectAnimator hideSplashAnim = ObjectAnimator.ofFloat(mSplashIV, "alpha", 1f, 0f);
        hideSplashAnim.setDuration(500);
        hideSplashAnim.start();
        hideSplashAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mSplashIV.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operateView();
    }

    @Override
    public void operateView() {
        hideNavigation();
        getWindow().setFormat(PixelFormat.RGBX_8888);
        // setContentView must run before ButterKnife.bind, and bind before mUnityView.addView,
        // because the bound fields stay null until then.
        setContentView(R.layout.activity_menu);
        countDownTimer.start();
        Log.e(TAG, "operateView: ");
        mUnityPlayer = new UnityPlayer(this);
        ButterKnife.bind(this);
        mUnityView.addView(mUnityPlayer);
        // Focus goes to the Unity player so it receives key input.
        mUnityPlayer.requestFocus();
        mAchievementImg = findViewById(R.id.id_achievement_img);
        mAchievementLayout = findViewById(R.id.id_achievement_ll);
        // The achievement panel starts hidden and is shown only by an AchievementEvent.
        mAchievementLayout.setVisibility(View.GONE);
        mPopup = new MenuPopup(this);
        // setAttachedInDecor exists only from API 22 (LOLLIPOP_MR1), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            mPopup.getPopupWindow().setAttachedInDecor(false);
        }
    }


    @Subscribe
    public void onEventMainThread(MenuEvent menu) {
        // Only the exact string "show_menu" opens the popup, and other MenuEvent values are
        // ignored. A plain @Subscribe delivers on the posting thread, so the popup is shown
        // through runOnUiThread.
        if (menu.getEvent().equals("show_menu")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPopup.showPopupWindow();
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(final AchievementEvent achievement) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes 0 to 4 map to pictures four, three, two, one and five, and any other code
                // falls back to one. For example, code 2 shows achievement_two and stores that id
                // for sharing. The panel becomes visible only after the picture is set.
                switch (achievement.getEvent()) {
                    case 0:
                        mAchievementImg.setImageResource(R.mipmap.achievement_four);
                        mAchievementImgId = R.mipmap.achievement_four;
                        break;

                    case 1:
                        mAchievementImg.setImageResource(R.mipmap.achievement_three);
                        mAchievementImgId = R.mipmap.achievement_three;
                        break;

                    case 2:
                        mAchievementImg.setImageResource(R.mipmap.achievement_two);
                        mAchievementImgId = R.mipmap.achievement_two;
                        break;

                    case 3:
                        mAchievementImg.setImageResource(R.mipmap.achievement_one);
                        mAchievementImgId = R.mipmap.achievement_one;
                        break;

                    case 4:
                        mAchievementImg.setImageResource(R.mipmap.achievement_five);
                        mAchievementImgId = R.mipmap.achievement_five;
                        break;

                    default:
                        mAchievementImg.setImageResource(R.mipmap.achievement_one);
                        mAchievementImgId = R.mipmap.achievement_one;
                }
                mAchievementLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    @OnClick(R.id.id_achievement_back)
    void hideAchievement() {
        mAchievementLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.id_achievement_share)
    void startShareActivity() {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("from", "achievement");
        intent.putExtra("achievement_id", mAchievementImgId);
        startActivity(intent);
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(ClassEvent event) {
        // Runs on the main thread and reapplies the current language to the popup's view tree.
        ViewUtil.updateViewLanguage(mPopup.mRootView);
    }

    @Override
    public void onBackPressed() {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
        if (mAchievementLayout.getVisibility() == View.VISIBLE) {
            mAchievementLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unity shuts down before the activity's own teardown, and the timer is cancelled so
        // onFinish cannot start a fade after destruction.
        mUnityPlayer.quit();
        super.onDestroy();
        countDownTimer.cancel();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    // Notify Unity of the configuration change.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity; all others take the normal path, which
        // reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release is handed to Unity, and Unity's result decides whether it counts as
        // handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the overlays through onBackPressed and is still forwarded to Unity, so the
        // Unity scene sees it too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
}
