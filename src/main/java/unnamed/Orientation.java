/*
 * Two layout directions, vertical and horizontal, declared in that order.
 */
package unnamed;

public enum Orientation {
    VERTICAL, HORIZONTAL;
}
