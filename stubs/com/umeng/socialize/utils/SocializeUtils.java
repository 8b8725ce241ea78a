package com.umeng.socialize.utils;

import android.app.Dialog;

/**
 * Part of the small working replacement for the Umeng share SDK: shows a dialog that is not
 * showing and closes one that is; a null dialog is left alone.
 */
public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
