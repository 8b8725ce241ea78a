/*
 * Checks the share screen through the ACTION_SEND intents it starts. install() registers the
 * platforms' packages with the package manager, and open() starts ShareActivity with the extras
 * that choose the content. share() taps a row, returns the intent and checks that the dialog
 * closed. The "from" extra picks the content: "menu" or any unknown value shares the app's page,
 * "fan" the given link and picture, and "achievement" the given picture resource. Without the
 * target app no intent leaves and an error toast shows.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.ixvezo.zheshan.ServerTestBase.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String LINK = "https://share.example/fan.html";
    /**
     * ROWS and APPS are parallel, so row i must send to package i; the first two rows use the same
     * package.
     */
    private static final int[] ROWS = {R.id.id_share_wx, R.id.id_share_pyq, R.id.id_share_facebook,
            R.id.id_share_twitter, R.id.id_share_sina, R.id.id_share_qq};
    private static final String[] APPS = {"com.tencent.mm", "com.tencent.mm", "com.facebook.katana",
            "com.twitter.android", "com.sina.weibo", "com.tencent.mobileqq"};

    private static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // Only a package the package manager knows lets a share go ahead, as the test without
            // install() shows.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static ShareActivity open(Intent extras) {
        return Robolectric.buildActivity(ShareActivity.class, extras).setup().get();
    }

    /**
     * Taps a platform's row and returns what left the app for it.
     */
    private static Intent share(ShareActivity activity, int row) {
        click(activity.findViewById(row));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The dialog must be closed once a row is chosen, whether the share starts or fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return sent;
    }

    private static Uri resource(int id) {
        // Pictures bundled with the app travel as android.resource URIs made of the package and
        // the resource id.
        return Uri.parse("android.resource://cn.ixvezo.zheshan/" + id);
    }

    @Test
    public void fromTheMenuEachPlatformGetsTheAppsPage() {
        install(APPS);
        ShareActivity activity = open(new Intent().putExtra("from", "menu"));
        Intent wx = share(activity, R.id.id_share_wx);
        assertEquals("com.tencent.mm", wx.getPackage());
        assertEquals("折扇·民艺系列App", wx.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(wx.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
        // This row carries its own bundled picture, unlike the rows below, which carry share_app.
        assertEquals(resource(R.mipmap.weixin_share), wx.getParcelableExtra(Intent.EXTRA_STREAM));

        // Here the text is exactly LINK, with no description line before it, unlike the rows
        // checked with endsWith.
        Intent sina = share(activity, R.id.id_share_sina);
        assertEquals(LINK, sina.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(resource(R.mipmap.share_app), sina.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent twitter = share(activity, R.id.id_share_twitter);
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals(resource(R.mipmap.share_app), twitter.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent facebook = share(activity, R.id.id_share_facebook);
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
        // Among the rows checked here, only this one sends a web image URL instead of a bundled
        // picture.
        assertEquals(Uri.parse("https://images.example/images/icon.png"), facebook.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fromAFanEachPlatformGetsTheFansPageAndPicture() {
        install(APPS);
        ShareActivity activity = open(new Intent().putExtra("from", "fan").putExtra("fan_url", "http://fan/1")
                .putExtra("fan_img", "http://fan/1.png").putExtra("fan_author", "林远"));
        for (int i = 0; i < ROWS.length; i++) {
            Intent sent = share(activity, ROWS[i]);
            assertEquals(APPS[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://fan/1"));
            assertEquals(Uri.parse("http://fan/1.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
            // Those two rows are not checked for a subject; the other four must carry one built
            // from the fan_author extra.
            if (ROWS[i] != R.id.id_share_twitter && ROWS[i] != R.id.id_share_sina) {
                assertEquals("Acme X 林远合作折扇", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            }
        }
    }

    @Test
    public void fromAnAchievementEachPlatformGetsItsPicture() {
        install(APPS);
        ShareActivity activity = open(new Intent().putExtra("from", "achievement")
                .putExtra("achievement_id", R.mipmap.achievement_three));
        for (int i = 0; i < ROWS.length; i++) {
            Intent sent = share(activity, ROWS[i]);
            assertEquals(APPS[i], sent.getPackage());
            // Every row sends the picture whose resource id came in achievement_id.
            assertEquals(resource(R.mipmap.achievement_three), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void withoutThePlatformsAppTheErrorShows() {
        ShareActivity activity = open(new Intent().putExtra("from", "menu"));
        click(activity.findViewById(R.id.id_share_qq));
        // No install() here, so the row's app is unknown: nothing starts, the dialog still closes
        // and the share_error toast appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownSourceSharesAsTheMenu() {
        install("com.tencent.mm");
        ShareActivity activity = open(new Intent().putExtra("from", "elsewhere"));
        // An unrecognised "from" value falls back to the menu's content, shown by its subject.
        assertEquals("折扇·民艺系列App", share(activity, R.id.id_share_wx).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void weChatsCallbackHandsOnAndCloses() {
        // The callback activity is expected to be finishing already after setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
