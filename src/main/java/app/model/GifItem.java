package app.model;

/**
 * One GIF of the server's feeds; the counts and the average rate are kept as the strings the
 * server sends.
 */
public class GifItem {
    /**
     * Favourites read from the database have an empty viewUrl, because the table has no column for
     * it.
     */
    public String id;
    public String gifImage;
    public String gifThumb;
    public String totalViews;
    public String totalRate;
    public String rate;
    public String viewUrl;
    public String tags;

    public GifItem(String id, String gifImage, String gifThumb, String totalViews, String totalRate,
                   String rate, String viewUrl, String tags) {
        this.id = id;
        this.gifImage = gifImage;
        this.gifThumb = gifThumb;
        this.totalViews = totalViews;
        this.totalRate = totalRate;
        this.rate = rate;
        this.viewUrl = viewUrl;
        this.tags = tags;
    }
}
