package cn.ixvezo.zheshan.entities.AlbumList;

import java.io.Serializable;
import java.util.List;

/**
 * One album list from the album server: its type name and its albums, in order.
 */
public class AlbumList implements Serializable {
    private String typename;
    private List<Album> albums;

    public String getTypename() {
        return typename;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
