package unnamed;

/**
 * Marks the tick list's own way to its adapter's constructor; it carries nothing.
 */
public class StockCjmxAdapterAccess {
}
