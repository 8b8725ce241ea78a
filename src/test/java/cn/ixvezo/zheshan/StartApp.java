package cn.ixvezo.zheshan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import albumserver.AlbumServer;

import cn.ixvezo.zheshan.ui.activity.VPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the album server stand-in on the address of the app's
 * server_url setting, then the launcher activity from the manifest, as a user's tap would. It
 * leaves pictures of the screen in target/: start-splash.png at once, start.png after the splash
 * has gone, start-albums.png of the album pager that the Unity scene opens.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int port = Uri.parse(context.getString(R.string.server_url)).getPort();
        AlbumServer server = new AlbumServer(new File("stubs/albumserver/data"), new File("target/feedback.txt"), port);
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity menu = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            snapshot(menu, "start-splash.png");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
            snapshot(menu, "start.png");
            // The host's part: the Unity scene opens the album pager.
            Activity albums = Robolectric.buildActivity(VPActivity.class).setup().get();
            // Frames are drawn as time passes, so view animations (the loading picture's fade) run.
            for (int i = 0; i < 60; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                draw(albums);
            }
            snapshot(albums, "start-albums.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Draws the window at the current time, as its own drawing would.
     */
    private static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void snapshot(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity);
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/" + name);
    }
}
