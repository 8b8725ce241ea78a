package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for Google Play's expansion-file downloader. Before it downloads, the real service asks
 * Google Play's licence server whether this install may have the files; that server cannot be had
 * here, and its stand-in below always refuses. Started, the service asks it, is refused, downloads
 * nothing and stops itself.
 */
public abstract class DownloaderService extends Service {
    private static final String TAG = "DownloaderService";

    public abstract String getPublicKey();

    public abstract byte[] getSALT();

    public abstract String getAlarmReceiverClassName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!LicenceServer.allows(getPackageName(), getPublicKey(), getSALT())) {
            Log.w(TAG, "licence check refused for " + getPackageName() + ": nothing is downloaded");
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * The licence server's stand-in: it refuses every request.
     */
    static class LicenceServer {
        static boolean allows(String packageName, String publicKey, byte[] salt) {
            return false;
        }
    }
}
