package cn.ixvezo.zheshan.util;

/**
 * Carries one string from the Unity scene; "show_menu" opens the menu.
 */
public class MenuEvent {
    String event;

    public MenuEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
