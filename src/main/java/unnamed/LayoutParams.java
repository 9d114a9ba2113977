/*
 * Holds one node's layout settings as public fields that the layout code reads directly; share()
 * resolves which of three weight fields applies.
 */
package unnamed;

/**
 * The chart engine's layout parameters (not Android's): width and height (-1 fill, -2 wrap,
 * else pixels), margins, paddings inside a chart, the share of the parent a filling node takes
 * (weight, heightPercent or layoutWeight), the drawing layer, and placement flags.
 */
public class LayoutParams {
    /**
     * Both sizes default to -2, so an untouched node wraps its content.
     */
    public int width = -2;
    public int height = -2;
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public int leftPadding;
    public int bottomPadding;
    public int weight;
    public int heightPercent;
    public int layoutWeight;
    public int layer;
    /** Placed at the far end of a row. */
    public boolean alignWithParent;
    public boolean weighted;
    /** Laid over the parent's whole area rather than in its row or column. */
    public boolean overlay;
    public boolean fixedSize;

    /** The share of the parent's free space that a filling node takes. */
    int share() {
        // The first positive field wins, in the order weight, heightPercent, layoutWeight, else 1;
        // e.g. weight 0, heightPercent 30 and layoutWeight 2 give 30.
        return weight > 0 ? weight : heightPercent > 0 ? heightPercent : layoutWeight > 0 ? layoutWeight : 1;
    }
}
