/*
 * Presenters extend this class to reach the album server without blocking the UI. A subclass calls
 * request from the main thread; a worker thread fetches and parses, and the result is posted back
 * to the main looper. There it reaches the callback only if a view is still attached, so the
 * activity's detachView in onDestroy stops late answers from touching a destroyed screen. The
 * server's base address is read again on every call, so a changed preference takes effect on the
 * next request.
 */
package cn.ixvezo.zheshan.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.ixvezo.zheshan.R;
import cn.ixvezo.zheshan.ui.view.MvpView.MvpView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds the attached view and talks to the album server. The server's base address is the
 * "server_url" setting: the string resource, unless the preference of that name replaces it.
 */
public class BasePresenter<V extends MvpView> {
    /**
     * Log tag for failed requests; the path and the exception are logged, not the body.
     */
    private static final String TAG = "BasePresenter";
    /**
     * Key of the preference that overrides the bundled server address, and the name of the string
     * resource that supplies the default.
     */
    public static final String SERVER_URL = "server_url";

    protected final Context mContext;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Written by attachView and detachView and read in the posted runnable; all of these run on
     * the main thread.
     */
    private V mView;

    public BasePresenter(Context context) {
        mContext = context;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    protected V getView() {
        return mView;
    }

    /**
     * Exactly one of the two methods is called per request, and only while a view is attached.
     */
    protected interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String msg);
    }

    /**
     * Calls the server off the main thread: GET the path, or POST the form when there is one. The
     * answer is read as JSON of the given type (none: not read), and the callback runs on the main
     * thread while a view is attached.
     */
    protected <T> void request(final String path, final String form, final Type type, final Callback<T> callback) {
        // A plain thread per request: there is no queue and no cancelling, and a detached view
        // only drops the result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                T data = null;
                boolean ok = false;
                try {
                    String body = fetch(path, form);
                    // With no type the body is fetched but not parsed, and success gets null;
                    // FeedbackPresenterImpl relies on this.
                    data = type == null ? null : new Gson().<T>fromJson(body, type);
                    ok = true;
                } catch (IOException | JsonParseException e) {
                    Log.w(TAG, path + ": " + e);
                }
                // Copied into final locals so the runnable can capture them.
                final T result = data;
                final boolean success = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked at delivery time, not when the request started, so a screen
                        // closed meanwhile gets nothing.
                        if (mView == null) {
                            return;
                        }
                        if (success) {
                            callback.onSuccess(result);
                        } else {
                            // The user sees one generic localized message; the cause is only in
                            // the log.
                            callback.onFailure(mContext.getString(R.string.net_error));
                        }
                    }
                });
            }
        }).start();
    }

    private String fetch(String path, String form) throws IOException {
        // The preference wins when set; otherwise the bundled string resource is used.
        String base = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(SERVER_URL, mContext.getString(R.string.server_url));
        // Base and path are simply concatenated, so any separator between them must end the base
        // address.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // Connect timeout 5 s, read timeout 10 s; exceeding either throws an IOException and
        // counts as a failure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Writing a body turns the request into a POST; without a form it stays a GET.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // Only 2xx passes: 200 or 204 go on, while 304 or 404 become an IOException.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            // The whole body is gathered as bytes and decoded once, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // In finally, so the connection is released on a bad status or a read error too.
            connection.disconnect();
        }
    }
}
