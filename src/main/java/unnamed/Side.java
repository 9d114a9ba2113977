/*
 * Which edge of a chart an axis label is drawn against.
 */
package unnamed;

/**
 * The side of a chart an axis label sits on.
 */
public enum Side {
    LEFT, RIGHT
}
