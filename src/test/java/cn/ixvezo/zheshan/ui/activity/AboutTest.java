/*
 * Robolectric tests of the about screen. Each link tap must start a view intent for its page, and
 * the exit button and the fragment view each finish the activity. Scrolling must shift a parallax
 * picture, and a broadcast to the alarm receiver must start the downloader service, which then
 * stops itself. Every tap goes through the shared click helper, which asserts that a listener
 * handled it and then runs the main looper.
 */
package cn.ixvezo.zheshan.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.util.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static cn.ixvezo.zheshan.ServerTestBase.click;
import static cn.ixvezo.zheshan.ServerTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void linksOpenTheirPagesAndExitGoesBack() {
        AboutActivity activity = open();
        // The links here and the pages below are paired by index: the i-th tap must start the i-th
        // page.
        int[] links = {R.id.id_about_sunmao, R.id.id_about_sina, R.id.id_about_facebook, R.id.id_about_ins, R.id.id_about_tag};
        String[] pages = {"http://www.design-studio.example/sunmao.html", "http://weibo.com/DesignStudio",
                "https://www.facebook.com/profile.php?id=000000000000000", "https://instagram.com/designstudio",
                "http://www.design-studio.example"};
        for (int i = 0; i < links.length; i++) {
            click(activity.findViewById(links[i]));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each turn of the
            // loop sees only the intent of its own tap.
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(Uri.parse(pages[i]), page.getData());
        }
        click(activity.findViewById(R.id.id_about_exit));
        assertTrue(activity.isFinishing());
        // A fresh activity is needed because the first one is already finishing.
        activity = open();
        click(activity.findViewById(R.id.id_about_fragment));
        assertTrue(activity.isFinishing());
    }

    /**
     * The vertical shift the picture is drawn with.
     */
    private static float shiftOf(View picture) {
        // A one-element array lets the anonymous Canvas add to the total. Every translate's dy is
        // summed, including any made for children while the picture draws; the 10x10 bitmap only
        // serves as a target.
        final float[] shift = {0};
        picture.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void translate(float dx, float dy) {
                shift[0] += dy;
                super.translate(dx, dy);
            }
        });
        return shift[0];
    }

    @Test
    public void scrollingShiftsTheParallaxPictures() {
        AboutActivity activity = open();
        ScrollView scroll = activity.findViewById(R.id.id_about_scroll);
        View picture = activity.findViewById(R.id.id_about_img_2);
        // The shift is measured before and after scrolling, so the picture's starting shift
        // cancels out.
        float before = shiftOf(picture);
        scroll.scrollTo(0, 200);
        idle(0);
        // The style moves the picture by its top padding (40px) times the scroll over the screen height.
        assertEquals(40f * 200 / ScreenUtils.getFullHeight(activity), shiftOf(picture) - before, 0.5f);
    }

    @Test
    public void theAlarmStartsTheDownloaderWhichIsRefusedAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent goes to the receiver class, and idle lets the broadcast be delivered
        // before the started service is read.
        app.sendBroadcast(new Intent(app, SampleAlarmReceiver.class));
        idle(0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SampleDownloaderService.class.getName(), started.getComponent().getClassName());
        // The service is built from the intent the receiver started and is given one start
        // command, with start id 1.
        SampleDownloaderService service = Robolectric.buildService(SampleDownloaderService.class, started).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The first log entry under the DownloaderService tag must mention the refusal.
        assertTrue(ShadowLog.getLogsForTag("DownloaderService").get(0).msg.contains("refused"));
    }
}
