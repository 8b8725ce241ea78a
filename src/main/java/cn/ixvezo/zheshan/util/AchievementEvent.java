/*
 * Holds an int event index, set in the constructor and replaceable through setEvent.
 */
package cn.ixvezo.zheshan.util;

public class AchievementEvent {
    int index;
    public AchievementEvent(int event){
        this.index=event;
    }

    public int getEvent() {
        return index;
    }

    public void setEvent(int event) {
        this.index = event;
    }
}
