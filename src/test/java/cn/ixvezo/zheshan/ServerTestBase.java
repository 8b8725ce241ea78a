package cn.ixvezo.zheshan;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import albumserver.AlbumServer;

import cn.ixvezo.zheshan.presenter.BasePresenter;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the album server stand-in on a free port, set as the app's server,
 * and the main looper run while the app works in the background.
 */
public abstract class ServerTestBase {
    public static final File DATA = new File("stubs/albumserver/data");

    protected AlbumServer server;
    protected File feedback;

    protected void startServer(File data) throws Exception {
        feedback = File.createTempFile("feedback", ".txt");
        server = new AlbumServer(data, feedback, 0);
        setServer("http://127.0.0.1:" + server.getPort() + "/");
    }

    protected static void setServer(String url) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(BasePresenter.SERVER_URL, url).commit();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs the main looper until the condition holds, failing after 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.call());
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A tap; the looper then runs, as the debouncing click listeners wait for it between taps.
     */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle(0);
    }
}
