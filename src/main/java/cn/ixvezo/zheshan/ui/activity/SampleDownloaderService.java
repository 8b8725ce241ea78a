/*
 * Configures the expansion-file DownloaderService base with three fixed values it requests through
 * overrides: the Base64 public key string, the salt byte array and the alarm receiver's class
 * name.
 */
package cn.ixvezo.zheshan.ui.activity;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class SampleDownloaderService extends DownloaderService {
    /**
     * Public key used by the license library to validate responses.
     */
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    /**
     * Salt for the preference obfuscator.
     */
    public static final byte[] SALT = new byte[]{
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
        19, 20
    };

    @Override
    public String getPublicKey() {
        return BASE64_PUBLIC_KEY;
    }

    @Override
    public byte[] getSALT() {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName() {
        // getName yields the fully qualified name, so it stays correct if SampleAlarmReceiver is
        // renamed or moved.
        return SampleAlarmReceiver.class.getName();
    }
}
