/*
 * Posts a ClassEvent with the message "do it" on the default EventBus, for its subscribers to
 * handle.
 */
package com.ixvezo.languagechange.util;

import com.ixvezo.languagechange.ClassEvent;

import org.greenrobot.eventbus.EventBus;

public class ChangeLanguageUtil {


    public static void change(){
        ClassEvent event= new ClassEvent();
        event.msg="do it";
        EventBus.getDefault().post(event);
    }
}
