/*
 * Stores and reads an audio on/off flag in the default SharedPreferences.
 */
package cn.ixvezo.zheshan.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {
    private static String IS_AUDIO = "audio";

    public static boolean isAudio(Context context) {
        // Audio counts as on until setIsAudio stores false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(IS_AUDIO, true);
    }

    public static void setIsAudio(Context context, boolean isAudio) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(IS_AUDIO, isAudio).apply();
    }
}
