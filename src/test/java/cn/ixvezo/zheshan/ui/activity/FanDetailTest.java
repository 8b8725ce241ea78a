package cn.ixvezo.zheshan.ui.activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ServerTestBase;
import cn.ixvezo.zheshan.ui.photoview.PhotoView;
import cn.ixvezo.zheshan.ui.view.fandetail.CoupleFanLayout;
import cn.ixvezo.zheshan.ui.view.fandetail.NoCoupleFanLayout;
import cn.ixvezo.zheshan.util.StringUtil;
import cn.ixvezo.zheshan.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FanDetailTest extends ServerTestBase {

    /**
     * Builds the detail activity for the album id given in the detail_id extra.
     */
    private FanDetailActivity open(int id) {
        Intent intent = new Intent().putExtra("detail_id", id);
        return Robolectric.buildActivity(FanDetailActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aKnownAlbumShowsItsDetailFansAndShare() throws Exception {
        startServer(DATA);
        final FanDetailActivity activity = open(1);
        // The author name turning non-empty is taken as the sign that the detail has loaded.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.id_author_name).length() > 0);
        assertEquals("林远", text(activity.getWindow().getDecorView(), R.id.id_author_name));
        assertEquals("远山", text(activity.getWindow().getDecorView(), R.id.id_fan_scale));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.id_detail_bottom).contains("林远"));
        ViewGroup images = activity.findViewById(R.id.id_detail_images);
        // Text, the 600x400 picture as wide as the screen, text.
        assertEquals(3, images.getChildCount());
        // The middle child's height follows the picture's 600x400 size: on a 1080 px wide screen,
        // 1080 * 400 / 600 = 720 px.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 400 / 600, images.getChildAt(1).getLayoutParams().height);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.id_couple_trans_layout)).getChildCount());
        ViewGroup fans = activity.findViewById(R.id.id_detail_fans);
        assertEquals(2, fans.getChildCount());

        // Tapping the second fan opens FanBigImgActivity. Its picture URL, built on the server's
        // address, is a string under img inside a Bundle that is itself under img.
        click(fans.getChildAt(1));
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(FanBigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.getPort() + "/img/fan2.png", big.getBundleExtra("img").getString("img"));

        // The share intent carries its source, page URL, cover picture and author as string
        // extras.
        click(activity.findViewById(R.id.id_detail_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("fan", share.getStringExtra("from"));
        assertEquals("https://share.example/fan.html?id=1", share.getStringExtra("fan_url"));
        assertEquals("http://127.0.0.1:" + server.getPort() + "/img/cover1.png", share.getStringExtra("fan_img"));
        assertEquals("林远", share.getStringExtra("fan_author"));

        // Scrolled to the end, both fan sections have come wholly into view.
        ScrollView scroll = activity.findViewById(R.id.id_detail_scroll);
        ViewGroup content = (ViewGroup) scroll.getChildAt(0);
        // Children 5 and 6 of the scroll content must be the single and couple fan sections.
        View noCouple = content.getChildAt(5);
        View couple = content.getChildAt(6);
        assertTrue(noCouple instanceof NoCoupleFanLayout && couple instanceof CoupleFanLayout);
        // Before any scroll, the single fan section is drawn at 1.5 times its size. Its scale must
        // fall to 1 once it is wholly in view.
        assertEquals(1.5f, noCouple.getScaleX(), 0.001f);
        // ScrollView clamps a scroll past the end to its last position, where both sections are
        // wholly in view.
        scroll.scrollTo(0, content.getHeight());
        assertEquals(1f, noCouple.getScaleX(), 0.001f);
        // The couple layout must end 80 dp lower, converted to pixels the same way the app's code
        // does it.
        assertEquals(Utils.dip2px(activity, 80), activity.findViewById(R.id.id_couple_trans_layout).getTranslationY(), 0.5f);
    }

    @Test
    public void anUnknownAlbumOrNoServerShowsAnError() throws Exception {
        startServer(DATA);
        open(99);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // An unknown id and an unreachable server give the same message.
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        // reset clears the first toast, so the second wait can only be met by a new one.
        ShadowToast.reset();
        server.stop();
        open(1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a MotionEvent with one pointer for each x,y pair in xy, with pointer ids 0, 1 and so
     * on. down is the gesture's start time and at is the event's time. The metadata arguments are
     * 0, except the x and y precisions, which are 1.
     */
    private static MotionEvent touch(long down, long at, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(down, at, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float[] matrixOf(PhotoView view) {
        float[] values = new float[9];
        // The image matrix is copied into a new Matrix before its nine values are read.
        new Matrix(view.getImageMatrix()).getValues(values);
        return values;
    }

    @Test
    public void theBigPictureShowsOnceLoadedZoomsTurnsAndATapGoesBack() throws Exception {
        startServer(DATA);
        Bundle img = new Bundle();
        img.putString("img", "http://127.0.0.1:" + server.getPort() + "/img/fan1.png");
        final FanBigImgActivity activity = Robolectric.buildActivity(FanBigImgActivity.class,
                new Intent().putExtra("img", img)).setup().get();
        final PhotoView photo = activity.mPhotoView;
        // The picture stays invisible until it has loaded.
        assertEquals(View.INVISIBLE, photo.getVisibility());
        waitFor(() -> photo.getVisibility() == View.VISIBLE);

        long t = SystemClock.uptimeMillis();
        // The starting scale is recorded so that the zoom is checked relative to it.
        float scale = matrixOf(photo)[Matrix.MSCALE_X];
        photo.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 100, 100));
        // A second tap 120 ms after the first, at the same point, makes a double tap, which must
        // double the scale.
        photo.dispatchTouchEvent(touch(t + 120, t + 120, MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(t + 120, t + 170, MotionEvent.ACTION_UP, 100, 100));
        assertEquals(2 * scale, matrixOf(photo)[Matrix.MSCALE_X], 0.001f);

        // Moving a second later keeps the next touches from joining the earlier taps.
        t += 1000;
        photo.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        // A second finger goes down at (200, 100). Its pointer index sits above the action code:
        // ACTION_POINTER_DOWN 5 | 1 << 8 = 261.
        photo.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // The second finger moves from (200, 100) to (100, 200), a quarter turn about the first
        // finger at (100, 100). The matrix must then hold a skew term from the rotation.
        photo.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        assertNotEquals(0f, matrixOf(photo)[Matrix.MSKEW_X], 0.001f);
        photo.dispatchTouchEvent(touch(t, t + 30, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100, 200));
        photo.dispatchTouchEvent(touch(t, t + 40, MotionEvent.ACTION_UP, 100, 100));

        t += 1000;
        // A single tap at a new point. Idling for a second lets it be taken as a single tap rather
        // than part of a double tap, and the activity must then finish.
        photo.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 50, 50));
        photo.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 50, 50));
        idle(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureRatioComesFromTheSizeInTheFileName() {
        // A 600x400 size in the name gives 600 / 400 = 1.5. A name with no size, or with a lone
        // number, gives -1.
        assertEquals(1.5f, StringUtil.getRatioWidthHeight("http://127.0.0.1:8080/img/detail_600x400.png"), 0.001f);
        assertEquals(-1f, StringUtil.getRatioWidthHeight("http://127.0.0.1:8080/img/cover.png"), 0.001f);
        assertEquals(-1f, StringUtil.getRatioWidthHeight("http://127.0.0.1:8080/img/detail_600.png"), 0.001f);
    }
}
