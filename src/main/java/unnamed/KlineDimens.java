/*
 * Fixed pixel sizes, read by position from one shared array.
 */
package unnamed;

/**
 * The chart pages' sizes in pixels: 0 the axis column's width, 1 a label's height, 2 a label's
 * text size, 3 an axis's text size, 4 a divider's thickness, 5 a grid line's thickness, 6 the
 * room under a chart, 11 the side note's height, 12 and 13 the centre icon's width and height.
 */
public class KlineDimens {

    /**
     * Positions 7 to 10 hold 0. Readers index by position, so entries must not move.
     */
    public static final int[] DIMENS = {60, 28, 20, 18, 1, 1, 20, 0, 0, 0, 0, 28, 32, 32};
}
