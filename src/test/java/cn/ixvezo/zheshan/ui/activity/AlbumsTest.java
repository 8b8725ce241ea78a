package cn.ixvezo.zheshan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import albumserver.AlbumServer;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest extends ServerTestBase {

    private VPActivity startPager() throws Exception {
        final VPActivity activity = Robolectric.buildActivity(VPActivity.class).setup().get();
        // Loading can end in one of three ways: an adapter is set, the error picture is shown, or
        // the titles are hidden for an empty list. waitFor fails after 10 s if none of these
        // happens.
        waitFor(() -> activity.mViewPager.getAdapter() != null || activity.mNetErrorIV.getVisibility() == View.VISIBLE
                || activity.mTitleLayout.getVisibility() == View.GONE);
        return activity;
    }

    private static int[] backgroundOf(VPActivity activity) {
        // The root background is a gradient. Its colours are returned as an int array, and the
        // tests read index 0 as the top colour.
        return ((GradientDrawable) activity.mRootLayout.getBackground()).getColors();
    }

    private static int titleColor(VPActivity activity, int index) {
        return ((TextView) activity.mTitleLayout.getChildAt(index)).getCurrentTextColor();
    }

    @Test
    public void albumsLoadIntoTitlesPagesAndColours() throws Exception {
        startServer(DATA);
        VPActivity activity = startPager();
        int choose = activity.getResources().getColor(R.color.album_name_choose);
        int notChoose = activity.getResources().getColor(R.color.album_name_not_choose);
        // There are five pages but only three titles, matching the grid's three section headers in
        // the test below.
        assertEquals(5, activity.mViewPager.getAdapter().getCount());
        assertEquals(View.GONE, activity.mNetErrorIV.getVisibility());
        assertEquals(3, activity.mTitleLayout.getChildCount());
        assertEquals("花鸟", ((TextView) activity.mTitleLayout.getChildAt(1)).getText().toString());
        assertEquals(choose, titleColor(activity, 0));
        assertEquals(notChoose, titleColor(activity, 1));
        // These are the three gradient colours of the first album.
        assertArrayEquals(new int[]{Color.parseColor("#F2E6D0"), Color.parseColor("#D9C3A0"), Color.parseColor("#A88B64")},
                backgroundOf(activity));

        // Half a swipe blends the first two albums' colours.
        activity.mViewPager.beginFakeDrag();
        // Dragging left by half the pager's width leaves it halfway between pages 0 and 1. The top
        // colour must then be a blend that equals neither page's top colour.
        activity.mViewPager.fakeDragBy(-activity.mViewPager.getWidth() / 2f);
        int top = backgroundOf(activity)[0];
        assertNotEquals(Color.parseColor("#F2E6D0"), top);
        assertNotEquals(Color.parseColor("#DDE8F0"), top);
        activity.mViewPager.endFakeDrag();

        // Page 2 falls under title 1, and a tap on title 2 moves the pager to page 4. Titles
        // therefore stand for groups of pages, not single pages.
        activity.mViewPager.setCurrentItem(2);
        assertEquals(notChoose, titleColor(activity, 0));
        assertEquals(choose, titleColor(activity, 1));
        click(activity.mTitleLayout.getChildAt(2));
        assertEquals(4, activity.mViewPager.getCurrentItem());
        assertEquals(choose, titleColor(activity, 2));
    }

    @Test
    public void serverDownShowsTheOfflineImageAndRetryLoads() throws Exception {
        // The server is started and then stopped so that a free port is known with nothing
        // listening on it.
        startServer(DATA);
        int port = server.getPort();
        server.stop();
        VPActivity activity = startPager();
        assertEquals(View.VISIBLE, activity.mNetErrorIV.getVisibility());
        assertEquals(View.GONE, activity.mViewPager.getVisibility());
        assertEquals(View.GONE, activity.mAllImg.getVisibility());

        // A new server is started on the same port, so the address the app already holds works for
        // the retry.
        server = new AlbumServer(DATA, feedback, port);
        click(activity.mNetErrorIV);
        // The dialog shows while the retry loads and must be gone once the adapter is set.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> activity.mViewPager.getAdapter() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.mViewPager.getVisibility());
        assertEquals(View.GONE, activity.mNetErrorIV.getVisibility());
        assertEquals(5, activity.mViewPager.getAdapter().getCount());
    }

    @Test
    public void theGridButtonOpensNothingBeforeTheAlbumsArrive() throws Exception {
        // A server that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0)) {
            // ServerSocket(0) binds a free port. Connections are accepted by the system but never
            // read, so the app's request hangs.
            setServer("http://127.0.0.1:" + silent.getLocalPort() + "/");
            VPActivity activity = Robolectric.buildActivity(VPActivity.class).setup().get();
            // The grid button is tapped at once, before any answer arrives. No activity may start,
            // since there are no albums yet.
            click(activity.mAllImg);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void anEmptyListHidesTheTitlesAndTheGridButton() throws Exception {
        File data = Files.createTempDirectory("albums").toFile();
        // The data directory holds only an albums.json with an empty array.
        Files.write(new File(data, "albums.json").toPath(), "[]".getBytes());
        startServer(data);
        VPActivity activity = startPager();
        assertEquals(View.GONE, activity.mTitleLayout.getVisibility());
        assertEquals(View.GONE, activity.mAllImg.getVisibility());
    }

    /**
     * Taps the pager's grid button, checks that the started intent targets RVActivity, and builds
     * the grid from that same intent, so the pager's extras reach it.
     */
    private RVActivity openGrid(VPActivity pager) {
        click(pager.mAllImg);
        Intent grid = shadowOf(pager).getNextStartedActivity();
        assertEquals(RVActivity.class.getName(), grid.getComponent().getClassName());
        return Robolectric.buildActivity(RVActivity.class, grid).setup().get();
    }

    @Test
    public void theGridShowsTheSectionsAtTheSelectedAlbumAndOpensItsDetail() throws Exception {
        startServer(DATA);
        VPActivity pager = startPager();
        // Page 3 is selected before the grid opens, so the grid's first visible position follows
        // the pager.
        pager.mViewPager.setCurrentItem(3);
        RVActivity grid = openGrid(pager);
        RecyclerView rv = grid.mRv;
        GridLayoutManager manager = (GridLayoutManager) rv.getLayoutManager();
        assertEquals(3, manager.getSpanCount());
        // Three headers and five albums. The pager sends page 3 plus list 1: the row holding
        // albums 3 and 4 is on top.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(4, manager.findFirstVisibleItemPosition());
        // Scrolling back to the top lays out positions 0 and 3, the first two headers, and idle
        // lets that layout pass run.
        rv.scrollToPosition(0);
        idle(0);
        assertEquals("示例 x 山水", ((TextView) manager.findViewByPosition(0).findViewById(R.id.title)).getText().toString());
        assertEquals("花鸟", ((TextView) manager.findViewByPosition(3).findViewById(R.id.title)).getText().toString());

        // Position 4 is an album cell. Tapping its image opens the detail screen with 3 in the
        // detail_id extra.
        click(manager.findViewByPosition(4).findViewById(R.id.image_movie));
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(FanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("detail_id", 0));
    }

    @Test
    public void gridBackClosesGridAndPagerWhileAllReturnsToThePager() throws Exception {
        startServer(DATA);
        VPActivity pager = startPager();
        RVActivity grid = openGrid(pager);
        // The grid's all button closes only the grid and leaves the pager running.
        click(grid.mAllImg);
        assertTrue(grid.isFinishing());
        assertFalse(pager.isFinishing());

        grid = openGrid(pager);
        // The back button closes the grid and the pager together.
        click(grid.mBackImg);
        assertTrue(grid.isFinishing());
        assertTrue(pager.isFinishing());
    }
}
