/*
 * Holds shared chart constants; only the sub-curve type is defined.
 */
package unnamed;

/**
 * The chart pages' constants: the kind of chart under an index's candles (its volumes).
 */
public class CurveConstants {

    public static final int SUB_CURVE_TYPE = 2;
}
