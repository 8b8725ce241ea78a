/*
 * A fan of an album: its name and picture, which the detail page shows and opens full size.
 */
package cn.ixvezo.zheshan.entities.AlbumDetail;

public class Fan {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
