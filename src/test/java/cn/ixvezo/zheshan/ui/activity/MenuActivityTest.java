/*
 * Exercises the launcher activity under Robolectric. It covers the splash over the Unity view, the
 * menu popup opened by MenuEvent posts on the default EventBus, and the language flags stored
 * through LanguageUtil. It also covers the sound toggle's effect on the setting, on Unity messages
 * and on background music, the rate, share, contact and about entries, and the achievement overlay
 * opened by AchievementEvent posts. Tests read the activity's fields mPopup, mUnityView and
 * mSplashIV directly. They call idle after each post or click so the resulting change is in place
 * before asserting.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvezo.zheshan.App;
import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.util.AchievementEvent;
import cn.ixvezo.zheshan.util.AudioPlayer;
import cn.ixvezo.zheshan.util.LanguageUtil;
import cn.ixvezo.zheshan.util.MenuEvent;
import cn.ixvezo.zheshan.util.SharedPreferencesUtils;

import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static cn.ixvezo.zheshan.ServerTestBase.click;
import static cn.ixvezo.zheshan.ServerTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The application Robolectric creates for the test; the first test asserts it is the App
     * class.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The launcher activity of the manifest, started as a tap on the app's icon starts it.
     */
    private MenuActivity launch() throws Exception {
        // Takes the launcher intent from the manifest rather than naming MenuActivity, so the
        // tests follow whatever the launcher entry is.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the launcher's class by name and starts it with the launch intent itself;
        // asSubclass throws if that class is not an Activity, and the cast below throws if it is
        // not MenuActivity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (MenuActivity) Robolectric.buildActivity(type, launch).setup().get();
    }

    private MenuActivity launchWithMenu() throws Exception {
        MenuActivity activity = launch();
        // Only a "show_menu" action opens the popup; idle(0) lets the posted event take effect
        // before the check.
        EventBus.getDefault().post(new MenuEvent("show_menu"));
        idle(0);
        assertTrue(activity.mPopup.isShowing());
        return activity;
    }

    private static int imageOf(View view) {
        // Identifies a drawable by the resource id Robolectric recorded when creating it, so
        // assertions can name R.mipmap ids directly.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startsUnderTheSplashWhichFadesAfterThreeSeconds() throws Exception {
        MenuActivity activity = launch();
        assertTrue(app instanceof App);
        assertTrue(activity.mUnityView.getChildAt(0) instanceof UnityPlayer);
        // At 2900 ms the splash still shows, and after 3600 ms in all it is gone, which bounds the
        // three-second delay plus its fade to under 700 ms.
        idle(2900);
        assertEquals(View.VISIBLE, activity.mSplashIV.getVisibility());
        idle(700);
        assertEquals(View.GONE, activity.mSplashIV.getVisibility());
    }

    @Test
    public void menuEventShowsThePopupWhichTapsAndBackDismiss() throws Exception {
        MenuActivity activity = launch();
        // Any other action leaves the popup closed.
        EventBus.getDefault().post(new MenuEvent("other"));
        idle(0);
        assertFalse(activity.mPopup.isShowing());

        // Both the popup's outer layout and its exit button must close it; 500 ms of idle lets the
        // dismissal finish.
        int[] closers = {R.id.id_menu_layout, R.id.id_exit};
        for (int id : closers) {
            EventBus.getDefault().post(new MenuEvent("show_menu"));
            idle(0);
            assertTrue(activity.mPopup.isShowing());
            click(activity.mPopup.findViewById(id));
            idle(500);
            assertFalse(activity.mPopup.isShowing());
        }

        EventBus.getDefault().post(new MenuEvent("show_menu"));
        // Opens the popup and the achievement overlay together, so one back press must close both
        // without finishing the activity.
        EventBus.getDefault().post(new AchievementEvent(1));
        idle(0);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(500);
        assertFalse(activity.mPopup.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.id_achievement_ll).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void flagsSwitchTheLanguageAndReloadThePopupTexts() throws Exception {
        // No language was stored: App stored the system's, and the popup shows its flag.
        assertEquals("en", LanguageUtil.getSPLanguage(app));
        MenuActivity activity = launchWithMenu();
        assertEquals(R.mipmap.menu_en_on, imageOf(activity.mPopup.findViewById(R.id.id_en_img)));

        int[] flags = {R.id.id_cn_img, R.id.id_jp_img, R.id.id_en_img, R.id.id_fr_img};
        int[] on = {R.mipmap.menu_cn_on, R.mipmap.menu_jp_on, R.mipmap.menu_en_on, R.mipmap.menu_fr_on};
        int[] off = {R.mipmap.menu_cn_off, R.mipmap.menu_jp_off, R.mipmap.menu_en_off, R.mipmap.menu_fr_off};
        // Parallel to flags, on and off: clicking flag i must store codes[i] and reload the popup
        // texts in that language.
        String[] codes = {"zh_hant", "jp", "en", "fr"};
        String[] about = {"关于我们", "について", "About", "À propos"};
        String[] sound = {"有声", "サウンドオン", "Sound on", "Son activé"};
        for (int i = 0; i < flags.length; i++) {
            click(activity.mPopup.findViewById(flags[i]));
            assertEquals(codes[i], LanguageUtil.getSPLanguage(app));
            for (int j = 0; j < flags.length; j++) {
                // Only the flag just clicked shows its on image; the other three show their off
                // image.
                assertEquals(i == j ? on[j] : off[j], imageOf(activity.mPopup.findViewById(flags[j])));
            }
            assertEquals(about[i], textOf(activity.mPopup.findViewById(R.id.id_menu_about)));
            assertEquals(sound[i], textOf(activity.mPopup.findViewById(R.id.id_menu_text_sound)));
        }
    }

    @Test
    public void theStoredLanguageIsAppliedAtTheNextStart() throws Exception {
        // Stores "jp" and reruns App.onCreate, so the next launch must use the stored language
        // instead of the system one.
        LanguageUtil.setSPLanguage(app, "jp");
        ((App) app).onCreate();
        MenuActivity activity = launchWithMenu();
        assertEquals(R.mipmap.menu_jp_on, imageOf(activity.mPopup.findViewById(R.id.id_jp_img)));
        assertEquals("について", textOf(activity.mPopup.findViewById(R.id.id_menu_about)));
    }

    @Test
    public void soundTogglesTheSettingUnityAndTheBackgroundMusic() throws Exception {
        final List<MediaPlayer> players = new ArrayList<>();
        // Every player gets media of 1000 ms with no preparation delay, and the listener records
        // players in creation order, which the indexes 0, 1 and 2 below depend on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MenuActivity activity = launchWithMenu();
        View soundImg = activity.mPopup.findViewById(R.id.id_sound_img);
        // Launching with sound on already tells Unity so; the last entry of
        // UnityPlayer.sentMessages is the latest message.
        assertEquals("SoundPref.SetSound(on)", UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));

        click(soundImg);
        assertFalse(SharedPreferencesUtils.isAudio(app));
        assertEquals(R.mipmap.menu_sound_off, imageOf(soundImg));
        assertEquals("Sound off", textOf(activity.mPopup.findViewById(R.id.id_menu_text_sound)));
        assertEquals("SoundPref.SetSound(off)", UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
        // Turning sound off creates no player.
        assertTrue(players.isEmpty());

        click(soundImg);
        assertTrue(SharedPreferencesUtils.isAudio(app));
        assertEquals(R.mipmap.menu_sound_on, imageOf(soundImg));
        assertEquals("SoundPref.SetSound(on)", UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1));
        // Turning it back on creates one player, starts it and sets it looping; the next click
        // must release it, leaving it in State.END.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertTrue(players.get(0).isLooping());

        click(soundImg);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        // The day and night chimes play once and are then let go.
        new AudioPlayer().playDay(app);
        new AudioPlayer().playNight(app);
        // The chimes are players 1 and 2; 1500 ms of idle outlasts their 1000 ms media, after
        // which both must be released.
        idle(1500);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
    }

    @Test
    public void rateOpensTheStoreElseTheWebPageElseNothing() throws Exception {
        MenuActivity activity = launchWithMenu();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.ixvezo.zheshan"));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sj.qq.com/myapp/search.htm?kw=%E6%A6%AB%E5%8D%AF"));
        View rate = activity.mPopup.findViewById(R.id.id_img_assess);

        // With no handler registered for either intent nothing starts; the web page is used once
        // it resolves, and the store link wins once both resolve.
        click(rate);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, handler());
        click(rate);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, handler());
        click(rate);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Any package and class name will do; registering this entry is what makes the intent
     * resolvable.
     */
    private static ResolveInfo handler() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "Viewer";
        return info;
    }

    @Test
    public void shareContactAndAboutOpenTheirScreens() throws Exception {
        MenuActivity activity = launchWithMenu();
        click(activity.mPopup.findViewById(R.id.id_menu_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The "from" extra tells the share screen what to share; "menu" selects the app's own
        // page.
        assertEquals("menu", share.getStringExtra("from"));
        click(activity.mPopup.findViewById(R.id.id_menu_contact));
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.mPopup.findViewById(R.id.id_menu_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void achievementEventsShowTheirPictureWhichSharesAndHides() throws Exception {
        MenuActivity activity = launch();
        View overlay = activity.findViewById(R.id.id_achievement_ll);
        assertEquals(View.GONE, overlay.getVisibility());
        // Pairs with events: 0 to 4 give four, three, two, one and five, and 9 gives
        // achievement_one.
        int[] pictures = {R.mipmap.achievement_four, R.mipmap.achievement_three, R.mipmap.achievement_two,
                R.mipmap.achievement_one, R.mipmap.achievement_five, R.mipmap.achievement_one};
        int[] events = {0, 1, 2, 3, 4, 9};
        for (int i = 0; i < events.length; i++) {
            EventBus.getDefault().post(new AchievementEvent(events[i]));
            idle(0);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(pictures[i], imageOf(activity.findViewById(R.id.id_achievement_img)));
        }

        EventBus.getDefault().post(new AchievementEvent(2));
        idle(0);
        click(activity.findViewById(R.id.id_achievement_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("achievement", share.getStringExtra("from"));
        // The overlay's share passes the shown picture's resource id, so event 2 yields
        // R.mipmap.achievement_two.
        assertEquals(R.mipmap.achievement_two, share.getIntExtra("achievement_id", 0));

        click(activity.findViewById(R.id.id_achievement_back));
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
