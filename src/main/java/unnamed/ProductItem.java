/*
 * Mutable row holder with public fields; each stays null or 0 until set.
 */
package unnamed;

/**
 * A row of the product details: its kind, title, rating out of its stars, and the text it expands
 * to ('|' for a line break).
 */
public class ProductItem {
    public ItemType type;
    public String title;
    public int starCount;
    public String rating;
    public String content;
}
