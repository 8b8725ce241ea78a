/*
 * An album's author as the detail page shows it: the name, the avatar picture and the short
 * introduction.
 */
package cn.ixvezo.zheshan.entities.AlbumDetail;

public class Author {
    private String name;
    private String avatar;
    private String intro;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }
}
