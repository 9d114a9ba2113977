/*
 * Three kinds of product-detail row, in a fixed declaration order.
 */
package unnamed;

/**
 * A product details row's kind: a plain title, a highlighted title, or an info row that expands.
 * The order matters: the details adapter keys each kind's row by its ordinal.
 */
public enum ItemType {
    TITLENOR, TITLESP, INFO
}
