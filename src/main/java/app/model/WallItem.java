package app.model;

/** A search result that can be rated; it has the fields of a GIF item. */
public class WallItem extends GifItem {
    /**
     * Same argument order as GifItem. image and thumb become gifImage and gifThumb.
     */
    public WallItem(String id, String image, String thumb, String totalViews, String totalRate,
                    String rate, String viewUrl, String tags) {
        super(id, image, thumb, totalViews, totalRate, rate, viewUrl, tags);
    }
}
