/*
 * Holds a title, empty by default, and a time in milliseconds that stays zero until set.
 */
package unnamed;

/**
 * A news item: its title and time (ms).
 */
public class NewsItem {

    private String title = "";
    /**
     * The news list shows zero as no date.
     */
    private long timestamp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
