package cn.ixvezo.zheshan;

import android.app.Application;

import cn.ixvezo.zheshan.util.AudioPlayer;
import cn.ixvezo.zheshan.util.LanguageUtil;
import cn.ixvezo.zheshan.util.SharedPreferencesUtils;

import com.umeng.socialize.UMShareAPI;

/**
 * Applies the stored language at start and owns the background music player.
 */
public class App extends Application {
    private static App instance;

    private AudioPlayer mAudioPlayer = new AudioPlayer();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The share SDK keeps this context; MenuPopup reads the package name through it.
        UMShareAPI.get(this);
        // On the first start the system language is stored, so the menu shows its flag.
        if (LanguageUtil.getSPLanguage(this).isEmpty()) {
            LanguageUtil.setSPLanguage(this, LanguageUtil.defaultLanguage(this));
        }
        LanguageUtil.switchLanguage(this, LanguageUtil.getSPLanguage(this));
    }

    /**
     * Plays the looping background track while sound is on, and releases it when sound is off.
     */
    public void controllerAudioPlayer() {
        if (SharedPreferencesUtils.isAudio(this)) {
            mAudioPlayer.play(this);
        } else {
            mAudioPlayer.release();
        }
    }
}
