/*
 * Maps the system locale to one of four language codes, keeps a chosen code in the default
 * SharedPreferences, and applies a code to a context's resources. The stored code is read by
 * getSPLanguage and can be passed to switchLanguage.
 */
package cn.ixvezo.zheshan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtil {

    public static final String ZH = "zh_hant";
    public static final String EN = "en";
    public static final String JP = "jp";

    public static final String FR = "fr";

    /**
     * 获取系统默认语言
     */
    @NonNull
    public static String defaultLanguage(Context context) {
        // Checks run in order on the locale text, for example "ja_JP" gives JP; a locale matching
        // none, such as "de_DE", stays ZH.
        final String os = context.getResources().getConfiguration().locale.toString();
        String language = ZH;

        if (os.contains("zh")) {
            language = ZH;
        } else if (os.contains("ja")) {
            language = JP;
        } else if (os.contains("en")) {
            language = EN;
        } else if (os.contains("fr")) {
            language = FR;
        }
        return language;
    }

    /**
     * The preference key shared by setSPLanguage and getSPLanguage.
     */
    private static String LANGUAGE = "language";

    public static void setSPLanguage(Context context, String language) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(LANGUAGE, language).apply();
    }

    public static String getSPLanguage(Context context) {
        // Returns an empty string when no language has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE, "");
    }

    /**
     * 切换应用语言
     */
    public static void switchLanguage(Context activity, String language) {
        Configuration config = activity.getResources().getConfiguration();
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Any code other than EN, JP or FR, including the empty string from getSPLanguage, falls
        // to the default case and gives Simplified Chinese.
        switch (language) {
            case ZH:
            default:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case EN:
                config.locale = Locale.ENGLISH;
                break;
            case JP:
                config.locale = Locale.JAPANESE;
                break;
            case FR:
                config.locale=Locale.FRENCH;
                break;
        }
        // Applies the changed locale to this context's resources, keeping the current display
        // metrics.
        resources.updateConfiguration(config, dm);
    }

}
