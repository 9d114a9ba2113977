/*
 * Adds nothing to LayoutNode and keeps no period; ValueLabel checks for this type to show volumes.
 */
package unnamed;

/**
 * A chart page's panel for the volumes under its prices.
 */
public class VolumeChartPanel extends LayoutNode {

    public VolumeChartPanel(int curvePeriod) {
    }
}
