package app.model;

/** The app's about details from the server config, as stored in the about table. */
public class AboutInfo {
    /**
     * Fields start empty, not null. A stored about row can still give null values.
     */
    public String name = "";
    public String logo = "";
    public String version = "";
    public String author = "";
    public String contact = "";
    public String email = "";
    public String website = "";
    public String desc = "";
    public String developed = "";
    public String privacy = "";
}
