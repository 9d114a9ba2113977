/*
 * Immutable value holding one warning kind's type code, label, allowed value range and state,
 * built by ConditionManager from a resource row.
 */
package unnamed;

/**
 * One kind of price warning: its type (a price above, b price below, c rise %, d fall %), label,
 * the range its value may take, and its state (1 offered).
 */
public class ConditionItem {

    private final String type;
    private final String name;
    /**
     * Bounds of the value this kind may take, as parsed from the resource row.
     */
    private final double min;
    private final double max;
    private final int state;

    /**
     * Package-private, so instances come only from code in this package, such as ConditionManager.
     */
    ConditionItem(String type, String name, double min, double max, int state) {
        this.type = type;
        this.name = name;
        this.min = min;
        this.max = max;
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public int getState() {
        return state;
    }
}
