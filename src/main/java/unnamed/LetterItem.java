/*
 * Holds one letter as a fixed category, title and URL, plus a read flag that setRead can change
 * after creation.
 */
package unnamed;

/**
 * One letter of the user: its category, title, the page's URL and whether it was read.
 */
public class LetterItem {

    private final String category;
    private final String title;
    private final String url;
    /**
     * The only mutable field, so a list can mark a letter read without building a new item.
     */
    private boolean read;

    public LetterItem(String category, String title, String url, boolean read) {
        this.category = category;
        this.title = title;
        this.url = url;
        this.read = read;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
