package cn.ixvezo.zheshan.entities.AlbumDetail;

import java.util.List;

/**
 * One album's detail: the fan picture and its share page, the text and pictures as html, the
 * author, the fans and the pictures of the two fan sections.
 */
public class AlbumDetail {
    private String title;
    private String cover;
    private String url;
    private String html;
    private Author author;
    private List<Fan> fans;
    private List<String> divImgs;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public Author getAuthor() {
        return author;
    }

    public List<Fan> getFans() {
        return fans;
    }

    public List<String> getDivImgs() {
        return divImgs;
    }
}
