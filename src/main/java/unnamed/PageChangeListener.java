/*
 * Callbacks through which a page host follows page changes and shows pages.
 */
package unnamed;

/**
 * The landscape host, told when its page changes and asked to display it.
 */
public interface PageChangeListener {
    void onPageChange(PageComponent page);

    void displayPage(PageComponent page, int arg);
}
