package unnamed;

/**
 * Marks the fund conversion page's row holders as made by the page.
 */
public class AccessMarker {
}
