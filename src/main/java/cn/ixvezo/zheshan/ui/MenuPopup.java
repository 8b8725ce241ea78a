/*
 * Full-screen slide-in menu popup for toggling sound, picking one of four UI languages, and
 * opening the share, feedback, about and store-rating screens. The constructor looks up the views
 * and applies immersive system-UI flags. It then syncs the sound and language controls from stored
 * preferences and registers the popup as the one click listener for every control. onClick
 * dispatches by view id. Language choices update the resource configuration, persist a language
 * code and redraw the flag icons, while the sound toggle flips the stored preference and sends the
 * new state to the Unity player as a message.
 */
package cn.ixvezo.zheshan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixvezo.zheshan.App;
import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.activity.AboutActivity;
import cn.ixvezo.zheshan.ui.activity.FeedbackActivity;
import cn.ixvezo.zheshan.ui.activity.ShareActivity;
import cn.ixvezo.zheshan.util.LanguageUtil;
import cn.ixvezo.zheshan.util.ScreenUtils;
import cn.ixvezo.zheshan.util.SharedPreferencesUtils;

import com.ixvezo.languagechange.util.ChangeLanguageUtil;
import com.ixvezo.languagechange.widget.AppTextView;
import com.umeng.socialize.utils.ContextUtil;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class MenuPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Four language buttons and the sound toggle; their images are swapped to show the current
     * state, and all of them report clicks to this popup.
     */
    private ImageView mCnImg, mFrImg, mEnImg, mJpImg, mSound;
    /**
     * Root layout of the menu: a tap on it dismisses the menu, and it is also the view the show
     * and exit animations run on.
     */
    public RelativeLayout mRootView;
    private AppTextView mSoundTV;

    public MenuPopup(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);
        getPopupWindow().setSoftInputMode(1024);
        mSound = (ImageView) findViewById(R.id.id_sound_img);
        mCnImg = (ImageView) findViewById(R.id.id_cn_img);
        mJpImg = (ImageView) findViewById(R.id.id_jp_img);
        mEnImg = (ImageView) findViewById(R.id.id_en_img);
        mFrImg = (ImageView) findViewById(R.id.id_fr_img);
        mSoundTV = (AppTextView) findViewById(R.id.id_menu_text_sound);
        mRootView = (RelativeLayout) findViewById(R.id.id_menu_layout);
        // The root layout gets this listener directly, so taps that land on the layout itself
        // reach onClick and dismiss the menu.
        findViewById(R.id.id_menu_layout).setOnClickListener(this);
        // 全屏沉浸式,隐藏导航栏和状态栏
        mRootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        ImageView exit = (ImageView) findViewById(R.id.id_exit);
        ImageView shareImg = (ImageView) findViewById(R.id.id_menu_share);
        ImageView assessImg = (ImageView) findViewById(R.id.id_img_assess);
        ImageView contactImg = (ImageView) findViewById(R.id.id_menu_contact);
        AppTextView aboutTV = (AppTextView) findViewById(R.id.id_menu_about);

        Log.e(TAG, "MenuPopup: ");
        // initSound uses mSound and mSoundTV, so it must run after the lookups above; it also
        // pushes the stored sound state to the Unity player each time the menu is built.
        initSound();
        Log.e(TAG, "MenuPopup: ");

        initLanguageViews();
        // Registers this popup as click listener on every listed view; onClick tells them apart by
        // id.
        setViewClickListener(this, mSound, mCnImg, mEnImg, mFrImg, mJpImg, exit, shareImg, assessImg, contactImg, aboutTV);
    }

    /**
     * Maps the stored language code to a button index (1 Chinese, 2 Japanese, 3 English, 4 French)
     * so the matching flag is lit; any other code falls back to 1. The codes matched here must be
     * the same ones onClick writes.
     */
    private void initLanguageViews() {
        int index = 0;
        switch (LanguageUtil.getSPLanguage(getContext())) {
            case "zh_hant":
                index = 1;
                break;
            case "jp":
                index = 2;
                break;
            case "en":
                index = 3;
                break;
            case "fr":
                index = 4;
                break;
            default:
                index = 1;
                break;
        }

        switchViewResource(index);
    }

    /**
     * Lights exactly one flag: for index 3 only mEnImg gets its on image and the other three get
     * off images. An index outside 1 to 4 leaves all four off.
     */
    private void switchViewResource(int index) {
        mCnImg.setImageResource(index == 1 ? R.mipmap.menu_cn_on : R.mipmap.menu_cn_off);
        mEnImg.setImageResource(index == 3 ? R.mipmap.menu_en_on : R.mipmap.menu_en_off);
        mJpImg.setImageResource(index == 2 ? R.mipmap.menu_jp_on : R.mipmap.menu_jp_off);
        mFrImg.setImageResource(index == 4 ? R.mipmap.menu_fr_on : R.mipmap.menu_fr_off);
    }

    /**
     * Slides the menu in from one screen width left of its place to its resting position,
     * decelerating over 450 ms; on a 1080 px wide screen it starts at x offset -1080.
     */
    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(-ScreenUtils.getScreenWidth(getContext()), 0, 0, 0);
        translateAnimation.setDuration(450);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    /**
     * Mirror of the show animation: moves from the resting position to one screen width left, so
     * the menu leaves by the edge it came in from.
     */
    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -ScreenUtils.getScreenWidth(getContext()), 0, 0);
        translateAnimation.setDuration(450);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    /**
     * Hands the whole popup view to the base class as the view used for tap-to-dismiss.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override //返回pop所展示的View
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_menu);
    }

    @Override  //返回执行动画的View
    public View initAnimaView() {
        return findViewById(R.id.id_menu_layout);
    }

    /**
     * Applies the stored audio flag without changing it: sends "on" or "off" to the SetSound
     * method of the SoundPref object in the Unity player and sets the matching icon and label.
     * Language switches call it again so the label is set from the string resource after the
     * configuration change.
     */
    private void initSound() {
        if (SharedPreferencesUtils.isAudio(getContext())) {
            UnityPlayer.UnitySendMessage("SoundPref", "SetSound", "on");
            mSound.setImageResource(R.mipmap.menu_sound_on);
            mSoundTV.setText(R.string.yousheng);
        } else {
            mSound.setImageResource(R.mipmap.menu_sound_off);
            UnityPlayer.UnitySendMessage("SoundPref", "SetSound", "off");
            mSoundTV.setText(R.string.wusheng);
        }
    }

    /**
     * Dispatches by view id. Each language case applies the locale, stores its code, refreshes the
     * sound label and redraws the flags; the order of initSound and switchViewResource differs
     * between cases, but neither call depends on the other. Ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        int index = 0;
        switch (v.getId()) {
            case R.id.id_exit:
                hideMenuView();
                break;
            case R.id.id_menu_layout:
                hideMenuView();
                break;
            case R.id.id_menu_share:
                share();
                break;
            case R.id.id_img_assess:
                startMarket();
                break;
            case R.id.id_menu_contact:
                contact();
                break;
            case R.id.id_sound_img:
                setSound();
                break;
            case R.id.id_cn_img:
                switchLanguage(Locale.SIMPLIFIED_CHINESE);
                // The stored code must be one that initLanguageViews maps to index 1, or a rebuilt
                // menu would light a different flag.
                LanguageUtil.setSPLanguage(getContext(), "zh_hant");
                index = 1;
                switchViewResource(index);
                initSound();
                break;
            case R.id.id_jp_img:
                switchLanguage(Locale.JAPANESE);
                LanguageUtil.setSPLanguage(getContext(), "jp");
                index = 2;
                initSound();
                switchViewResource(index);
                break;
            case R.id.id_en_img:
                switchLanguage(Locale.ENGLISH);
                LanguageUtil.setSPLanguage(getContext(), "en");
                index = 3;
                initSound();
                switchViewResource(index);
                break;
            case R.id.id_fr_img:
                switchLanguage(Locale.FRENCH);
                LanguageUtil.setSPLanguage(getContext(), "fr");
                initSound();
                index = 4;
                switchViewResource(index);
                break;
            case R.id.id_menu_about:
                about();
                break;
        }
    }

    /**
     * Opens the app's own store listing through a market URI. If no installed app resolves it, the
     * code falls back to a web search page, and if that does not resolve either, the click does
     * nothing. Checking resolveActivity first keeps startActivity from throwing
     * ActivityNotFoundException.
     */
    private void startMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse("market://details?id=" + ContextUtil.getPackageName());
        intent.setData(data);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            intent.setData(Uri.parse("http://sj.qq.com/myapp/search.htm?kw=%E6%A6%AB%E5%8D%AF"));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        }
    }

    private void share() {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        // ShareActivity receives the extra "from" set to "menu".
        intent.putExtra("from", "menu");
        getContext().startActivity(intent);
    }

    private void contact() {
        getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    private void about() {
        getContext().startActivity(new Intent(getContext(), AboutActivity.class));
    }

    /**
     * Sets the locale on the configuration (setLocale from API 17, the locale field before that)
     * and writes it into the application context's resources with the current display metrics,
     * then calls ChangeLanguageUtil.change() after the update.
     */
    private void switchLanguage(Locale locale) {
        Configuration config = getContext().getResources().getConfiguration();
        Resources resources = getContext().getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);

        ChangeLanguageUtil.change();
    }

    private void hideMenuView() {
        dismiss();
    }

    /**
     * Toggles the stored audio flag, then reads it back to pick the branch, so the icon, label and
     * Unity message all show the new value. For example, if sound was on, the flag becomes false
     * and "off" is sent. The method ends by calling the app's audio player controller.
     */
    private void setSound() {
        SharedPreferencesUtils.setIsAudio(getContext(), !SharedPreferencesUtils.isAudio(getContext()));
        if (SharedPreferencesUtils.isAudio(getContext())) {
            UnityPlayer.UnitySendMessage("SoundPref", "SetSound", "on");
            mSound.setImageResource(R.mipmap.menu_sound_on);
            mSoundTV.setText(R.string.yousheng);
        } else {
            UnityPlayer.UnitySendMessage("SoundPref", "SetSound", "off");
            mSound.setImageResource(R.mipmap.menu_sound_off);
            mSoundTV.setText(R.string.wusheng);
        }
        playSound();
    }

    private void playSound() {
        App.getInstance().controllerAudioPlayer();
    }

    /**
     * Log tag used by the constructor's log calls.
     */
    private static final String TAG = "MenuPopup";
}
