/*
 * Shares the KlineDimens.DIMENS array itself, not a copy, so a change shows through both names.
 */
package unnamed;

/**
 * The intraday pages' name for the chart sizes (see KlineDimens).
 */
public class LayoutDimens {

    public static final int[] VALUES = KlineDimens.DIMENS;
}
