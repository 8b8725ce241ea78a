/*
 * EventBus event carrying one message string, printed as "msg:" followed by it.
 */
package com.ixvezo.languagechange;

/**
 * @Description:用来做eventbus的事件类
 */
public class ClassEvent {
    public String msg;

    @Override
    public String toString(){
        return "msg:" + msg;
    }
}
