package cn.ixvezo.zheshan.entities.AlbumList;

import java.io.Serializable;

/**
 * One album of a list; the three colours are "#RRGGBB" strings for the pager's background.
 */
public class Album implements Serializable {
    private int id;
    private String title;
    private String cover;
    private String colorTop;
    private String colorMiddle;
    private String colorBottom;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getColorTop() {
        return colorTop;
    }

    public String getColorMiddle() {
        return colorMiddle;
    }

    public String getColorBottom() {
        return colorBottom;
    }
}
